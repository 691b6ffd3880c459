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

/**
 * Toolbar menu handler for the studio screen. For menu clicks, host must be a StudioActivity or
 * the cast fails.
 */
public final class MenuItemHandler implements Toolbar.OnMenuItemClickListener, ListenerSet.Event<Player.Listener> {
    public final Object host;

    public MenuItemHandler(Object host) {
        this.host = host;
    }

    @Override
    public boolean onMenuItemClick(MenuItem it) {
        StudioActivity activity = (StudioActivity) host;
        int i = StudioActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        int itemId = it.getItemId();
        // item_all toggles select-all; item_multi_delete asks before deleting; other ids do
        // nothing.
        if (itemId != R.id.item_all) {
            if (itemId == R.id.item_multi_delete) {
                StudioVideoFragment currentFragment = activity.getCurrentFragment();
                if (currentFragment != null) {
                    VideoListAdapter videoListAdapter = currentFragment.adapter;
                    boolean z = true;
                    // Deletion needs at least one selected item. A null adapter counts as none and
                    // shows the no-file toast.
                    if (videoListAdapter == null || videoListAdapter.selectedCount <= 0) {
                        z = false;
                    }
                    if (z) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        String string = currentFragment.getString(R.string.confirm);
                        builder.setTitle(string);
                        String string2 = currentFragment.getString(R.string.confirm_delete_videos);
                        builder.setMessage(string2);
                        // Confirming runs DeleteAllListener on the current fragment; cancelling
                        // only dismisses.
                        builder.setPositiveButton(17039370, new DeleteAllListener(currentFragment, activity));
                        builder.setNegativeButton(17039360, DismissListener.INSTANCE);
                        builder.create().show();
                    } else {
                        Toast.makeText(activity, currentFragment.getString(R.string.text_no_file_selected), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } else {
            // Clears the selection when everything is selected, otherwise selects every item
            StudioVideoFragment currentFragment2 = activity.getCurrentFragment();
            if (currentFragment2 != null) {
                VideoListAdapter videoListAdapter2 = currentFragment2.adapter;
                // An empty list has selectedCount 0 equal to size 0, so it takes the clear branch.
                if (videoListAdapter2 != null && videoListAdapter2.selectedCount == videoListAdapter2.items.size()) {
                    VideoListAdapter videoListAdapter3 = currentFragment2.adapter;
                    if (videoListAdapter3 != null) {
                        for (VideoListItem t : videoListAdapter3.items) {
                            if (t.selected) {
                                t.selected = false;
                            }
                        }
                        // The adapter is notified before selectedCount and the callback are
                        // updated; the callback receives the new count.
                        videoListAdapter3.notifyDataSetChanged();
                        videoListAdapter3.selectedCount = 0;
                        Function1<? super Integer, Unit> function1 = videoListAdapter3.onSelectionChanged;
                        if (function1 != null) {
                            function1.invoke(0);
                        }
                    }
                } else {
                    VideoListAdapter videoListAdapter4 = currentFragment2.adapter;
                    if (videoListAdapter4 != null) {
                        for (VideoListItem t2 : videoListAdapter4.items) {
                            if (!t2.selected) {
                                t2.selected = true;
                            }
                        }
                        videoListAdapter4.notifyDataSetChanged();
                        int size = videoListAdapter4.items.size();
                        // Every item is now selected, so the count equals the list size, e.g. 5
                        // items give 5.
                        videoListAdapter4.selectedCount = size;
                        Function1<? super Integer, Unit> function12 = videoListAdapter4.onSelectionChanged;
                        if (function12 != null) {
                            function12.invoke(size);
                        }
                    }
                }
            }
        }
        // Returns false, so the click is not reported as consumed.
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
