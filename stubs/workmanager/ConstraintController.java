// Stands in for androidx.work.impl.constraints.controllers.ConstraintController as work-runtime 2.7 had it, whose matching
// ids, current value, tracker and callback app.work.WorkConstraintsTracker reads directly. Which specs have the
// constraint and which values constrain them is asked of the real 2.8 controller.
package workmanager;

import androidx.work.impl.constraints.ConstraintListener;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.model.WorkSpec;

import java.util.ArrayList;
import java.util.List;

public abstract class ConstraintController<T> implements ConstraintListener<T> {
    public final List<String> mMatchingWorkSpecIds = new ArrayList<>();
    public T mCurrentValue;
    public final ConstraintTracker<T> mTracker;
    public OnConstraintUpdatedCallback mCallback;
    private final androidx.work.impl.constraints.controllers.ConstraintController<T> rules;

    protected ConstraintController(ConstraintTracker<T> tracker,
            androidx.work.impl.constraints.controllers.ConstraintController<T> rules) {
        this.mTracker = tracker;
        this.rules = rules;
    }

    /** Whether the value keeps the matching work from running. */
    public boolean isConstrained(T value) {
        return rules.isConstrained(value);
    }

    /** Tracks the ids of the specs with this constraint; the tracker is listened to only while there are any. */
    public void replace(Iterable<WorkSpec> workSpecs) {
        mMatchingWorkSpecIds.clear();
        for (WorkSpec workSpec : workSpecs) {
            if (rules.hasConstraint(workSpec)) {
                mMatchingWorkSpecIds.add(workSpec.id);
            }
        }
        if (mMatchingWorkSpecIds.isEmpty()) {
            mTracker.removeListener(this);
        } else {
            mTracker.addListener(this);
        }
    }

    /** Tells the callback about the value. The callback type of this build declares no methods, so there is nothing to call. */
    public void updateCallback(OnConstraintUpdatedCallback callback, T value) {
    }

    @Override
    public void onConstraintChanged(T newValue) {
        mCurrentValue = newValue;
    }

    /** The constraint-updated callback; app.work.WorkConstraintsTracker implements it. */
    public interface OnConstraintUpdatedCallback {
    }
}
