// Stand-in for androidx.core.animation.ValueAnimator (androidx core-animation, not served here); runs on android.animation.
package androidx.core.animation;

public class ValueAnimator {
    public static final int INFINITE = -1;

    final android.animation.ValueAnimator animator;

    /**
     * Unlike the library, no public no-argument constructor; wraps a platform animator.
     */
    ValueAnimator(android.animation.ValueAnimator animator) {
        this.animator = animator;
    }

    public ValueAnimator setDuration(long duration) {
        animator.setDuration(duration);
        return this;
    }

    public void setRepeatCount(int value) {
        animator.setRepeatCount(value);
    }

    public int getRepeatCount() {
        return animator.getRepeatCount();
    }

    public void start() {
        animator.start();
    }
}
