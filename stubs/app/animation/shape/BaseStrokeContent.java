// Stands in for com.airbnb.lottie.animation.content.BaseStrokeContent (its constructor and paint are package-private in Lottie).
package app.animation.shape;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.List;

import app.media.util.DrawUtils;
import app.media.util.MathUtils;

/**
 * The stroke paint (cap, join, miter) with an animated opacity and width. No path is handed to this content by the
 * copies, so draw only brings the paint to the current frame.
 */
public abstract class BaseStrokeContent implements BaseKeyframeAnimation.AnimationListener {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final LottieDrawable drawable;
    private final BaseKeyframeAnimation<?, Integer> opacityAnimation;
    private final BaseKeyframeAnimation<?, Float> widthAnimation;

    /**
     * dashPattern and dashOffset are ignored here; Lottie animates them and sets a dash path
     * effect on the paint.
     */
    public BaseStrokeContent(LottieDrawable drawable, BaseLayer layer, Paint.Cap cap, Paint.Join join,
                             float miterLimit, AnimatableIntegerValue opacity, AnimatableFloatValue width,
                             List<AnimatableFloatValue> dashPattern, AnimatableFloatValue dashOffset) {
        this.drawable = drawable;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(cap);
        paint.setStrokeJoin(join);
        paint.setStrokeMiter(miterLimit);
        opacityAnimation = opacity.createAnimation();
        widthAnimation = width.createAnimation();
        layer.addAnimation(opacityAnimation);
        layer.addAnimation(widthAnimation);
        opacityAnimation.addUpdateListener(this);
        widthAnimation.addUpdateListener(this);
    }

    public abstract String getName();

    @Override
    public void onValueChanged() {
        drawable.invalidateSelf();
    }

    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        // Opacity is a percentage of the parent's alpha.
        int alpha = (int) (parentAlpha / 255f * opacityAnimation.getValue() / 100f * 255);
        paint.setAlpha(MathUtils.clampInt(alpha, 0, 255));
        paint.setStrokeWidth(widthAnimation.getValue() * DrawUtils.getMatrixScale(parentMatrix));
    }

    @SuppressWarnings("unchecked")
    public <T> void addValueCallback(T property, LottieValueCallback<T> callback) {
        // Other properties, such as COLOR_FILTER, are ignored here, whereas Lottie's
        // BaseStrokeContent handles them.
        if (property == LottieProperty.OPACITY) {
            opacityAnimation.setValueCallback((LottieValueCallback<Integer>) callback);
        } else if (property == LottieProperty.STROKE_WIDTH) {
            widthAnimation.setValueCallback((LottieValueCallback<Float>) callback);
        }
    }
}
