/*
 * Static drawing helpers used while rendering: trimming a path to a fractional window that can
 * wrap around its start, measuring how much a matrix scales, resizing bitmaps, and saving canvas
 * layers on any API level. Path trimming and matrix scaling reuse per-thread scratch objects held
 * in the ThreadLocal fields. Because of that, calls on one thread share those objects and must not
 * be nested. Positions that wrap around the path are reduced with MathUtils.floorMod.
 */
package app.media.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.os.Build;

import com.airbnb.lottie.L;

import java.io.Closeable;

public final class DrawUtils {

    /**
     * Length of each component of a unit vector at 45 degrees; getMatrixScale maps this vector and
     * measures how long it becomes.
     */
    public static final float SQRT_HALF = (float) (Math.sqrt(2.0d) / 2.0d);

    /**
     * Each ThreadLocal gives every thread its own scratch object, so callers avoid an allocation
     * per call without sharing mutable state across threads.
     */
    public static final ThreadLocal<PathMeasure> pathMeasureLocal = new ThreadLocal<PathMeasure>() {
        @Override
        public PathMeasure initialValue() {
            return new PathMeasure();
        }
    };

    public static final ThreadLocal<Path> pathLocal = new ThreadLocal<Path>() {
        @Override
        public Path initialValue() {
            return new Path();
        }
    };

    public static final ThreadLocal<Path> trimPathLocal = new ThreadLocal<Path>() {
        @Override
        public Path initialValue() {
            return new Path();
        }
    };

    public static final ThreadLocal<float[]> matrixPointsLocal = new ThreadLocal<float[]>() {
        @Override
        public float[] initialValue() {
            return new float[4];
        }
    };

    /**
     * Trims path in place to the part from trimStart to trimEnd (fractions of its length), shifted
     * by offset. The path is left unchanged when the values are 1 and 0, when the path is shorter
     * than 1 unit, or when the window spans about the whole length.
     */
    public static void applyTrimPath(Path path, float trimStart, float trimEnd, float offset) {
        PathMeasure pathMeasure = pathMeasureLocal.get();
        Path tempPath = pathLocal.get();
        Path trimmedPath = trimPathLocal.get();
        pathMeasure.setPath(path, false);
        float length = pathMeasure.getLength();
        if (trimStart != 1.0f || trimEnd != 0.0f) {
            if (!(length < 1.0f) && !(Math.abs(trimEnd - trimStart - 1.0f) < 0.01d)) {
                float start = trimStart * length;
                float end = trimEnd * length;
                float newStart = Math.min(start, end);
                float newEnd = Math.max(start, end);
                float offset2 = offset * length;
                float newStart2 = newStart + offset2;
                float newEnd2 = newEnd + offset2;
                // Example with length 100, trimStart 0.2, trimEnd 0.6 and offset 0.5: the window
                // is 70 to 110. Only its end passes the length, so nothing is wrapped here, and
                // later the 70-to-end segment gets 0 to 10 appended.
                if (newStart2 >= length && newEnd2 >= length) {
                    newStart2 = MathUtils.floorMod(newStart2, length);
                    newEnd2 = MathUtils.floorMod(newEnd2, length);
                }
                if (newStart2 < 0.0f) {
                    newStart2 = MathUtils.floorMod(newStart2, length);
                }
                if (newEnd2 < 0.0f) {
                    newEnd2 = MathUtils.floorMod(newEnd2, length);
                }
                if (newStart2 == newEnd2) {
                    path.reset();
                    L.endSection("applyTrimPathIfNeeded");
                    return;
                }
                // A start past the end means the window crosses the path's origin. Moving the
                // start below zero lets the second segment below cover length+start to length.
                if (newStart2 >= newEnd2) {
                    newStart2 -= length;
                }
                tempPath.reset();
                pathMeasure.getSegment(newStart2, newEnd2, tempPath, true);
                if (newEnd2 > length) {
                    trimmedPath.reset();
                    pathMeasure.getSegment(0.0f, newEnd2 % length, trimmedPath, true);
                    tempPath.addPath(trimmedPath);
                } else if (newStart2 < 0.0f) {
                    trimmedPath.reset();
                    pathMeasure.getSegment(newStart2 + length, length, trimmedPath, true);
                    tempPath.addPath(trimmedPath);
                }
                path.set(tempPath);
                L.endSection("applyTrimPathIfNeeded");
                return;
            }
            L.endSection("applyTrimPathIfNeeded");
        } else {
            L.endSection("applyTrimPathIfNeeded");
        }
    }

    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (RuntimeException rethrown) {
            throw rethrown;
        } catch (Exception ignored) {
        }
    }

    public static float getScreenDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    public static float getMatrixScale(Matrix matrix) {
        float[] points = matrixPointsLocal.get();
        points[0] = 0;
        points[1] = 0;
        points[3] = SQRT_HALF;
        points[2] = SQRT_HALF;
        matrix.mapPoints(points);
        // For a uniform scale s the mapped vector has length s; for example, a matrix scaling both
        // axes by 2 gives 2.
        return (float) Math.hypot(points[2] - points[0], points[3] - points[1]);
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap.getWidth() == width && bitmap.getHeight() == height) {
            return bitmap;
        }
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        // The input is recycled once a scaled copy exists, so callers must use only the returned
        // bitmap; an unchanged size returns the input untouched.
        bitmap.recycle();
        return scaledBitmap;
    }

    public static void saveLayerCompat(Canvas canvas, RectF bounds, Paint paint, int flags) {
        // Below API 23 the flags overload is used; from 23 on, the flags argument is ignored.
        if (Build.VERSION.SDK_INT < 23) {
            canvas.saveLayer(bounds, paint, flags);
        } else {
            canvas.saveLayer(bounds, paint);
        }
        L.endSection("Utils#saveLayer");
    }
}
