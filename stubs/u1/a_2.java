// Stands in for work-runtime 2.7's BatteryChargingController with its (Context, TaskExecutor) constructor.
package u1;

import android.content.Context;

import androidx.work.impl.constraints.controllers.BatteryChargingController;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.constraints.trackers.BatteryChargingTracker;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public final class a_2 extends c_2<Boolean> {
    public a_2(Context context, TaskExecutor taskExecutor) {
        this(new BatteryChargingTracker(context, taskExecutor));
    }

    private a_2(ConstraintTracker<Boolean> tracker) {
        super(tracker, new BatteryChargingController(tracker));
    }
}
