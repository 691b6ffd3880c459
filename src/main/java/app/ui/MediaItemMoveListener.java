package app.ui;

import app.ui.listeners.SelectedImageAdapter;

import com.dalravik.videocompressor.ui.select_media.SelectMediaActivity;

import java.util.Collections;

public final class MediaItemMoveListener implements SelectedImageAdapter.ItemMoveListener {
    public final SelectMediaActivity activity;

    public MediaItemMoveListener(SelectMediaActivity selectMediaActivity) {
        this.activity = selectMediaActivity;
    }

    @Override
    public void onItemMoved(int i, int i2) {
        SelectedImageAdapter selectedImageAdapter = this.activity.mediaSelectedAdapter;
        if (selectedImageAdapter != null) {
            // Adjacent swaps shift every item in between by one place, the same as
            // remove-and-insert. For example, moving 1 to 3 turns [A,B,C,D] into [A,C,D,B].
            if (i < i2) {
                int i3 = i;
                while (i3 < i2) {
                    int i4 = i3 + 1;
                    Collections.swap(selectedImageAdapter.items, i3, i4);
                    i3 = i4;
                }
            } else {
                int i5 = i2 + 1;
                // When both indices are equal, i5 exceeds i, so nothing is swapped.
                if (i5 <= i) {
                    int i6 = i;
                    while (true) {
                        int i7 = i6 - 1;
                        Collections.swap(selectedImageAdapter.items, i6, i7);
                        if (i6 == i5) {
                            break;
                        }
                        i6 = i7;
                    }
                }
            }
            // Notifies after the list is reordered, so the view sees the new order.
            selectedImageAdapter.notifyItemMoved(i, i2);
        }
    }
}
