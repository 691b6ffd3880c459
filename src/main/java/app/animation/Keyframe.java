/*
 * Describes one animation segment. It has a start value and an optional end value, applied from
 * startFrame to an optional endFrame, with up to three interpolators. On first call,
 * getStartProgress and getEndProgress turn these frames into fractions of the composition's
 * duration and cache them in startProgress and endProgress. containsProgress then tests a progress
 * against that span. A keyframe built from a single value has no composition, so it spans 0 to 1
 * and, having no interpolators, counts as static.
 */
package app.animation;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.airbnb.lottie.LottieComposition;

public class Keyframe<T> {
    public final LottieComposition composition;
    public final T startValue;
    /**
     * Not final, unlike startValue, so it can be replaced after construction.
     */
    public T endValue;
    public final Interpolator interpolator;
    public final Interpolator xInterpolator;
    public final Interpolator yInterpolator;

    public final float startFrame;
    /**
     * Boxed so it can be null; a null endFrame makes getEndProgress return 1.
     */
    public Float endFrame;

    // Float.MIN_VALUE marks a progress value that has not been computed yet.
    public float startProgress = Float.MIN_VALUE;
    public float endProgress = Float.MIN_VALUE;

    /**
     * Both start as null; nothing in this class sets or reads them.
     */
    public PointF pathCp1 = null;
    public PointF pathCp2 = null;

    // Sentinel values marking cached values that have not been set yet.
    public float startValueFloat = -3.9876458E06F;
    public float endValueFloat = -3.9876458E06F;
    public int startValueInt = 784923401;
    public int endValueInt = 784923401;

    /**
     * Uses one interpolator for the whole value; the x and y interpolators stay null.
     */
    public Keyframe(LottieComposition composition, T startValue, T endValue, Interpolator interpolator,
                    float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Uses separate x and y interpolators; the single interpolator stays null.
     */
    public Keyframe(LottieComposition composition, T startValue, T endValue,
                    Interpolator xInterpolator, Interpolator yInterpolator,
                    float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    public Keyframe(LottieComposition composition, T startValue, T endValue,
                    Interpolator interpolator, Interpolator xInterpolator,
                    Interpolator yInterpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Holds one value as both start and end, with no composition and no interpolators. isStatic is
     * therefore true, and progress runs from 0 to 1 whatever the frames.
     */
    public Keyframe(T value) {
        this.composition = null;
        this.startValue = value;
        this.endValue = value;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    public boolean containsProgress(float progress) {
        // Half-open range: a progress equal to the start progress is inside, one equal to the end
        // progress is outside.
        return progress >= getStartProgress() && progress < getEndProgress();
    }
    public float getEndProgress() {
        // Without a composition there is no duration to divide by, so the end is fixed at 1.
        if (composition == null) {
            return 1f;
        }
        if (endProgress == Float.MIN_VALUE) {
            if (endFrame == null) {
                endProgress = 1f;
            } else {
                float startProgress = getStartProgress();
                // For example, startFrame 10, endFrame 30 and composition.getDurationFrames() 100
                // give a span of 0.2. With getStartFrame() 0 that is 0.1 to 0.3.
                float endValueFloat = (endFrame - startFrame) / composition.getDurationFrames();
                endProgress = startProgress + endValueFloat;
            }
        }
        return endProgress;
    }

    public float getStartProgress() {
        if (composition == null) {
            return 0f;
        }
        if (startProgress == Float.MIN_VALUE) {
            // For example, startFrame 25, a composition start frame of 5 and 40 frames of duration
            // give (25 - 5) / 40 = 0.5.
            startProgress = (startFrame - composition.getStartFrame()) / composition.getDurationFrames();
        }
        return startProgress;
    }

    public boolean isStatic() {
        // True only when all three interpolators are null, as with the single-value constructor.
        return interpolator == null && xInterpolator == null && yInterpolator == null;
    }

    @Override
    public String toString() {
        return "Keyframe{" +
                "startValue=" + startValue +
                ", endValue=" + endValue +
                ", startFrame=" + startFrame +
                ", endFrame=" + endFrame +
                ", interpolator=" + interpolator +
                '}';
    }
}
