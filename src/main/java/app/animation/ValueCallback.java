/*
 * Supplies a value for an animated property. getValueInternal copies the keyframe's frames, values
 * and progresses into the one reused frameInfo and passes it to getValue, which by default ignores
 * it and returns the fixed value.
 */
package app.animation;

public class ValueCallback<T> {

    public T value;

    public final FrameInfo<T> frameInfo = new FrameInfo<>();

    public ValueCallback() {
        value = null;
    }

    public ValueCallback(T staticValue) {
        value = staticValue;
    }

    public final T getValueInternal(float startFrame, float endFrame, T startValue, T endValue,
                          float linearKeyframeProgress, float interpolatedKeyframeProgress, float overallProgress) {

        // frameInfo is overwritten on every call, so it holds only the latest call's data.
        frameInfo.startFrame = startFrame;
        frameInfo.endFrame = endFrame;
        frameInfo.startValue = startValue;
        frameInfo.endValue = endValue;
        frameInfo.linearKeyframeProgress = linearKeyframeProgress;
        frameInfo.interpolatedKeyframeProgress = interpolatedKeyframeProgress;
        frameInfo.overallProgress = overallProgress;
        return getValue(frameInfo);
    }

    public T getValue(FrameInfo<T> frameInfo) {
        return value;
    }
}
