/*
 * Selection-count callback for the studio fragment: it forwards each new count to
 * StudioActivity.setSelectedCount and does nothing when another activity hosts the fragment.
 */
package app.ui.studio;

import androidx.fragment.app.Fragment;

import com.dalravik.videocompressor.ui.my_studio.StudioActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SelectionCountAction extends Lambda implements Function1 {
    public final StudioVideoFragment fragment;

    public SelectionCountAction(StudioVideoFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object it) {
        int count = ((Number) it).intValue();
        Fragment fragment = this.fragment;
        // requireActivity throws if the fragment is detached when the count changes.
        if (fragment.requireActivity() instanceof StudioActivity) {
            ((StudioActivity) fragment.requireActivity()).setSelectedCount(count);
        }
        return Unit.INSTANCE;
    }
}
