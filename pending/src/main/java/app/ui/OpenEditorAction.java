package app.ui;

import ab.o_2;

import android.os.Bundle;

import androidx.fragment.app.n_2;

import app.player.TrimVideoFragment;

import com.dalravik.videocompressor.ui.select_media.SelectMediaActivity;
import com.videoeditor.reducesizevideo.videocompressor.R;

import jb.l_2;

import ui.crop.CropVideoFragment;

public final class OpenEditorAction extends kb.h_2 implements l_2 {
    public final SelectMediaActivity activity;
    public final boolean silent;
    public final String videoPath;

    public OpenEditorAction(SelectMediaActivity selectMediaActivity, boolean z, String str) {
        super(1);
        this.activity = selectMediaActivity;
        this.silent = z;
        this.videoPath = str;
    }

    @Override
    public Object l(Object obj) {
        ((Boolean) obj).booleanValue();
        SelectMediaActivity selectMediaActivity = this.activity;
        boolean z = this.silent;
        String str = this.videoPath;
        int i = t.g_2.d(selectMediaActivity.tool);
        // 1 opens trim with false, 6 opens trim with true, and 5 opens crop. Any other value
        // changes nothing.
        if (i != 1) {
            if (i == 5) {
                q4.b_2.o((Object) str, "videoPath");
                Bundle bundle = new Bundle();
                // These key names must match what CropVideoFragment reads from its arguments.
                bundle.putString("extra_video_path", str);
                bundle.putBoolean("extra_video_silent", z);
                n_2 cropVideoFragment = new CropVideoFragment();
                cropVideoFragment.t0(bundle);
                selectMediaActivity.replaceFragment(cropVideoFragment, R.id.main_container);
            } else if (i == 6) {
                selectMediaActivity.replaceFragment(TrimVideoFragment.newInstance(str, z, true), R.id.main_container);
            }
        } else {
            selectMediaActivity.replaceFragment(TrimVideoFragment.newInstance(str, z, false), R.id.main_container);
        }
        return o_2.a;
    }
}
