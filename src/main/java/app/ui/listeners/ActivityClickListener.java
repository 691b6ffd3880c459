/*
 * Dispatches a View click by mode to one of five actions on the cast target. They are: start a
 * subscription purchase from ProdActivity, go back from RenderActivity or AVIPlayer, toggle play
 * and pause in TrimVideoFragment, or dismiss a CodecPickerDialog for any other mode. Each branch
 * casts the target and checks it with Kotlin's Intrinsics, which throws NullPointerException on
 * null, so mode and target must match.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.Toast;

import app.binding.FragmentTrimVideoBinding;
import dialogs.CodecPickerDialog;
import app.player.TrimVideoFragment;
import app.media.util.AdManager;
import kotlin.jvm.internal.Intrinsics;

import com.dalravik.videocompressor.ui.adapter.ProdActivity;
import com.dalravik.videocompressor.ui.process_video.RenderActivity;
import com.dalravik.videocompressor.ui.share_video.AVIPlayer;
import com.android.billingclient.api.ProductDetails;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.videoeditor.reducesizevideo.videocompressor.R;

public final class ActivityClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public ActivityClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                final ProdActivity activity = (ProdActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // subtitleView is made visible by UpdateUiRunnable mode 0 in the same step that
                // sets selectedProduct, so visibility here serves as the sign that product details
                // have loaded. Until then the click only shows the loading toast.
                if (activity.getBinding().subtitleView.getVisibility() == View.VISIBLE) {
                    ProductDetails productDetails = activity.selectedProduct;
                    // A visible subtitle with no selected product returns without any feedback.
                    if (productDetails == null) {
                        return;
                    }
                    final FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);

                    // The start-buy event is logged before the billingManager null check, so it is
                    // recorded even when no purchase flow starts.
                    firebaseAnalytics.logEvent("event_prod_start_buy", null);
                    if (activity.billingManager != null) {
                        activity.billingManager.purchase(activity, productDetails);
                    }
                } else {
                    Toast.makeText(activity, activity.getString(R.string.text_loading), Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 1: {
                final RenderActivity activity = (RenderActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Back here goes through RenderActivity.handleBackPress rather than the dispatcher
                // used by mode 2.
                activity.handleBackPress();
                return;
            }
            case 2: {
                final AVIPlayer activity = (AVIPlayer) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The dispatcher runs the last enabled OnBackPressedCallback, or the default back
                // behaviour if none is enabled.
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            case 3: {
                final TrimVideoFragment fragment = (TrimVideoFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                final String videoPath = fragment.videoPath;
                // With no video path the click does nothing.
                if (videoPath != null) {
                    // AVI files only show the cannot-play toast; the player is neither toggled nor
                    // read.
                    if (AdManager.isAviFile(videoPath)) {
                        String message = fragment.getString(R.string.text_can_not_play);
                        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.text_can_not_play)");
                        Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show();
                    } else {
                        if (fragment.player != null) {
                            final SimpleExoPlayer videoPlayer = fragment.player;
                            boolean isPlaying = videoPlayer.getPlayWhenReady();
                            // Playback is set to the opposite of the current getPlayWhenReady() result.
                            videoPlayer.setPlayWhenReady(!isPlaying);
                        }
                        // The state is read back from the player after the toggle, so the icon
                        // follows the player. A null player counts as not playing and leaves the
                        // icon visible. Example: paused, click, setPlayWhenReady(true), read back
                        // true, icon hidden.
                        boolean isPlaying = false;
                        if (fragment.player != null) {
                            isPlaying = fragment.player.getPlayWhenReady();
                        }
                        if (isPlaying) {
                            final FragmentTrimVideoBinding binding = fragment.getBinding();
                            binding.icPlay.setVisibility(View.GONE);
                        } else {
                            final FragmentTrimVideoBinding binding = fragment.getBinding();
                            binding.icPlay.setVisibility(View.VISIBLE);
                        }
                    }
                }
                return;
            }
            default: {
                final CodecPickerDialog dialog = (CodecPickerDialog) target;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // Closes the dialog without touching the selected codec.
                dialog.dismiss();
                return;
            }


        }
    }
}
