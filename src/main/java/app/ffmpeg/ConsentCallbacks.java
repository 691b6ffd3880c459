/*
 * Serves two unrelated callbacks from one stored target. As a player callback it copies an entry's
 * key and config value into a request builder. As a consent failure listener it forwards the form
 * error.
 */
package app.ffmpeg;

import app.splash.ProxyCallback;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import media.PlayerRequest;
import media.PlayerSource;
import media.SeekablePlayer;
import kotlin.jvm.internal.Intrinsics;

public final class ConsentCallbacks implements ConsentInformation.OnConsentInfoUpdateFailureListener, SeekablePlayer.Callback {
    public final Object target;

    public ConsentCallbacks(Object target) {
        this.target = target;
    }

    @Override
    public void loadAd(PlayerRequest.Builder request) {
        PlayerSource.Entry source = (PlayerSource.Entry) this.target;
        request.set(source.key, source.config.value);
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        // For this callback the target must be a ConsentStatusListener that is also a
        // ProxyCallback, or a cast throws.
        ConsentManager.ConsentStatusListener listener = (ConsentManager.ConsentStatusListener) this.target;
        Intrinsics.checkNotNullParameter(listener, "$onConsentGatheringCompleteListener");

        ((ProxyCallback) listener).onConsentInfoUpdated(formError);
    }
}
