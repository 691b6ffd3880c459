// Stands in for com.airbnb.lottie.value.LottieFrameInfo, whose fields ValueCallback sets directly (they are private in Lottie).
package app.animation;

public class FrameInfo<T> {
    public float startFrame;
    public float endFrame;
    public T startValue;
    public T endValue;
    public float linearKeyframeProgress;
    public float interpolatedKeyframeProgress;
    public float overallProgress;
}
