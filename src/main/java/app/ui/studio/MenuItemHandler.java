/*
 * Serves two unrelated callbacks, chosen by what host holds. As a toolbar menu listener, host is a
 * StudioActivity and the select-all and multi-delete items are handled. As an ExoPlayer
 * ListenerSet event, host is a TrackSelectorResult whose tracks are forwarded. Multi-delete opens
 * a confirm dialog wired to DeleteAllListener and DismissListener only when the current fragment's
 * adapter has a positive selectedCount; otherwise a toast says nothing is selected. Select-all
 * toggles every item's flag and keeps selectedCount and onSelectionChanged in step.
 */
package app.ui.studio;

import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.dalravik.videocompressor.ui.my_studio.StudioActivity;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.trackselection.TrackSelectorResult;
import com.google.android.exoplayer2.util.ListenerSet;
import com.videoeditor.reducesizevideo.videocompressor.R;

import app.ui.listeners.VideoListAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import model.VideoListItem;

public final class MenuItemHandler implements Toolbar.OnMenuItemClickListener, ListenerSet.Event<Player.Listener> {
    /**
     * Its runtime type decides which of the two methods may be called; the other one fails on its
     * cast.
     */
    public final Object host;

    public MenuItemHandler(Object host) {
        this.host = host;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        StudioActivity activity = (StudioActivity) host;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        int itemId = item.getItemId();
        if (itemId != R.id.item_all) {
            if (itemId == R.id.item_multi_delete) {
                StudioVideoFragment currentFragment = activity.getCurrentFragment();
                if (currentFragment != null) {
                    VideoListAdapter videoListAdapter = currentFragment.adapter;
                    boolean hasSelection = true;
                    // A missing adapter counts as no selection, so the toast is shown.
                    if (videoListAdapter == null || videoListAdapter.selectedCount <= 0) {
                        hasSelection = false;
                    }
                    if (hasSelection) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        String title = currentFragment.getString(R.string.confirm);
                        builder.setTitle(title);
                        String message = currentFragment.getString(R.string.confirm_delete_videos);
                        builder.setMessage(message);
                        builder.setPositiveButton(android.R.string.ok, new DeleteAllListener(currentFragment, activity));
                        builder.setNegativeButton(android.R.string.cancel, DismissListener.INSTANCE);
                        builder.create().show();
                    } else {
                        Toast.makeText(activity, currentFragment.getString(R.string.text_no_file_selected), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } else {
            // Clears the selection when everything is selected, otherwise selects every item
            StudioVideoFragment fragment = activity.getCurrentFragment();
            if (fragment != null) {
                VideoListAdapter adapter = fragment.adapter;
                // selectedCount equal to the item count means all are selected: with 5 items, a
                // count of 5 clears to 0, while 3 of 5 selects all and sets 5. An empty list with
                // a count of 0 takes the clear branch.
                if (adapter != null && adapter.selectedCount == adapter.items.size()) {
                    VideoListAdapter listAdapter = fragment.adapter;
                    if (listAdapter != null) {
                        for (VideoListItem entry : listAdapter.items) {
                            if (entry.selected) {
                                entry.selected = false;
                            }
                        }
                        // Every row's flag may have changed, so the whole list is redrawn; the
                        // count and callback are then set to match the flags.
                        listAdapter.notifyDataSetChanged();
                        listAdapter.selectedCount = 0;
                        Function1<? super Integer, Unit> listener = listAdapter.onSelectionChanged;
                        if (listener != null) {
                            listener.invoke(0);
                        }
                    }
                } else {
                    VideoListAdapter listAdapter = fragment.adapter;
                    if (listAdapter != null) {
                        for (VideoListItem entry : listAdapter.items) {
                            if (!entry.selected) {
                                entry.selected = true;
                            }
                        }
                        listAdapter.notifyDataSetChanged();
                        int size = listAdapter.items.size();
                        listAdapter.selectedCount = size;
                        Function1<? super Integer, Unit> listener = listAdapter.onSelectionChanged;
                        if (listener != null) {
                            listener.invoke(size);
                        }
                    }
                }
            }
        }
        // Returning false reports the click as not consumed for both menu items.
        return false;
    }

    /**
     * Here host must be a TrackSelectorResult. Its tracks are passed on to the listener.
     */
    @Override
    public void invoke(Player.Listener listener) {
        listener.onTracksChanged(((TrackSelectorResult) host).tracks);
    }
}
