// Stands in for work-runtime 2.7's NetworkConnectedController with its (Context, TaskExecutor) constructor.
package workmanager;

import android.content.Context;

import androidx.work.impl.constraints.NetworkState;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.constraints.trackers.NetworkStateTrackerKt;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

/**
 * Makes its own network tracker; work-runtime 2.7 uses the shared Trackers one.
 */
public final class NetworkConnectedController extends ConstraintController<NetworkState> {
    public NetworkConnectedController(Context context, TaskExecutor taskExecutor) {
        this(NetworkStateTrackerKt.NetworkStateTracker(context, taskExecutor));
    }

    private NetworkConnectedController(ConstraintTracker<NetworkState> tracker) {
        super(tracker, new androidx.work.impl.constraints.controllers.NetworkConnectedController(tracker));
    }
}
