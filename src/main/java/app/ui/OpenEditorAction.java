/*
 * Callback taking a Boolean that opens an editor for videoPath in R.id.main_container, chosen by
 * the ordinal of the activity's tool. Ordinal 1 opens TrimVideoFragment with false as its third
 * argument, and ordinal 6 opens it with true. Ordinal 5 opens CropVideoFragment with the path and
 * the silent flag in its arguments bundle. Other ordinals open nothing.
 */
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

    public OpenEditorAction(SelectMediaActivity activity, boolean silent, String videoPath) {
        super(1);
        this.activity = activity;
        this.silent = silent;
        this.videoPath = videoPath;
    }

    @Override
    public Unit invoke(Boolean shown) {
        ((Boolean) shown).booleanValue();
        SelectMediaActivity selectMediaActivity = this.activity;
        boolean silent = this.silent;
        String videoPath = this.videoPath;
        int tool = selectMediaActivity.tool.ordinal();
        if (tool != 1) {
            if (tool == 5) {
                // Only this branch null-checks videoPath before use.
                Intrinsics.checkNotNullParameter(videoPath, "videoPath");
                Bundle bundle = new Bundle();
                bundle.putString("extra_video_path", videoPath);
                bundle.putBoolean("extra_video_silent", silent);
                Fragment cropVideoFragment = new CropVideoFragment();
                cropVideoFragment.setArguments(bundle);
                selectMediaActivity.replaceFragment(cropVideoFragment, R.id.main_container);
            } else if (tool == 6) {
                selectMediaActivity.replaceFragment(TrimVideoFragment.newInstance(videoPath, silent, true), R.id.main_container);
            }
        } else {
            selectMediaActivity.replaceFragment(TrimVideoFragment.newInstance(videoPath, silent, false), R.id.main_container);
        }
        return Unit.INSTANCE;
    }
}
