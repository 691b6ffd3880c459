// Stands in for androidx.work.impl.constraints.controllers.ConstraintController as work-runtime 2.7 had it, whose matching
// ids (a), current value (b), tracker (c) and callback (d) app.work.WorkConstraintsTracker reads directly. Which specs
// have the constraint and which values constrain them is asked of the real 2.8 controller.
package u1;

import androidx.work.impl.constraints.ConstraintListener;
import androidx.work.impl.constraints.controllers.ConstraintController;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.model.WorkSpec;

import java.util.ArrayList;
import java.util.List;

public abstract class c_2<T> implements ConstraintListener<T> {
    public final List<String> a = new ArrayList<>();
    public T b;
    public final ConstraintTracker<T> c;
    public a_2 d;
    private final ConstraintController<T> rules;

    protected c_2(ConstraintTracker<T> tracker, ConstraintController<T> rules) {
        this.c = tracker;
        this.rules = rules;
    }

    /** Whether the value keeps the matching work from running. */
    public boolean c(T value) {
        return rules.isConstrained(value);
    }

    /** Tracks the ids of the specs with this constraint; the tracker is listened to only while there are any. */
    public void d(Iterable<WorkSpec> workSpecs) {
        a.clear();
        for (WorkSpec workSpec : workSpecs) {
            if (rules.hasConstraint(workSpec)) {
                a.add(workSpec.id);
            }
        }
        if (a.isEmpty()) {
            c.removeListener(this);
        } else {
            c.addListener(this);
        }
    }

    /** Tells the callback about the value. The callback type of this build declares no methods, so there is nothing to call. */
    public void e(a_2 callback, T value) {
    }

    @Override
    public void onConstraintChanged(T newValue) {
        b = newValue;
    }

    /** The constraint-updated callback; app.work.WorkConstraintsTracker implements it. */
    public interface a_2 {
    }
}
