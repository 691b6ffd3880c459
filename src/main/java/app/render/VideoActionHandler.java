/*
 * Handles the item actions of the finished-video list. Share and open hand the file to other apps
 * by intent, play opens the in-app player from the tapped thumbnail's position, and detail shows a
 * dialog with name, path, duration and size. Share and open build the same URI and catch any
 * failure, so a missing handler or a bad path only prints a stack trace.
 */
package app.render;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.dalravik.videocompressor.ui.process_video.RenderActivity;
import com.dalravik.videocompressor.ui.share_video.PlayVideoActivity;
import com.videoeditor.reducesizevideo.videocompressor.R;

import java.io.File;

import app.media.model.VideoItem;
import app.media.util.MediaUtils;

import app.ui.listeners.CompletedVideoAdapter;

public final class VideoActionHandler implements
        CompletedVideoAdapter.VideoActionListener {

    public final RenderActivity activity;

    public VideoActionHandler(RenderActivity activity) {
        this.activity = activity;
    }

    @Override // app.ui.listeners.CompletedVideoAdapter.VideoActionListener
    public void onShare(VideoItem video) {
        RenderActivity context = this.activity;
        String filePath = video.path;
        try {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("video/*");
            Uri sourceUri;
            // From API 24, a file URI passed to another app throws FileUriExposedException, so a
            // FileProvider content URI is used with read permission granted. The authority must
            // match the provider declared in the manifest, and the file must lie under a
            // configured provider path, or getUriForFile throws IllegalArgumentException.
            if (Build.VERSION.SDK_INT >= 24) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                File localFile = new File(filePath);
                sourceUri = Build.VERSION.SDK_INT >= 24
                        ? FileProvider.getUriForFile(context, "com.videoeditor.reducesizevideo.videocompressor.provider", localFile)
                        : Uri.fromFile(localFile);
            } else {
                sourceUri = Uri.fromFile(new File(filePath));
            }
            intent.putExtra("android.intent.extra.STREAM", sourceUri);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // app.ui.listeners.CompletedVideoAdapter.VideoActionListener
    public void onPlay(VideoItem video, ImageView view) {
        int[] loc = new int[2];
        view.getLocationInWindow(loc);
        // The start point is the horizontal center of the thumbnail's top edge in window
        // coordinates; for example, a 200-pixel-wide view at x 40 gives 140.
        PlayVideoActivity.launchWithStartPoint(activity, video.path, false, false,
                loc[0] + view.getWidth() / 2, loc[1]);
    }

    @Override // app.ui.listeners.CompletedVideoAdapter.VideoActionListener
    public void onOpen(VideoItem video) {
        RenderActivity context = this.activity;
        String path = video.path;
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setType("video/*");
            Uri sourceUri;
            if (Build.VERSION.SDK_INT >= 24) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                File localFile = new File(path);
                sourceUri = Build.VERSION.SDK_INT >= 24
                        ? FileProvider.getUriForFile(context, "com.videoeditor.reducesizevideo.videocompressor.provider", localFile)
                        : Uri.fromFile(localFile);
            } else {
                sourceUri = Uri.fromFile(new File(path));
            }
            // setType alone would clear any data, so data and type are set together here. The
            // viewing app reads the URI from the data, and the STREAM extra carries it as well.
            intent.setDataAndType(sourceUri, "video/*");
            intent.putExtra("android.intent.extra.STREAM", sourceUri);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // app.ui.listeners.CompletedVideoAdapter.VideoActionListener
    public void onDetail(VideoItem video) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle(R.string.detail);
        // The duration is divided by 1000 and rounded before formatting, so 90500 becomes 91. A
        // missing file shows a size of 0 because File.length returns 0.
        final String infoMessage =
                activity.getString(R.string.title)
                        + ": " + new File(video.path).getName()
                        + "\n\n" + activity.getString(R.string.path)
                        + ": " + video.path
                        + "\n\n" + activity.getString(R.string.duration)
                        + ": " + MediaUtils.formatDuration(Math.round(video.duration / 1000f))
                        + "\n\n" + activity.getString(R.string.text_size)
                        + ": " + MediaUtils.formatSize(new File(video.path).length());
        builder.setMessage(infoMessage);
        // The OK button has no listener, so it only dismisses the dialog.
        builder.setPositiveButton(android.R.string.ok, null);
        builder.show();
    }
}
