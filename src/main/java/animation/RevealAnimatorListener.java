package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * End of a closing circular reveal: the collapsed view stays hidden and onEnd runs (a player
 * screen finishes).
 */
public final class RevealAnimatorListener extends AnimatorListenerAdapter {
    public final View view;
    public final Runnable onEnd;

    public RevealAnimatorListener(View view, Runnable onEnd) {
        this.view = view;
        this.onEnd = onEnd;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setVisibility(View.INVISIBLE);
        onEnd.run();
    }
}
