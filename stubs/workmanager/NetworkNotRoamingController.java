// Stands in for work-runtime 2.7's NetworkNotRoamingController with its (Context, TaskExecutor) constructor.
package workmanager;

import android.content.Context;

import androidx.work.impl.constraints.NetworkState;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.constraints.trackers.NetworkStateTrackerKt;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

/**
 * Makes its own network tracker; work-runtime 2.7 uses the shared Trackers one.
 */
public final class NetworkNotRoamingController extends ConstraintController<NetworkState> {
    public NetworkNotRoamingController(Context context, TaskExecutor taskExecutor) {
        this(NetworkStateTrackerKt.NetworkStateTracker(context, taskExecutor));
    }

    private NetworkNotRoamingController(ConstraintTracker<NetworkState> tracker) {
        super(tracker, new androidx.work.impl.constraints.controllers.NetworkNotRoamingController(tracker));
    }
}
