package app.ui;

import ab.o_2;

import app.model.ClickEvent;

import com.dalravik.videocompressor.ui.select_media.SelectMediaActivity;

import jb.l_2;

import vb.d0_2;
import vb.p0_2;

public final class VideoListObserver extends kb.h_2 implements l_2 {
    public final SelectMediaActivity activity;

    public VideoListObserver(SelectMediaActivity selectMediaActivity) {
        super(1);
        this.activity = selectMediaActivity;
    }

    @Override
    public Object l(Object obj) {
        ClickEvent clickEvent = (ClickEvent) obj;
        q4.b_2.o((Object) clickEvent, "it");
        // The loading view is shown before the new job starts.
        SelectMediaActivity.getBinding(this.activity).loadingView.setVisibility(0);
        p0_2 job = this.activity.pickJob;
        // Cancel a still running pick before starting a new one.
        if (job != null && job.a() && !job.v()) {
            job.w(null);
        }
        // Kept in pickJob so the next click can cancel it.
        this.activity.pickJob = e.b_2.j(b1.a_2.a(d0_2.b), null, 0, new SortFolderCoroutine(clickEvent, this.activity, null), 3, null);
        return o_2.a;
    }
}
