/*
 * Serves two unrelated callbacks from one owner. A toolbar click on the folder item opens a system
 * chooser for picking a video. execute(), the synchronization guard's critical section, loads
 * client metrics.
 */
package app.ui;

import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.dalravik.videocompressor.provider.VideoCompressorApplication;
import com.dalravik.videocompressor.ui.select_media.SelectMediaActivity;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.videoeditor.reducesizevideo.videocompressor.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * owner is cast to SelectMediaActivity for menu clicks and to ClientHealthMetricsStore in execute(), so it must satisfy
 * whichever path is used.
 */
public final class ToolbarMenuListener implements Toolbar.OnMenuItemClickListener, SynchronizationGuard.CriticalSection {
    public final Object owner;

    public ToolbarMenuListener(Object owner) {
        this.owner = owner;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        SelectMediaActivity selectMediaActivity = (SelectMediaActivity) this.owner;
        Intrinsics.checkNotNullParameter(selectMediaActivity, "this$0");
        // Only item_folder is handled; any other item is ignored.
        if (menuItem.getItemId() == R.id.item_folder) {
            Intent intent = new Intent();
            intent.setType("video/*");
            intent.setAction("android.intent.action.GET_CONTENT");
            selectMediaActivity.startActivityForResult(Intent.createChooser(intent, selectMediaActivity.getString(R.string.select_music)), 10);
            // The application's adShowing flag is set only after the chooser has been started.
            VideoCompressorApplication.getInstance().adShowing = true;
        }
        // Always false, so the click is never reported as consumed, even for item_folder.
        return false;
    }

    @Override
    public Object execute() {
        return ((ClientHealthMetricsStore) this.owner).loadClientMetrics();
    }
}
