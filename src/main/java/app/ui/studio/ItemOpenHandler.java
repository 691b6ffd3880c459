/*
 * Opens a tapped studio item in a player. For VIDEO items it reads the thumbnail's position in the
 * window and passes it as a start point. Files that AdManager.isAviFile accepts go to AVIPlayer
 * through an intent built here, and other files go through PlayVideoActivity.launchWithStartPoint.
 * NONE items, and a fragment without an activity, do nothing.
 */
package app.ui.studio;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.dalravik.videocompressor.ui.share_video.AVIPlayer;
import com.dalravik.videocompressor.ui.share_video.PlayVideoActivity;

import app.media.util.AdManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import model.VideoListItem;

/**
 * Two-argument callback taking the item and its thumbnail ImageView; it returns Unit.INSTANCE in
 * every case.
 */
public final class ItemOpenHandler extends Lambda implements Function2 {
    public final StudioVideoFragment fragment;

    public ItemOpenHandler(StudioVideoFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        VideoListItem myStudioDataModel = (VideoListItem) p1;
        ImageView imageView = (ImageView) p2;
        Intrinsics.checkNotNullParameter(myStudioDataModel, "myStudioDataModel");
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        switch (myStudioDataModel.type) {
            case VIDEO: {
                Activity context = this.fragment.getActivity();
                if (context != null) {
                    int[] location = new int[2];
                    imageView.getLocationInWindow(location);
                    // The start point is the horizontal centre of the thumbnail's top edge in
                    // window coordinates: a view at (40, 300) with width 200 gives startX 140 and
                    // startY 300.
                    int startX = location[0] + (imageView.getWidth() / 2);
                    int startY = location[1];
                    if (AdManager.isAviFile(myStudioDataModel.path)) {
                        String videoPath = myStudioDataModel.path;
                        Intrinsics.checkNotNullParameter(videoPath, "videoPath");
                        Intent intent = new Intent(context, AVIPlayer.class);
                        intent.putExtra("video_path", videoPath);
                        intent.putExtra("show_rating", false);
                        intent.putExtra("from_progress", false);
                        intent.putExtra("x point start", startX);
                        intent.putExtra("y point start", startY);
                        context.startActivity(intent);
                    } else {
                        // Other formats open in PlayVideoActivity from the same start point.
                        PlayVideoActivity.launchWithStartPoint(context, myStudioDataModel.path, false, false, startX, startY);
                    }
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
