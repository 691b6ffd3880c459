// Stands in for work-runtime 2.7's NetworkConnectedController with its (Context, TaskExecutor) constructor.
package u1;

import android.content.Context;

import androidx.work.impl.constraints.NetworkState;
import androidx.work.impl.constraints.controllers.NetworkConnectedController;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.constraints.trackers.NetworkStateTrackerKt;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public final class d_2 extends c_2<NetworkState> {
    public d_2(Context context, TaskExecutor taskExecutor) {
        this(NetworkStateTrackerKt.NetworkStateTracker(context, taskExecutor));
    }

    private d_2(ConstraintTracker<NetworkState> tracker) {
        super(tracker, new NetworkConnectedController(tracker));
    }
}
