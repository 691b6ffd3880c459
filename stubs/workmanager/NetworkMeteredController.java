// Stands in for work-runtime 2.7's NetworkMeteredController with its (Context, TaskExecutor) constructor.
package workmanager;

import android.content.Context;

import androidx.work.impl.constraints.NetworkState;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.constraints.trackers.NetworkStateTrackerKt;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

/**
 * Makes its own network tracker; work-runtime 2.7 uses the shared Trackers one.
 */
public final class NetworkMeteredController extends ConstraintController<NetworkState> {
    public NetworkMeteredController(Context context, TaskExecutor taskExecutor) {
        this(NetworkStateTrackerKt.NetworkStateTracker(context, taskExecutor));
    }

    private NetworkMeteredController(ConstraintTracker<NetworkState> tracker) {
        super(tracker, new androidx.work.impl.constraints.controllers.NetworkMeteredController(tracker));
    }
}
