package app.render;

import android.content.DialogInterface;
import android.content.Intent;

import com.dalravik.videocompressor.service.RenderService;
import com.dalravik.videocompressor.ui.process_video.RenderActivity;

/**
 * Confirms stopping the render: it asks RenderService to stop, then closes the activity without
 * waiting for it.
 */
public final class StopRenderClickListener implements DialogInterface.OnClickListener {

    public final RenderActivity activity;

    public StopRenderClickListener(RenderActivity heckActivity) {
        this.activity = heckActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        RenderActivity activity = this.activity;
        Intent srIntent = new Intent(activity, RenderService.class);
        // This action string has to match the one RenderService handles, or the render keeps
        // running.
        srIntent.setAction("action_stop_render_slideshow");
        activity.startService(srIntent);
        activity.finish();
    }
}
