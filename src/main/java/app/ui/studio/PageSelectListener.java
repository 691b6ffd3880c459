/*
 * Moves the ViewPager to a given tab position, the reverse of PageChangeListener; setCurrentItem
 * then fires onPageSelected, which updates the tab highlight.
 */
package app.ui.studio;

import com.dalravik.videocompressor.ui.my_studio.StudioActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PageSelectListener extends Lambda implements Function1 {
    public final StudioActivity activity;

    public PageSelectListener(StudioActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object p1) {
        // The position arrives boxed as a Number and is unboxed to the page index.
        int position = ((Number) p1).intValue();
        StudioActivity.Companion.getBinding(activity).viewPager.setCurrentItem(position);
        return Unit.INSTANCE;
    }
}
