package app.render;

import android.content.DialogInterface;
import android.content.Intent;

import com.dalravik.videocompressor.service.RenderService;
import com.dalravik.videocompressor.service.ReverseService;
import com.dalravik.videocompressor.ui.process_video.RenderActivity;

/**
 * Confirms stopping the render: it asks the service that runs it (ReverseService for a split
 * reverse, render type 1, else RenderService) to stop, then closes the activity without
 * waiting for it.
 */
public final class StopRenderClickListener implements DialogInterface.OnClickListener {

    public final RenderActivity activity;

    public StopRenderClickListener(RenderActivity activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        RenderActivity activity = this.activity;
        Class<?> service = activity.getIntent().getIntExtra("extra_render_type", 0) == 1 ? ReverseService.class : RenderService.class;
        Intent srIntent = new Intent(activity, service);
        // This action string has to match the one both services handle, or the render keeps
        // running.
        srIntent.setAction("action_stop_render_slideshow");
        activity.startService(srIntent);
        activity.finish();
    }
}
