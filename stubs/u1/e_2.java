// Stands in for work-runtime 2.7's NetworkMeteredController with its (Context, TaskExecutor) constructor.
package u1;

import android.content.Context;

import androidx.work.impl.constraints.NetworkState;
import androidx.work.impl.constraints.controllers.NetworkMeteredController;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.constraints.trackers.NetworkStateTrackerKt;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public final class e_2 extends c_2<NetworkState> {
    public e_2(Context context, TaskExecutor taskExecutor) {
        this(NetworkStateTrackerKt.NetworkStateTracker(context, taskExecutor));
    }

    private e_2(ConstraintTracker<NetworkState> tracker) {
        super(tracker, new NetworkMeteredController(tracker));
    }
}
