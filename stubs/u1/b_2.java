// Stands in for work-runtime 2.7's BatteryNotLowController with its (Context, TaskExecutor) constructor.
package u1;

import android.content.Context;

import androidx.work.impl.constraints.controllers.BatteryNotLowController;
import androidx.work.impl.constraints.trackers.BatteryNotLowTracker;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public final class b_2 extends c_2<Boolean> {
    public b_2(Context context, TaskExecutor taskExecutor) {
        this(new BatteryNotLowTracker(context, taskExecutor));
    }

    private b_2(BatteryNotLowTracker tracker) {
        super(tracker, new BatteryNotLowController(tracker));
    }
}
