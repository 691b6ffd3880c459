// Stand-in for androidx.core.animation.ObjectAnimator (androidx core-animation, not served here); runs on android.animation.
package androidx.core.animation;

/**
 * Unlike the androidx class, which runs its own animation engine, this stub delegates everything
 * to a wrapped android.animation.ObjectAnimator.
 */
public final class ObjectAnimator extends ValueAnimator {
    private ObjectAnimator(android.animation.ObjectAnimator animator) {
        super(animator);
    }

    public static ObjectAnimator ofFloat(Object target, String propertyName, float... values) {
        return new ObjectAnimator(android.animation.ObjectAnimator.ofFloat(target, propertyName, values));
    }

    @Override
    public ObjectAnimator setDuration(long duration) {
        super.setDuration(duration);
        return this;
    }
}
