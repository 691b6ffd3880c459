/*
 * Deletes one studio item after its confirmation dialog. Only if the delete counts as successful
 * does it drop the database row, remove the entry from the adapter, tidy entries without a path,
 * update the empty-state text, ask the media scanner to rescan the path and show a toast. Success
 * is held in the int deleted: the resolver's row count on API 30+, the file.delete() result below
 * that, and 1 when the file no longer exists. Nothing happens once the fragment is no longer
 * added.
 */
package app.ui.studio;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import com.videoeditor.reducesizevideo.videocompressor.R;

import java.io.File;

import app.export.VideoDatabase;
import app.ui.listeners.VideoListAdapter;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import model.VideoListItem;

public final class DeleteItemListener implements DialogInterface.OnClickListener {
    public final StudioVideoFragment fragment;
    public final VideoListItem item;

    public DeleteItemListener(StudioVideoFragment fragment, VideoListItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int deleted;
        StudioVideoFragment fragment = this.fragment;
        VideoListItem videoListItem = this.item;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(videoListItem, "$myStudioDataModel");
        // requireContext and requireActivity below would throw on a detached fragment, so the
        // whole action is skipped then.
        if (fragment.isAdded()) {
            // On API 30+ an item with no stored uri cannot be deleted through the resolver, so it
            // fails at once without touching the file.
            if (Build.VERSION.SDK_INT >= 30 && TextUtils.isEmpty(videoListItem.uri)) {
                Toast.makeText(fragment.requireContext(), R.string.msg_delete_failed, Toast.LENGTH_SHORT).show();
            } else {
                File file = new File(videoListItem.path);
                if (file.exists()) {
                    if (Build.VERSION.SDK_INT >= 30) {
                        Context fragmentContext = fragment.requireContext();
                        Uri uri = Uri.parse(videoListItem.uri);
                        if (uri != null) {
                            try {
                                // delete returns the number of rows removed; 0 means nothing
                                // matched and is treated as failure below.
                                deleted = fragmentContext.getContentResolver().delete(uri, null, null);
                            } catch (Exception e) {
                                e.printStackTrace();
                                deleted = 0;
                            }
                        } else {
                            deleted = 0;
                        }
                    } else {
                        // Below API 30 success rests on file.delete() alone; the MediaStore
                        // cleanup after it does not change deleted.
                        deleted = file.delete() ? 1 : 0;
                        Context fragmentContext = fragment.requireContext();
                        String path = videoListItem.path;
                        Intrinsics.checkNotNullParameter(path, "path");
                        try {
                            fragmentContext.getContentResolver().delete(MediaStore.Files.getContentUri("external"), "_data=?", new String[]{path});
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // A file that is already gone counts as deleted, so its leftover row and list
                    // entry are still cleared.
                    deleted = 1;
                }
                if (deleted == 0) {
                    Toast.makeText(fragment.requireContext(), R.string.msg_delete_failed, Toast.LENGTH_SHORT).show();
                } else {
                    VideoDatabase database = VideoDatabase.Companion.getInstance(fragment.requireActivity());
                    Intrinsics.checkNotNull(database);
                    database.deleteVideo(videoListItem.id);
                    // Matches by path, not id, and stops at the first match, so at most one entry
                    // with that path is removed.
                    VideoListAdapter videoListAdapter = fragment.adapter;
                    if (videoListAdapter != null) {
                        String deletedPath = videoListItem.path;
                        Intrinsics.checkNotNullParameter(deletedPath, "path");
                        int size = videoListAdapter.items.size();
                        for (int index = 0; index < size; index++) {
                            VideoListItem entry = videoListAdapter.items.get(index);
                            Intrinsics.checkNotNullExpressionValue(entry, "mItemList[index]");
                            if (Intrinsics.areEqual(entry.path, deletedPath)) {
                                videoListAdapter.items.remove(index);
                                videoListAdapter.notifyItemRemoved(index);
                                break;
                            }
                        }
                        // Drops an entry without a path that is last or followed by another such entry
                        int count = videoListAdapter.items.size();
                        for (int position = 0; position < count; position++) {
                            VideoListItem entry = videoListAdapter.items.get(position);
                            Intrinsics.checkNotNullExpressionValue(entry, "mItemList[index]");
                            if (entry.path.length() == 0) {
                                // Each removal is followed by a break, because count was taken
                                // before and continuing would run past the shortened list.
                                if (position == videoListAdapter.items.size() - 1) {
                                    videoListAdapter.items.remove(position);
                                    videoListAdapter.notifyItemRemoved(position);
                                    break;
                                }
                                VideoListItem nextEntry = videoListAdapter.items.get(position + 1);
                                Intrinsics.checkNotNullExpressionValue(nextEntry, "mItemList[index + 1]");
                                // Example: items [A, "", "", B] — at position 1 the next entry
                                // also has an empty path, so position 1 is removed, leaving [A,
                                // "", B].
                                if (nextEntry.path.length() == 0) {
                                    videoListAdapter.items.remove(position);
                                    videoListAdapter.notifyItemRemoved(position);
                                    break;
                                }
                            }
                        }
                    }
                    // Starts NoFileTextUpdater for this fragment in a main-dispatcher scope after
                    // the list has changed.
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NoFileTextUpdater(fragment, null));
                    String filePath = videoListItem.path;
                    Intrinsics.checkNotNullParameter(filePath, "filePath");
                    Context context = fragment.getContext();
                    if (context != null) {
                        // The scan request for the deleted path lets the system media index drop
                        // the file; it is skipped when the fragment has no context.
                        context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(filePath))));
                    }
                    Toast.makeText(fragment.requireContext(), R.string.msg_delete_success, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
