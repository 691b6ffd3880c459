/*
 * Confirms a multi-delete dialog. It gathers the items marked selected in the fragment's adapter
 * and removes each one's file from storage and its row from VideoDatabase. It then shows a success
 * or failure toast and reloads the list. On API 30 and above the file is removed through the
 * content resolver using the item's stored uri; below that the File is deleted directly and the
 * matching MediaStore row is removed by path. The activity's selection mode is turned off and the
 * dialog dismissed whether or not anything was selected.
 */
package app.ui.studio;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.dalravik.videocompressor.ui.my_studio.StudioActivity;
import com.videoeditor.reducesizevideo.videocompressor.R;

import java.io.File;
import java.util.ArrayList;

import app.binding.StudioBinding;
import app.export.VideoDatabase;
import app.ui.listeners.BaseListAdapter;
import kotlin.jvm.internal.Intrinsics;
import model.VideoListItem;

/**
 * Positive-button handler that MenuItemHandler builds for the multi-delete confirmation, holding
 * the fragment whose list is deleted from and the activity to reset.
 */
public final class DeleteAllListener implements DialogInterface.OnClickListener {
    public final StudioVideoFragment fragment;
    public final StudioActivity activity;

    public DeleteAllListener(StudioVideoFragment fragment, StudioActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        StudioVideoFragment fragment = this.fragment;
        StudioActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(fragment, "$this_apply");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The selection is rebuilt from each item's selected flag rather than from the adapter's
        // count, so exactly the flagged items are deleted.
        BaseListAdapter videoListAdapter = fragment.adapter;
        ArrayList items;
        if (videoListAdapter != null) {
            items = new ArrayList<>();
            int size = videoListAdapter.items.size();
            for (int index = 0; index < size; index++) {
                if (((VideoListItem) videoListAdapter.items.get(index)).selected) {
                    items.add(videoListAdapter.items.get(index));
                }
            }
        } else {
            items = new ArrayList<>();
        }
        // With nothing selected, the deletion, toast and reload are skipped and only the final
        // reset and dismiss run.
        if (items.size() != 0) {
            int failedCount = 0;
            int count = items.size();
            for (int position = 0; position < count; position++) {
                File file = new File(((VideoListItem) items.get(position)).path);
                // A missing file is not an error here: its database row is still deleted below.
                if (file.exists()) {
                    if (Build.VERSION.SDK_INT >= 30) {
                        Context fragmentContext = fragment.requireContext();
                        Uri uri = Uri.parse(((VideoListItem) items.get(position)).uri);
                        if (uri != null) {
                            // A failed delete is printed, its item keeps its row, and the loop
                            // carries on with the next item.
                            try {
                                fragmentContext.getContentResolver().delete(uri, null, null);
                            } catch (Exception e) {
                                e.printStackTrace();
                                // failedCount only picks the toast text, so a single failure gives
                                // the failure message even when the rest succeed; for example, 3
                                // selected with 1 throwing gives failedCount 1 and
                                // msg_delete_failed.
                                failedCount++;
                                continue;
                            }
                        }
                    } else {
                        // Below API 30 the result of file.delete() is not checked, and the
                        // MediaStore row is removed by its _data path; a resolver exception is
                        // printed and the database delete still runs.
                        file.delete();
                        Context fragmentContext = fragment.requireContext();
                        String path = ((VideoListItem) items.get(position)).path;
                        Intrinsics.checkNotNullParameter(path, "path");
                        try {
                            fragmentContext.getContentResolver().delete(MediaStore.Files.getContentUri("external"), "_data=?", new String[]{path});
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // The row is keyed by the item's id and is removed for each item that reaches
                // here, including items whose file was already gone.
                VideoDatabase database = VideoDatabase.Companion.getInstance(fragment.requireActivity());
                Intrinsics.checkNotNull(database);
                database.deleteVideo(((VideoListItem) items.get(position)).id);
            }
            // Resets fragment and activity selection, hides the selection bar, zeroes the count
            // and reloads the list.
            fragment.setSelectionMode(false);
            Toast.makeText(fragment.requireContext(), fragment.getString(failedCount == 0 ? R.string.msg_delete_success : R.string.msg_delete_failed), Toast.LENGTH_SHORT).show();
            if (fragment.requireActivity() instanceof StudioActivity) {
                StudioActivity activityStudio = (StudioActivity) fragment.requireActivity();
                activityStudio.setSelectionMode(false);
                ((StudioBinding) activityStudio.getBinding()).toolbarMultiDelete.setVisibility(View.GONE);
                activityStudio.setSelectedCount(0);
            }
            fragment.loadVideos();
        }
        // Runs even when the selection was empty, so confirming with nothing selected still leaves
        // selection mode.
        activity.setSelectionMode(false);
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
