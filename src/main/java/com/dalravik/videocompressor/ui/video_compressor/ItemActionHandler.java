/*
 * Carries out the four row actions of CompressToolAdapter for VideoCompressorActivity. Playback
 * goes to one of two player screens, details appear in an AlertDialog, and open and share hand the
 * file to other apps through VIEW and SEND intents. For those two intents, Android N and later get
 * a FileProvider content Uri with a read grant, older versions a plain file Uri. Any exception
 * thrown while building or starting either intent is caught and only printed.
 */
package com.dalravik.videocompressor.ui.video_compressor;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.dalravik.videocompressor.models.CompressToolModel;
import com.dalravik.videocompressor.ui.share_video.AVIPlayer;
import com.dalravik.videocompressor.ui.share_video.PlayVideoActivity;
import com.videoeditor.reducesizevideo.videocompressor.R;

import java.io.File;

import app.media.util.AdManager;
import app.media.util.MediaUtils;

public final class ItemActionHandler implements CompressToolAdapter.OnItemActionListener {
    public final VideoCompressorActivity activity;
    
    public ItemActionHandler(VideoCompressorActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onPlay(CompressToolModel model, ImageView view) {
        // Paths that AdManager.isAviFile accepts go to AVIPlayer. All other paths go to
        // PlayVideoActivity with a start point.
        if (AdManager.isAviFile(model.filePath)) {
            AVIPlayer.start(activity, model.filePath, false, false);
        } else {
            // The start point is the horizontal centre of the tapped view's top edge in window
            // coordinates; a view at x 100, y 400 with width 60 gives (130, 400).
            int[] pos = new int[2];
            view.getLocationInWindow(pos);
            PlayVideoActivity.launchWithStartPoint(
                activity, model.filePath, false, false,
                pos[0] + view.getWidth() / 2, pos[1]);
        }
    }
    
    @Override
    public void onDetail(CompressToolModel model) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.detail);
        
        // Title, path, duration and size separated by blank lines; duration is divided by 1000 and
        // rounded to nearest (2500 gives 3, 2499 gives 2), and size is read from disk when the
        // dialog opens.
        StringBuilder msg = new StringBuilder()
            .append(activity.getString(R.string.title))
            .append(": ")
            .append(new File(model.filePath).getName())
            .append("\n\n")
            .append(activity.getString(R.string.path))
            .append(": ")
            .append(model.filePath)
            .append("\n\n")
            .append(activity.getString(R.string.duration))
            .append(": ")
            .append(MediaUtils.formatDuration(Math.round(model.duration / 1000f)))
            .append("\n\n")
            .append(activity.getString(R.string.text_size))
            .append(": ")
            .append(MediaUtils.formatSize(new File(model.filePath).length()));
        
        builder.setMessage(msg.toString());
        // A null listener means OK only dismisses the dialog.
        builder.setPositiveButton(android.R.string.ok, null);
        builder.show();
    }
    
    @Override
    public void onOpen(CompressToolModel model) {
        Context context = activity;
        String path = model.filePath;
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setType("video/*");
            int sdk = Build.VERSION.SDK_INT;
            // Before N a file Uri is passed; from N on, handing a file Uri to another app throws
            // FileUriExposedException, hence the content Uri below.
            if (sdk < Build.VERSION_CODES.N) {
                intent.setDataAndType(Uri.fromFile(new File(path)), "video/*");
            } else {
                // Lets the receiving app read the content Uri.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                File file = new File(path);
                // getUriForFile throws IllegalArgumentException if the file lies outside the paths
                // configured for this authority; the catch below absorbs it.
                intent.setDataAndType(
                        sdk >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(context, "com.videoeditor.reducesizevideo.videocompressor.provider", file)
                        : Uri.fromFile(file), "video/*");
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public void onShare(CompressToolModel model) {
        Context context = activity;
        String filePath = model.filePath;
        try {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("video/*");
            int sdk = Build.VERSION.SDK_INT;
            if (sdk < Build.VERSION_CODES.N) {
                intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(filePath)));
            } else {
                // As in onOpen, the read grant lets the receiving app open the content Uri placed
                // in EXTRA_STREAM.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                File file = new File(filePath);
                intent.putExtra("android.intent.extra.STREAM",
                        sdk >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(context, "com.videoeditor.reducesizevideo.videocompressor.provider", file)
                        : Uri.fromFile(file));
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
