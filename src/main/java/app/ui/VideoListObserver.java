/*
 * Reacts to a chosen video folder in three steps. It shows the activity's progress bar, cancels
 * any earlier job that is still active, and launches a new one through launchSortFolder, storing
 * it in pickJob.
 */
package app.ui;

import android.view.View;

import app.model.VideoFolder;

import com.dalravik.videocompressor.ui.select_media.SelectMediaActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.Job;

public final class VideoListObserver extends Lambda<Unit> implements Function1<VideoFolder, Unit> {
    public final SelectMediaActivity activity;

    public VideoListObserver(SelectMediaActivity selectMediaActivity) {
        super(1);
        this.activity = selectMediaActivity;
    }

    @Override
    public Unit invoke(VideoFolder folder) {
        Intrinsics.checkNotNullParameter(folder, "it");
        this.activity.getBinding().progressBar.setVisibility(View.VISIBLE);
        Job job = this.activity.pickJob;
        // Cancel a still running pick before starting a new one.
        if (job != null && job.isActive() && !job.isCompleted()) {
            job.cancel(null);
        }
        // Stored so that the next folder choice can cancel this job if it is still running.
        this.activity.pickJob = SortFolderCoroutineKt.launchSortFolder(this.activity, folder);
        return Unit.INSTANCE;
    }
}
