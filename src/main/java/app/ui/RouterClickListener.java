/*
 * Handles back-style clicks by type. Type 0 sends the press to SelectMediaActivity's
 * OnBackPressedDispatcher; any other type steps VideoConverterFragment's pager back one page.
 * target must be of the type that type selects, or the cast throws.
 */
package app.ui;

import android.view.View;

import app.binding.FragmentVideoConverterBinding;

import com.dalravik.videocompressor.ui.select_media.SelectMediaActivity;

import kotlin.jvm.internal.Intrinsics;

import ui.converter.VideoConverterFragment;

public final class RouterClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public RouterClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                SelectMediaActivity selectMediaActivity = (SelectMediaActivity) this.target;
                Intrinsics.checkNotNullParameter(selectMediaActivity, "this$0");
                selectMediaActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
            default:
                VideoConverterFragment videoConverterFragment = (VideoConverterFragment) this.target;
                Intrinsics.checkNotNullParameter(videoConverterFragment, "this$0");
                // The index drops first, so the pager and updateNavigation both see the new value;
                // for example, from 3 the pager moves to page 2.
                videoConverterFragment.currentIndex--;
                ((FragmentVideoConverterBinding) videoConverterFragment.getBinding()).viewPager.setCurrentItem(videoConverterFragment.currentIndex);
                videoConverterFragment.updateNavigation();
                return;
        }
    }
}
