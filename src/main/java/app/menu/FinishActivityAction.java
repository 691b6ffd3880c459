/*
 * Kotlin no-argument function object that, when invoked, finishes the held HomeActivity with
 * finishAfterTransition and returns Unit, so it can be passed wherever a Function0 callback is
 * expected.
 */
package app.menu;

import com.dalravik.videocompressor.ui.HomeActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class FinishActivityAction extends Lambda implements Function0 {
    public final HomeActivity activity;

    public FinishActivityAction(HomeActivity homeActivity) {
        super(0);
        this.activity = homeActivity;
    }

    @Override
    public Object invoke() {
        this.activity.finishAfterTransition();
        return Unit.INSTANCE;
    }
}
