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

/**
 * Positive button of the single-item delete confirmation. It removes the file, its MediaStore and
 * database entries, and its row in the list.
 */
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
        // Does nothing once the fragment is detached, since every step below needs its context.
        if (fragment.isAdded()) {
            // From API 30 deletion goes through the content uri, so an item without one fails at
            // once.
            if (Build.VERSION.SDK_INT >= 30 && TextUtils.isEmpty(videoListItem.uri)) {
                Toast.makeText(fragment.requireContext(), R.string.msg_delete_failed, Toast.LENGTH_SHORT).show();
            } else {
                File file = new File(videoListItem.path);
                // A file that is already gone counts as deleted, so its stale entries are still
                // removed.
                if (file.exists()) {
                    if (Build.VERSION.SDK_INT >= 30) {
                        Context fragmentContext = fragment.requireContext();
                        Uri parse = Uri.parse(videoListItem.uri);
                        if (parse != null) {
                            try {
                                // deleted holds the count removed by the resolver; 0 means failure
                                // and leads to the failure toast.
                                deleted = fragmentContext.getContentResolver().delete(parse, null, null);
                            } catch (Exception e) {
                                e.printStackTrace();
                                deleted = 0;
                            }
                        } else {
                            deleted = 0;
                        }
                    } else {
                        // Below API 30 success depends only on the file delete. The MediaStore
                        // cleanup after it has no effect on the result.
                        deleted = file.delete() ? 1 : 0;
                        Context fragmentContext = fragment.requireContext();
                        String path = videoListItem.path;
                        Intrinsics.checkNotNullParameter(path, "path");
                        try {
                            fragmentContext.getContentResolver().delete(MediaStore.Files.getContentUri("external"), "_data=?", new String[]{path});
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                } else {
                    deleted = 1;
                }
                if (deleted == 0) {
                    Toast.makeText(fragment.requireContext(), R.string.msg_delete_failed, Toast.LENGTH_SHORT).show();
                } else {
                    // The database row and list entry are removed only after a successful delete.
                    VideoDatabase companion = VideoDatabase.Companion.getInstance(fragment.requireActivity());
                    Intrinsics.checkNotNull(companion);
                    companion.deleteVideo(videoListItem.id);
                    VideoListAdapter videoListAdapter = fragment.adapter;
                    if (videoListAdapter != null) {
                        String path2 = videoListItem.path;
                        Intrinsics.checkNotNullParameter(path2, "path");
                        // Removes only the first list entry whose path matches, then stops.
                        int size = videoListAdapter.items.size();
                        for (int i2 = 0; i2 < size; i2++) {
                            VideoListItem videoListItem2 = videoListAdapter.items.get(i2);
                            Intrinsics.checkNotNullExpressionValue(videoListItem2, "mItemList[index]");
                            if (Intrinsics.areEqual(videoListItem2.path, path2)) {
                                videoListAdapter.items.remove(i2);
                                videoListAdapter.notifyItemRemoved(i2);
                                break;
                            }
                        }
                        // Drops an entry without a path that is last or followed by another such entry
                        int size2 = videoListAdapter.items.size();
                        for (int i3 = 0; i3 < size2; i3++) {
                            VideoListItem videoListItem3 = videoListAdapter.items.get(i3);
                            Intrinsics.checkNotNullExpressionValue(videoListItem3, "mItemList[index]");
                            if (videoListItem3.path.length() == 0) {
                                // Each removal is followed by a break, because size2 was taken
                                // before and continuing would run past the shortened list.
                                if (i3 == videoListAdapter.items.size() - 1) {
                                    videoListAdapter.items.remove(i3);
                                    videoListAdapter.notifyItemRemoved(i3);
                                    break;
                                }
                                VideoListItem videoListItem4 = videoListAdapter.items.get(i3 + 1);
                                Intrinsics.checkNotNullExpressionValue(videoListItem4, "mItemList[index + 1]");
                                if (videoListItem4.path.length() == 0) {
                                    videoListAdapter.items.remove(i3);
                                    videoListAdapter.notifyItemRemoved(i3);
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
                        // Asks the media scanner to rescan the deleted path.
                        context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(filePath))));
                    }
                    Toast.makeText(fragment.requireContext(), R.string.msg_delete_success, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
