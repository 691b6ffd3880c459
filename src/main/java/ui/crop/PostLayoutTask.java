package ui.crop;

import android.media.MediaMetadataRetriever;
import android.view.View;
import android.view.ViewGroup;

import com.dalravik.videocompressor.ui.share_video.AVIPlayer;

import app.binding.FragmentCropVideoBinding;
import app.player.BaseVideoFragment;

/**
 * kind 0: once the crop preview is laid out, the cropper is fitted over the picture the player
 * shows (the video's shape, as large as the preview allows) and that size is kept as the
 * fragment's videoWidth x videoHeight; kind 2: AVIPlayer starts its progress poll; kind 3:
 * BaseVideoFragment's progress poll.
 */
public final class PostLayoutTask implements Runnable {
    public final Object target;
    public final int kind;
    private boolean listening;

    public PostLayoutTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                CropVideoFragment fragment = (CropVideoFragment) target;
                if (!fragment.isAdded()) {
                    return;
                }
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                int width;
                int height;
                int rotation;
                try {
                    retriever.setDataSource(fragment.getVideoPath());
                    width = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                    height = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                    rotation = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
                    retriever.release();
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                // A video recorded on its side is shown turned, so its sides swap.
                if (rotation == 90 || rotation == 270) {
                    int side = width;
                    width = height;
                    height = side;
                }
                fragment.setVideoRotation(rotation);
                FragmentCropVideoBinding binding = fragment.getBinding();
                View playerView = fragment.getPlayerView();
                if (!listening) {
                    // The preview changes size when the banner area goes or the screen turns: fit again.
                    listening = true;
                    playerView.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
                        if (r - l != or - ol || b - t != ob - ot) {
                            v.post(this);
                        }
                    });
                }
                int viewWidth = playerView.getWidth();
                int viewHeight = playerView.getHeight();
                if (width <= 0 || height <= 0 || viewWidth <= 0 || viewHeight <= 0) {
                    return;
                }
                float scale = Math.min((float) viewWidth / width, (float) viewHeight / height);
                fragment.setVideoWidth(Math.round(width * scale));
                fragment.setVideoHeight(Math.round(height * scale));
                ViewGroup.LayoutParams params = binding.cropperView.getLayoutParams();
                params.width = fragment.getVideoWidth();
                params.height = fragment.getVideoHeight();
                binding.cropperView.setLayoutParams(params);
                break;
            }
            case 2: {
                AVIPlayer player = (AVIPlayer) target;
                player.handler.post(player.progressTask);
                break;
            }
            default:
                BaseVideoFragment.updateProgress((BaseVideoFragment) target);
                break;
        }
    }

    private static int parse(String value) {
        return value == null ? 0 : Integer.parseInt(value);
    }
}
