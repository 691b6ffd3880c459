package app.work;

import android.content.Context;

import androidx.work.Logger;
import androidx.work.impl.constraints.WorkConstraintsCallback;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import u1.e_2;
import u1.f_2;
import u1.g_2;
import u1.h_2;

/**
 * A controller for monitoring all constraints.
 */
public class WorkConstraintsTracker implements u1.c_2.a_2 {

    public static final String d = Logger.tagWithPrefix("WorkConstraintsTracker");
    public final Object c;
    public final WorkConstraintsCallback a;
    /**
     * The seven constraint controllers, checked in this array order; `a` reports only the first
     * one that matches.
     */
    public final u1.c_2<?>[] b;

    public WorkConstraintsTracker(Context context,
                                  TaskExecutor taskExecutor,
                                  WorkConstraintsCallback callback
    ) {
        Context appContext = context.getApplicationContext();
        a = callback;
        b = new u1.c_2<?>[]{
                new u1.a_2(appContext, taskExecutor),
                new u1.b_2(appContext, taskExecutor),
                new h_2(appContext, taskExecutor),
                new u1.d_2(appContext, taskExecutor),
                new g_2(appContext, taskExecutor),
                new f_2(appContext, taskExecutor),
                new e_2(appContext, taskExecutor)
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
            for (u1.c_2 controller : b) {
                // Work is constrained only when this controller holds a value, that value counts
                // as constrained, and the id is tracked. The first match returns false.
                if (controller.b != null
                        && controller.c(controller.b)
                        && controller.a.contains(workSpecId)) {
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
            for (u1.c_2 priorityController : b) {
                if (priorityController.d != null) {
                    priorityController.d = null;
                    priorityController.e(null, priorityController.b);
                }
            }

            // Specs are replaced only after every controller is detached, so no controller calls
            // back into this tracker with a partial list.
            for (u1.c_2<?> controller : b) {
                controller.d(workSpecs);
            }

            // Reattaching passes each controller's current value `b`, so the new specs are
            // evaluated without waiting for a change.
            for (u1.c_2 controller : b) {
                if (controller.d != this) {
                    controller.d = this;
                    controller.e(this, controller.b);
                }
            }
        }
    }

    /**
     * Resets the tracked constraint data.
     */
    public void c() {
        synchronized (c) {
            for (u1.c_2 controller : b) {
                // Empty controllers are skipped, so `controller.c` is notified only when tracked
                // ids were actually removed.
                if (!controller.a.isEmpty()) {
                    controller.a.clear();
                    controller.c.removeListener(controller);
                }
            }
        }
    }
}
