// Stands in for work-runtime 2.7's StorageNotLowController with its (Context, TaskExecutor) constructor.
package workmanager;

import android.content.Context;

import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.constraints.trackers.StorageNotLowTracker;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

/**
 * Makes its own tracker; work-runtime 2.7 uses the shared Trackers instance.
 */
public final class StorageNotLowController extends ConstraintController<Boolean> {
    public StorageNotLowController(Context context, TaskExecutor taskExecutor) {
        this(new StorageNotLowTracker(context, taskExecutor));
    }

    private StorageNotLowController(ConstraintTracker<Boolean> tracker) {
        super(tracker, new androidx.work.impl.constraints.controllers.StorageNotLowController(tracker));
    }
}
