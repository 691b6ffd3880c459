package app.work;

import android.content.Context;

import androidx.work.Logger;
import androidx.work.impl.constraints.WorkConstraintsCallback;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import workmanager.NetworkMeteredController;
import workmanager.NetworkNotRoamingController;
import workmanager.NetworkUnmeteredController;
import workmanager.StorageNotLowController;

/**
 * A controller for monitoring all constraints.
 */
public class WorkConstraintsTracker implements workmanager.ConstraintController.OnConstraintUpdatedCallback {

    public static final String d = Logger.tagWithPrefix("WorkConstraintsTracker");
    public final Object c;
    public final WorkConstraintsCallback a;
    /**
     * The seven constraint controllers, checked in this array order; `a` reports only the first
     * one that matches.
     */
    public final workmanager.ConstraintController<?>[] b;

    public WorkConstraintsTracker(Context context,
                                  TaskExecutor taskExecutor,
                                  WorkConstraintsCallback callback
    ) {
        Context appContext = context.getApplicationContext();
        a = callback;
        b = new workmanager.ConstraintController<?>[]{
                new workmanager.BatteryChargingController(appContext, taskExecutor),
                new workmanager.BatteryNotLowController(appContext, taskExecutor),
                new StorageNotLowController(appContext, taskExecutor),
                new workmanager.NetworkConnectedController(appContext, taskExecutor),
                new NetworkUnmeteredController(appContext, taskExecutor),
                new NetworkNotRoamingController(appContext, taskExecutor),
                new NetworkMeteredController(appContext, taskExecutor)
        };
        c = new Object();
    }

    /**
     * Checks if your Workers aren't constrained.
     *
     * @param workSpecId Identifier for your Work
     * @return {@code true} if Work isn't constrained, {@code false} otherwise
     */
    public boolean a(String workSpecId) {
        // Lock `c` guards all controller state touched by `a`, `b` and `c`, so a check never sees
        // a half-replaced track list.
        synchronized (c) {
            for (workmanager.ConstraintController controller : b) {
                // Work is constrained only when this controller holds a value, that value counts
                // as constrained, and the id is tracked. The first match returns false.
                if (controller.mCurrentValue != null
                        && controller.isConstrained(controller.mCurrentValue)
                        && controller.mMatchingWorkSpecIds.contains(workSpecId)) {
                    Logger.get().debug(d,
                            String.format("Work %s constrained by %s", workSpecId,
                                    controller.getClass().getSimpleName()));
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Replaces the work specs tracked by every constraint controller.
     *
     * @param workSpecs replaces current track list
     */
    public void b(Iterable<WorkSpec> workSpecs) {
        synchronized (c) {
            // Detach this tracker from every controller while the work specs are replaced.
            for (workmanager.ConstraintController priorityController : b) {
                if (priorityController.mCallback != null) {
                    priorityController.mCallback = null;
                    priorityController.updateCallback(null, priorityController.mCurrentValue);
                }
            }

            // Specs are replaced only after every controller is detached, so no controller calls
            // back into this tracker with a partial list.
            for (workmanager.ConstraintController<?> controller : b) {
                controller.replace(workSpecs);
            }

            // Reattaching passes each controller's current value `mCurrentValue`, so the new specs are
            // evaluated without waiting for a change.
            for (workmanager.ConstraintController controller : b) {
                if (controller.mCallback != this) {
                    controller.mCallback = this;
                    controller.updateCallback(this, controller.mCurrentValue);
                }
            }
        }
    }

    /**
     * Resets the tracked constraint data.
     */
    public void c() {
        synchronized (c) {
            for (workmanager.ConstraintController controller : b) {
                // Empty controllers are skipped, so `controller.mTracker` is notified only when tracked
                // ids were actually removed.
                if (!controller.mMatchingWorkSpecIds.isEmpty()) {
                    controller.mMatchingWorkSpecIds.clear();
                    controller.mTracker.removeListener(controller);
                }
            }
        }
    }
}
