/*
 * Carries out the detail dialog's four actions for one item: opening it in a player, sharing it
 * through a SEND intent, asking for confirmation before deleting, and showing a text summary of
 * name, path, duration and size. delete only shows an AlertDialog; the removal itself happens in
 * DeleteItemListener when its positive button is pressed. Every action works from the item's path,
 * so a moved or missing file affects playback, sharing and the size shown.
 */
package app.ui.studio;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.dalravik.videocompressor.ui.share_video.AVIPlayer;
import com.dalravik.videocompressor.ui.share_video.PlayVideoActivity;
import com.videoeditor.reducesizevideo.videocompressor.R;

import java.io.File;

import app.media.util.AdManager;
import app.media.util.MediaUtils;
import kotlin.jvm.internal.Intrinsics;
import model.VideoListItem;

public final class StudioDetailActions implements StudioDetailDialog.DialogActions {
    public final StudioVideoFragment fragment;
    public final VideoListItem item;

    public StudioDetailActions(StudioVideoFragment fragment, VideoListItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void openWith() {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            VideoListItem videoListItem = item;
            // Same AVI split as ItemOpenHandler, but without a start point.
            if (AdManager.isAviFile(videoListItem.path)) {
                AVIPlayer.start(activity, videoListItem.path, false, false);
            } else {
                PlayVideoActivity.launch(activity, videoListItem.path, false, false);
            }
        }
    }

    @Override
    public void share() {
        Uri uri;
        Context context = fragment.requireContext();
        VideoListItem videoListItem = item;
        String path = videoListItem.path;
        MediaType type = videoListItem.type;
        Intrinsics.checkNotNullParameter(path, "filePath");
        Intrinsics.checkNotNullParameter(type, "type");
        try {
            Intent shareIntent = new Intent("android.intent.action.SEND");
            if (type == MediaType.VIDEO) {
                shareIntent.setType("video/*");
            } else {
                shareIntent.setType("image/*");
            }
            if (Build.VERSION.SDK_INT < 24) {
                shareIntent.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(path)));
            } else {
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                File file = new File(path);
                if (Build.VERSION.SDK_INT >= 24) {
                    uri = FileProvider.getUriForFile(context, "com.videoeditor.reducesizevideo.videocompressor" + ".provider", file);
                } else {
                    uri = Uri.fromFile(file);
                }
                shareIntent.putExtra("android.intent.extra.STREAM", uri);
            }
            // Any failure, such as a path outside FileProvider's roots or no app to receive the
            // intent, is printed and nothing is shown to the user.
            context.startActivity(shareIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void delete() {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireActivity());
        builder.setTitle(R.string.delete);
        builder.setMessage(R.string.confirm_delete_videos);
        builder.setPositiveButton(R.string.delete, new DeleteItemListener(fragment, item));
        // A null listener still lets the button dismiss the dialog.
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.show();
    }

    @Override
    public void showDetail() {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireActivity());
        builder.setTitle(R.string.detail);
        StringBuilder sb = new StringBuilder();
        sb.append(fragment.getString(R.string.title));
        sb.append(": ");
        sb.append(new File(item.path).getName());
        sb.append("\n\n");
        sb.append(fragment.getString(R.string.path));
        sb.append(": ");
        sb.append(item.path);
        sb.append("\n\n");
        // VIDEO gets the duration line, where duration is divided by 1000 and rounded, so 61500
        // becomes 61.5 and then 62; other types get the size line here instead.
        String durationOrSize = item.type == MediaType.VIDEO ? fragment.getString(R.string.duration) + ": " + MediaUtils.formatDuration(Math.round(((float) item.duration) / 1000)) + "\n\n" : "" + fragment.getString(R.string.text_size) + ": " + MediaUtils.formatSize(new File(item.path).length());
        sb.append(durationOrSize);
        sb.append("");
        // For VIDEO the size line follows; other types already got theirs from durationOrSize, so
        // each type shows its size once.
        String sizeLine = item.type == MediaType.VIDEO ? fragment.getString(R.string.text_size) + ": " + MediaUtils.formatSize(new File(item.path).length()) : "";
        sb.append(sizeLine);
        builder.setMessage(sb.toString());
        builder.setPositiveButton(android.R.string.ok, null);
        builder.show();
    }
}
