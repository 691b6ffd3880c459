// Stands in for androidx.work.impl.foreground.SystemForegroundDispatcher as work-runtime 2.7 had it: its lock (j), specs by
// id (m), tracked specs (n) and constraints tracker (o), which app.foreground.StartForegroundRunnable uses directly.
package androidx.work.impl.foreground;

import androidx.work.impl.model.WorkSpec;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import app.work.WorkConstraintsTracker;

public class a_2 {
    public final Object j = new Object();
    public final Map<String, WorkSpec> m = new LinkedHashMap<>();
    public final Set<WorkSpec> n = new HashSet<>();
    public final WorkConstraintsTracker o;

    public a_2(WorkConstraintsTracker constraintsTracker) {
        this.o = constraintsTracker;
    }
}
