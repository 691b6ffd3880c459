package app.render;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.dalravik.videocompressor.ui.process_video.RenderActivity;
import com.videoeditor.reducesizevideo.videocompressor.R;

import java.util.regex.Pattern;

import k5.n_2;

import p5.w_2;

/**
 * owner is cast to a different type in each method, so each callback works only when owner has
 * that method's type.
 */
public final class RenderMenuHandler implements
        Toolbar.f_2,
        m5.b_2.a_2,
        e6.e_2.g_2 {

    public final Object owner;

    public RenderMenuHandler(Object owner) {
        this.owner = owner;
    }

    @Override
    public Object a() {
        ((n_2) this.owner).i.l();
        return null;
    }

    @Override
    public int d(Object obj) {
        w_2 target = (w_2) this.owner;
        e6.a_2 candidate = (e6.a_2) obj;
        Pattern pattern = e6.e_2.a;
        // 1 or 0 is the candidate's result; -1 means its check threw the caught exception.
        int result = -1;
        try {
            result = candidate.d(target) ? 1 : 0;
        } catch (e6.e_2.c_2 unused) {
        }
        return result;
    }

    @Override // androidx.appcompat.widget.Toolbar.f_2
    public boolean onMenuItemClick(MenuItem menuItem) {
        RenderActivity activity = (RenderActivity) this.owner;
        if (menuItem.getItemId() == R.id.item_home) {
            // The home screen opens from the callback handed to the interstitial, not right away.
            activity.showInterstitialAd(activity.getMaxAdCount(), true, new NavigateHomeAction(activity));
        }
        // Always false, even for the home item.
        return false;
    }
}
