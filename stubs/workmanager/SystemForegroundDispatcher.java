// Stands in for androidx.work.impl.foreground.SystemForegroundDispatcher as work-runtime 2.7 had it: its lock, specs by id,
// tracked specs and constraints tracker, which app.foreground.StartForegroundRunnable uses directly.
package workmanager;

import androidx.work.impl.model.WorkSpec;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import app.work.WorkConstraintsTracker;

public class SystemForegroundDispatcher {
    public final Object mLock = new Object();
    public final Map<String, WorkSpec> mWorkSpecById = new LinkedHashMap<>();
    public final Set<WorkSpec> mTrackedWorkSpecs = new HashSet<>();
    public final WorkConstraintsTracker mConstraintsTracker;

    public SystemForegroundDispatcher(WorkConstraintsTracker constraintsTracker) {
        this.mConstraintsTracker = constraintsTracker;
    }
}
