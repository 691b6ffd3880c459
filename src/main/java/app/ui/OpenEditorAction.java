package app.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.player.TrimVideoFragment;

import com.dalravik.videocompressor.ui.select_media.SelectMediaActivity;
import com.videoeditor.reducesizevideo.videocompressor.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ui.crop.CropVideoFragment;

public final class OpenEditorAction extends Lambda<Unit> implements Function1<Boolean, Unit> {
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
    public Unit invoke(Boolean obj) {
        ((Boolean) obj).booleanValue();
        SelectMediaActivity selectMediaActivity = this.activity;
        boolean z = this.silent;
        String str = this.videoPath;
        int i = selectMediaActivity.tool.ordinal();
        // 1 opens trim with false, 6 opens trim with true, and 5 opens crop. Any other value
        // changes nothing.
        if (i != 1) {
            if (i == 5) {
                Intrinsics.checkNotNullParameter((Object) str, "videoPath");
                Bundle bundle = new Bundle();
                // These key names must match what CropVideoFragment reads from its arguments.
                bundle.putString("extra_video_path", str);
                bundle.putBoolean("extra_video_silent", z);
                Fragment cropVideoFragment = new CropVideoFragment();
                cropVideoFragment.setArguments(bundle);
                selectMediaActivity.replaceFragment(cropVideoFragment, R.id.main_container);
            } else if (i == 6) {
                selectMediaActivity.replaceFragment(TrimVideoFragment.newInstance(str, z, true), R.id.main_container);
            }
        } else {
            selectMediaActivity.replaceFragment(TrimVideoFragment.newInstance(str, z, false), R.id.main_container);
        }
        return Unit.INSTANCE;
    }
}
