/*
 * Loads one work spec by id from the work database. If the spec has constraints, it registers the
 * spec in the dispatcher's shared map and tracked set, then passes the whole tracked set to
 * mConstraintsTracker.b. Each instance is fixed to one id at construction.
 */
package app.foreground;

import androidx.work.impl.WorkDatabase;
import workmanager.SystemForegroundDispatcher;

import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao_Impl;

public class StartForegroundRunnable implements Runnable {
    public final SystemForegroundDispatcher processor;
    public final WorkDatabase workDatabase;
    public final String workSpecId;

    public StartForegroundRunnable(SystemForegroundDispatcher processor, WorkDatabase workDatabase, String workSpecId) {
        this.processor = processor;
        this.workDatabase = workDatabase;
        this.workSpecId = workSpecId;
    }

    @Override
    public void run() {
        WorkSpec workSpec = ((WorkSpecDao_Impl) this.workDatabase.workSpecDao()).getWorkSpec(this.workSpecId);
        // Only work specs with constraints are tracked
        if (workSpec != null && workSpec.hasConstraints()) {
            // All three steps run under the dispatcher's mLock, so other code holding that lock
            // never sees the map updated while the set or the tracker call lags behind.
            synchronized (this.processor.mLock) {
                this.processor.mWorkSpecById.put(this.workSpecId, workSpec);
                this.processor.mTrackedWorkSpecs.add(workSpec);
                this.processor.mConstraintsTracker.b(this.processor.mTrackedWorkSpecs);
            }
        }
    }
}
