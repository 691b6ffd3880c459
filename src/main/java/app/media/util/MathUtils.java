/*
 * Small numeric helpers: clamping, linear interpolation, floor modulo and point addition, plus one
 * key-path matching step.
 */
package app.media.util;

import android.graphics.PointF;

import com.airbnb.lottie.animation.content.KeyPathElementContent;
import com.airbnb.lottie.model.KeyPath;

import java.util.List;

public class MathUtils {

    public static final PointF scratchPoint = new PointF();

    /**
     * If min exceeds max, the result is min.
     */
    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    public static int clampInt(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    public static float lerp(float start, float end, float percentage) {
        return (end - start) * percentage + start;
    }

    /**
     * The cast truncates toward zero, so lerpInt(0, 10, 0.55f) gives 5. The percentage is not
     * clamped, so values outside 0 to 1 extrapolate.
     */
    public static int lerpInt(int start, int end, float percentage) {
        return (int) (((end - start) * percentage) + start);
    }

    public static void collectMatching(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath, KeyPathElementContent content) {
        if (keyPath.fullyResolvesTo(content.getName(), depth)) {
            accumulator.add(currentPartialKeyPath.addKey(content.getName()).resolve(content));
        }
    }

    // Floor modulo of the values truncated to int.
    public static int floorMod(float value, float divisor) {
        int x = (int) value;
        int y = (int) divisor;
        int quotient = x / y;
        boolean sameSign = (x ^ y) >= 0;
        int remainder = x % y;
        // Example floorMod(-20.7, 100): x is -20, the signs differ and the remainder is nonzero,
        // so the quotient drops from 0 to -1 and the result is 80. A divisor below 1 truncates to
        // 0, and the division then throws ArithmeticException.
        return x - y * (!sameSign && remainder != 0 ? quotient - 1 : quotient);
    }

    public static PointF add(PointF point1, PointF point2) {
        return new PointF(point1.x + point2.x, point1.y + point2.y);
    }
}
