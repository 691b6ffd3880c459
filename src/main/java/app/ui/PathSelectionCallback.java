/*
 * Adapts an FFmpeg completion listener to a one-argument Kotlin callback. onFinished passes the
 * output string on, while onFinishedWithOrientation only checks that orientation is non-null and
 * calls nothing.
 */
package app.ui;

import app.ffmpeg.FFmpegRun;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PathSelectionCallback implements FFmpegRun.FFmpegListener {
    public final Function1<String, Unit> callback;

    public PathSelectionCallback(Function1<? super String, Unit> callback) {
        this.callback = (Function1<String, Unit>) callback;
    }

    @Override
    public void onFinished(int returnCode, String output) {
        // Forwards only the output path. The result code returnCode is ignored.
        this.callback.invoke(output);
    }

    @Override
    public void onFinishedWithOrientation(int returnCode, String output, FFmpegRun.Orientation orientation) {
        Intrinsics.checkNotNullParameter(orientation, "isPortrait");
    }
}
