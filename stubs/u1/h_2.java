// Stands in for work-runtime 2.7's StorageNotLowController with its (Context, TaskExecutor) constructor.
package u1;

import android.content.Context;

import androidx.work.impl.constraints.controllers.StorageNotLowController;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.constraints.trackers.StorageNotLowTracker;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public final class h_2 extends c_2<Boolean> {
    public h_2(Context context, TaskExecutor taskExecutor) {
        this(new StorageNotLowTracker(context, taskExecutor));
    }

    private h_2(ConstraintTracker<Boolean> tracker) {
        super(tracker, new StorageNotLowController(tracker));
    }
}
