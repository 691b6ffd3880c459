package app.ui;

import app.ffmpeg.FFmpegRun;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PathSelectionCallback implements FFmpegRun.FFmpegListener {
    public final Function1<String, Unit> callback;

    public PathSelectionCallback(Function1<? super String, Unit> function1) {
        this.callback = (Function1<String, Unit>) function1;
    }

    @Override
    public void onFinished(int i, String str) {
        // Forwards only the output path. The result code i is ignored.
        this.callback.invoke(str);
    }

    @Override
    public void onFinishedWithOrientation(int i, String str, FFmpegRun.Orientation orientation) {
        // Orientation results are not passed on to the callback.
        Intrinsics.checkNotNullParameter(orientation, "isPortrait");
    }
}
