package app.ui.studio;

import android.view.View;

import com.dalravik.videocompressor.ui.my_studio.StudioActivity;

import app.binding.StudioBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Selection callback that shows the selection bar and then passes the selected count to
 * StudioActivity. Other host activities are left alone.
 */
public final class SelectionStartAction extends Lambda implements Function1 {
    public final StudioVideoFragment fragment;

    public SelectionStartAction(StudioVideoFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object it) {
        int selected = ((Number) it).intValue();
        if (fragment.requireActivity() instanceof StudioActivity) {
            StudioActivity activity = (StudioActivity) fragment.requireActivity();
            ((StudioBinding) activity.getBinding()).toolbarMultiDelete.setVisibility(View.VISIBLE);
            activity.setSelectedCount(selected);
        }
        return Unit.INSTANCE;
    }
}
