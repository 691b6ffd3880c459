// Stands in for work-runtime 2.7's BatteryChargingController with its (Context, TaskExecutor) constructor.
package workmanager;

import android.content.Context;

import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.constraints.trackers.BatteryChargingTracker;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

/**
 * Makes its own tracker; work-runtime 2.7 uses the shared Trackers instance.
 */
public final class BatteryChargingController extends ConstraintController<Boolean> {
    public BatteryChargingController(Context context, TaskExecutor taskExecutor) {
        this(new BatteryChargingTracker(context, taskExecutor));
    }

    private BatteryChargingController(ConstraintTracker<Boolean> tracker) {
        super(tracker, new androidx.work.impl.constraints.controllers.BatteryChargingController(tracker));
    }
}
