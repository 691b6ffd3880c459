package ui.base;

import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBinding;

import com.dalravik.videocompressor.provider.VideoCompressorApplication;

import ads.AdConfig;
import app.media.util.AdManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Base of the editor fragments: the view is the root of {@link #createBinding()}, then
 * {@link #setupViews()} runs; it also offers the pro state and the save-time ad step.
 */
public abstract class BaseAdFragment<B extends ViewBinding> extends Fragment {
    private B binding;
    private long lastClickTime;

    public abstract B createBinding();

    public abstract void setupViews();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = createBinding();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    public B getBinding() {
        return binding;
    }

    public FragmentActivity requireHostActivity() {
        return requireActivity();
    }

    /** Leaves this screen unless the fragment is gone or its state is already saved. */
    public void popBackStackSafely() {
        if (!isAdded()) {
            return;
        }
        FragmentManager fragmentManager = getParentFragmentManager();
        if (!fragmentManager.isStateSaved()) {
            fragmentManager.popBackStack();
        }
    }

    public boolean isProUser() {
        return AdManager.isProUser(requireContext());
    }

    /** Lets one click through per second, so a double tap does not start a job twice. */
    public boolean isClickAllowed() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0L && now - lastClickTime < 1000L) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    /** True when remote config sends a save through the paywall first. */
    public boolean canShowSaveAd() {
        AdConfig adConfig = getAdConfig();
        return adConfig != null && adConfig.proAfterSave;
    }

    /** Seconds between two interstitials; 15 until remote config is read. */
    public int getInterstitialInterval() {
        AdConfig adConfig = getAdConfig();
        return adConfig != null ? adConfig.timeShowFullAd : 15;
    }

    /**
     * Shows the interstitial when one may be shown, then runs {@code onDone} with true; with no
     * ad to show {@code onDone} runs at once with false.
     */
    public void showAdThen(int interval, Function1<? super Boolean, Unit> onDone) {
        AdManager.showInterstitial(requireActivity(), interval, onDone);
    }

    private AdConfig getAdConfig() {
        Application application = requireActivity().getApplication();
        return application instanceof VideoCompressorApplication ? ((VideoCompressorApplication) application).adConfig : null;
    }
}
