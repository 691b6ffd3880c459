package app.foreground;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.foreground.a_2;

import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao_Impl;

public class StartForegroundRunnable implements Runnable {
    public final a_2 processor;
    public final WorkDatabase workDatabase;
    public final String workSpecId;

    public StartForegroundRunnable(a_2 processor, WorkDatabase workDatabase, String workSpecId) {
        this.processor = processor;
        this.workDatabase = workDatabase;
        this.workSpecId = workSpecId;
    }

    @Override
    public void run() {
        // Looks the spec up by id. A missing spec, or one without constraints, leaves the
        // processor untouched.
        WorkSpec workSpec = ((WorkSpecDao_Impl) this.workDatabase.workSpecDao()).getWorkSpec(this.workSpecId);
        // Only work specs with constraints are tracked
        if (workSpec != null && workSpec.hasConstraints()) {
            // The map, the set and the call with the whole updated set all change under one lock,
            // so they stay in step.
            synchronized (this.processor.j) {
                this.processor.m.put(this.workSpecId, workSpec);
                this.processor.n.add(workSpec);
                this.processor.o.b(this.processor.n);
            }
        }
    }
}
