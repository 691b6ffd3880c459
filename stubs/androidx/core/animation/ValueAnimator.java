// Stand-in for androidx.core.animation.ValueAnimator (androidx core-animation, not served here); runs on android.animation.
package androidx.core.animation;

public class ValueAnimator {
    public static final int INFINITE = -1;
    public static final int RESTART = 1;
    public static final int REVERSE = 2;

    final android.animation.ValueAnimator animator;

    public ValueAnimator() {
        this(new android.animation.ValueAnimator());
    }

    ValueAnimator(android.animation.ValueAnimator animator) {
        this.animator = animator;
    }

    public ValueAnimator setDuration(long duration) {
        animator.setDuration(duration);
        return this;
    }

    public long getDuration() {
        return animator.getDuration();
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

    public void cancel() {
        animator.cancel();
    }
}
