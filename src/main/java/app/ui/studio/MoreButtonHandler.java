package app.ui.studio;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import model.VideoListItem;

/**
 * Handler of the more button of a studio item. It opens StudioDetailDialog with actions bound to the same item;
 * the view is only null-checked.
 */
public final class MoreButtonHandler extends Lambda implements Function2 {
    public final StudioVideoFragment fragment;

    public MoreButtonHandler(StudioVideoFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        View view = (View) p1;
        VideoListItem myStudioDataModel = (VideoListItem) p2;
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(myStudioDataModel, "myStudioDataModel");
        // requireActivity() throws if the fragment is detached when the tap arrives.
        new StudioDetailDialog(myStudioDataModel, this.fragment.requireActivity(), new StudioDetailActions(this.fragment, myStudioDataModel)).showDialog();
        return Unit.INSTANCE;
    }
}
