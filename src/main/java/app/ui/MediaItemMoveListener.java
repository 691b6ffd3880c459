/*
 * Moves an item in the activity's selected-media list by swapping neighbours one step at a time,
 * then tells the adapter about the move; nothing happens when mediaSelectedAdapter is null.
 */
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
    public void onItemMoved(int from, int to) {
        SelectedImageAdapter selectedImageAdapter = this.activity.mediaSelectedAdapter;
        if (selectedImageAdapter != null) {
            // Forward: from 1 to 4 swaps (1,2), (2,3), (3,4), so the item lands at 4 and the items
            // that were at 2 to 4 shift down by one.
            if (from < to) {
                int index = from;
                while (index < to) {
                    int next = index + 1;
                    Collections.swap(selectedImageAdapter.items, index, next);
                    index = next;
                }
            } else {
                int last = to + 1;
                // When both indices are equal, last exceeds from, so nothing is swapped.
                if (last <= from) {
                    // Backward: from 4 to 1 gives last 2 and swaps (4,3), (3,2), (2,1), stopping
                    // after the swap at index 2.
                    int index = from;
                    while (true) {
                        int previous = index - 1;
                        Collections.swap(selectedImageAdapter.items, index, previous);
                        if (index == last) {
                            break;
                        }
                        index = previous;
                    }
                }
            }
            // Called after the list is reordered, and also when from equals to.
            selectedImageAdapter.notifyItemMoved(from, to);
        }
    }
}
