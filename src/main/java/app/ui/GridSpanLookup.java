/*
 * Gives every grid position a span of 1, but first requires the activity's videoAdapter, so a
 * lookup made before that adapter is set throws NullPointerException.
 */
package app.ui;

import androidx.recyclerview.widget.GridLayoutManager;

import com.dalravik.videocompressor.ui.select_media.SelectMediaActivity;

import java.util.Objects;

public final class GridSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final SelectMediaActivity activity;

    public GridSpanLookup(SelectMediaActivity selectMediaActivity) {
        this.activity = selectMediaActivity;
    }

    @Override
    public int getSpanSize(int position) {
        Objects.requireNonNull(this.activity.videoAdapter);
        return 1;
    }
}
