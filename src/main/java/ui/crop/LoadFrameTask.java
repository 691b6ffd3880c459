package ui.crop;

/**
 * Fills the crop timeline with frame thumbnails of the video once the timeline is attached
 * (kind 0).
 */
public final class LoadFrameTask implements Runnable {
    public final CropVideoFragment fragment;
    public final String videoPath;
    public final int kind;

    public LoadFrameTask(CropVideoFragment fragment, String videoPath, int kind) {
        this.fragment = fragment;
        this.videoPath = videoPath;
        this.kind = kind;
    }

    @Override
    public void run() {
        fragment.getBinding().videoTimeline.loadImage(videoPath, fragment.getScreenWidth());
    }
}
