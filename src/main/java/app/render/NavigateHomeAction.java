package app.render;

import ab.o_2;

import android.content.Intent;

import com.dalravik.videocompressor.ui.HomeActivity;
import com.dalravik.videocompressor.ui.process_video.RenderActivity;

import jb.l_2;

public final class NavigateHomeAction extends kb.h_2 implements l_2 {

    public final RenderActivity activity;

    public NavigateHomeAction(RenderActivity heckActivity) {
        super(1);
        this.activity = heckActivity;
    }

    @Override // jb.l_2
    public Object l(Object obj) {
        ((Boolean) obj).booleanValue();
        Intent intent = new Intent(activity, HomeActivity.class);
        // These flags decide whether RenderActivity stays in the back stack.
        intent.setFlags(268468224);
        activity.startActivity(intent);
        return o_2.a;
    }
}
