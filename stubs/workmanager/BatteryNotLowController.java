// Stands in for work-runtime 2.7's BatteryNotLowController with its (Context, TaskExecutor) constructor.
package workmanager;

import android.content.Context;

import androidx.work.impl.constraints.trackers.BatteryNotLowTracker;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

/**
 * Own tracker here; work-runtime 2.7 uses the shared Trackers instance.
 */
public final class BatteryNotLowController extends ConstraintController<Boolean> {
    public BatteryNotLowController(Context context, TaskExecutor taskExecutor) {
        this(new BatteryNotLowTracker(context, taskExecutor));
    }

    private BatteryNotLowController(BatteryNotLowTracker tracker) {
        super(tracker, new androidx.work.impl.constraints.controllers.BatteryNotLowController(tracker));
    }
}
