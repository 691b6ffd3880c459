package com.dalravik.videocompressor.base;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.dalravik.videocompressor.provider.VideoCompressorApplication;

import ads.AdConfig;
import app.media.util.AdManager;
import java.util.Locale;
import java.util.Objects;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Base of the app's screens. onCreate shows the root of {@link #inflateBinding()} and then runs
 * {@link #setupViews()}; the system back goes to {@link #handleBackPress()}. The screen shows the saved
 * {@code pref_language} (the device's language while none is saved) and is built again when it comes back
 * to the front after that changed.
 */
public abstract class BaseActivity<T extends ViewBinding> extends AppCompatActivity {
    private T binding;
    private boolean active;
    private String language;

    public abstract T inflateBinding();

    public abstract void setupViews();

    public abstract void handleBackPress();

    @Override
    protected void attachBaseContext(Context newBase) {
        language = savedLanguage(newBase);
        if (language == null) {
            super.attachBaseContext(newBase);
            return;
        }
        // A code is a resource qualifier: "de", or "pt-rBR" for a language of a region.
        String[] parts = language.split("-r");
        Configuration configuration = new Configuration(newBase.getResources().getConfiguration());
        configuration.setLocale(parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(language));
        super.attachBaseContext(newBase.createConfigurationContext(configuration));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!Objects.equals(language, savedLanguage(this))) {
            recreate();
        }
    }

    private static String savedLanguage(Context context) {
        return context.getSharedPreferences("video_maker_preference", MODE_PRIVATE).getString("pref_language", null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        active = true;
        binding = inflateBinding();
        setContentView(binding.getRoot());
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                handleBackPress();
            }
        });
        setupViews();
    }

    @Override
    protected void onDestroy() {
        active = false;
        super.onDestroy();
    }

    public T getBinding() {
        return binding;
    }

    /** True from onCreate until onDestroy. */
    public boolean isActive() {
        return active;
    }

    public boolean isProUser() {
        return AdManager.isProUser(this);
    }

    public AdConfig getAdConfig() {
        Application application = getApplication();
        return application instanceof VideoCompressorApplication ? ((VideoCompressorApplication) application).adConfig : null;
    }

    /** Seconds between two interstitials; 15 until remote config is read. */
    public int getInterstitialInterval() {
        AdConfig adConfig = getAdConfig();
        return adConfig != null ? adConfig.timeShowFullAd : 15;
    }

    /**
     * Shows the interstitial when one may be shown after {@code interval} seconds, then runs
     * {@code onDone} with true once it is closed; with no ad to show {@code onDone} runs at once
     * with false.
     */
    public void showInterstitialAd(int interval, boolean showLoading, Function1<? super Boolean, Unit> onDone) {
        AdManager.showInterstitial(this, interval, onDone);
    }
}
