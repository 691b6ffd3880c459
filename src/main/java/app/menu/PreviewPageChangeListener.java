/*
 * Page listener for the PreviewActivity ViewPager that stores the selected index in the activity
 * and relabels the title button; scroll callbacks are ignored.
 */
package app.menu;

import androidx.viewpager.widget.ViewPager;

import com.dalravik.videocompressor.ui.PreviewActivity;
import com.videoeditor.reducesizevideo.videocompressor.R;

import app.binding.NativeAdBinding;

public final class PreviewPageChangeListener
implements ViewPager.OnPageChangeListener {
    public final PreviewActivity activity;

    public PreviewPageChangeListener(PreviewActivity previewActivity) {
        this.activity = previewActivity;
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // currentPage is updated before relabeling so the activity sees the new index. For
        // example, selecting index 1 sets currentPage to 1 and shows text_next, while index 2
        // shows text_get_started.
        this.activity.currentPage = position;
        // The third page is the last one
        if (position == 2) {
            ((NativeAdBinding)this.activity.getBinding()).titleView.setText(this.activity.getString(R.string.text_get_started));
            return;
        }
        ((NativeAdBinding)this.activity.getBinding()).titleView.setText(this.activity.getString(R.string.text_next));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
