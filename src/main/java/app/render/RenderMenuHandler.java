/*
 * One handler serving three callbacks, each of which casts owner to a different type: an Uploader
 * for the guarded reset of client metrics, a Format for scoring codecs, and a RenderActivity for
 * toolbar clicks. An instance must be built with the owner that matches the callback it will
 * receive, or the cast throws ClassCastException.
 */
package app.render;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.dalravik.videocompressor.ui.process_video.RenderActivity;
import com.videoeditor.reducesizevideo.videocompressor.R;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;

import transport.Uploader;

public final class RenderMenuHandler implements
        Toolbar.OnMenuItemClickListener,
        SynchronizationGuard.CriticalSection,
        exoplayer.MediaCodecUtil.ScoreProvider {

    public final Object owner;

    public RenderMenuHandler(Object owner) {
        this.owner = owner;
    }

    @Override
    public Object execute() {
        ((Uploader) this.owner).clientHealthMetricsStore.resetClientMetrics();
        return null;
    }

    @Override
    public int getScore(Object obj) {
        Format target = (Format) this.owner;
        MediaCodecInfo candidate = (MediaCodecInfo) obj;
        // The score is 1 if the codec supports the format, 0 if not, and -1 if the support query
        // throws.
        int result = -1;
        try {
            result = candidate.isFormatSupported(target) ? 1 : 0;
        } catch (MediaCodecUtil.DecoderQueryException unused) {
        }
        return result;
    }

    @Override // androidx.appcompat.widget.Toolbar.OnMenuItemClickListener
    public boolean onMenuItemClick(MenuItem menuItem) {
        RenderActivity activity = (RenderActivity) this.owner;
        if (menuItem.getItemId() == R.id.item_home) {
            activity.showInterstitialAd(activity.getInterstitialInterval(), true, new NavigateHomeAction(activity));
        }
        // Returns false even for the home item, so the click is not reported as consumed.
        return false;
    }
}
