/*
 * Positive action of the stop dialog. The service is asked to stop through an intent action rather
 * than a direct call, and then the screen closes.
 */
package compress;

import android.content.DialogInterface;
import android.content.Intent;

import com.dalravik.videocompressor.service.BatchService;
import com.dalravik.videocompressor.ui.video_compressor.VideoCompressorActivity;

/** Confirms stopping the compression: BatchService is told to stop, and the screen closes. */
public final class StopExportClickListener implements DialogInterface.OnClickListener {
    public final VideoCompressorActivity activity;

    public StopExportClickListener(VideoCompressorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // startService comes before finish, so the request goes out while the activity is still
        // alive. The dialog and which are not read.
        Intent intent = new Intent(activity, BatchService.class);
        intent.setAction("action_stop_export");
        activity.startService(intent);
        activity.finish();
    }
}
