/*
 * Keeps the tab strip in step with swipes in the studio ViewPager. When a page is selected, the
 * TabAdapter's selected position moves, both the old and new tabs are redrawn, and the tab
 * RecyclerView scrolls to the new one. Scroll progress and scroll state callbacks are ignored.
 */
package app.ui.studio;

import androidx.viewpager.widget.ViewPager;

import com.dalravik.videocompressor.ui.my_studio.StudioActivity;

import app.compress.TabAdapter;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final StudioActivity activity;

    public PageChangeListener(StudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        TabAdapter tabAdapter = activity.tabAdapter;
        if (tabAdapter != null) {
            // The old position must be read before it is overwritten so that its tab can be
            // redrawn as unselected.
            int lastSelected = tabAdapter.selectedPosition;
            tabAdapter.selectedPosition = position;
            tabAdapter.refreshTab(lastSelected);
            tabAdapter.refreshTab(tabAdapter.selectedPosition);
        }
        StudioActivity.Companion.getBinding(activity).rvTabList.scrollToPosition(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
