package app.menu;

import com.dalravik.videocompressor.ui.HomeActivity;

import functions.Function0;

import lambdas.Lambda;

import lang.Unit;

/**
 * Closes HomeActivity, letting any exit transition play before it finishes.
 */
public final class FinishActivityAction extends Lambda implements Function0 {
    public final HomeActivity activity;

    public FinishActivityAction(HomeActivity homeActivity) {
        super(0);
        this.activity = homeActivity;
    }

    @Override
    public Object d() {
        this.activity.finishAfterTransition();
        return Unit.a;
    }
}
