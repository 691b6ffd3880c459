package actions;

import android.view.View;

import app.media.model.VideoItem;
import app.ui.listeners.CompletedVideoAdapter;

/**
 * Detail action (mode 1) for one row of a finished-export list, created when the row is bound.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final CompletedVideoAdapter adapter;
    public final VideoItem video;
    public final int mode;

    public ActionClickListener(CompletedVideoAdapter adapter, VideoItem video, int mode) {
        this.adapter = adapter;
        this.video = video;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        // A failed item shows an error toast from checkSuccess and has no details.
        if (adapter.checkSuccess(video)) {
            adapter.listener.onDetail(video);
        }
    }
}
