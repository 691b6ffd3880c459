package app.ui;

import ab.o_2;

import app.ffmpeg.FFmpegRun;

import jb.l_2;

public final class PathSelectionCallback implements FFmpegRun.FFmpegListener {
    public final l_2<String, o_2> callback;

    public PathSelectionCallback(l_2<? super String, o_2> function1) {
        this.callback = (l_2<String, o_2>) function1;
    }

    @Override
    public void onFinished(int i, String str) {
        // Forwards only the output path. The result code i is ignored.
        this.callback.l(str);
    }

    @Override
    public void onFinishedWithOrientation(int i, String str, FFmpegRun.Orientation orientation) {
        // Orientation results are not passed on to the callback.
        q4.b_2.o(orientation, "isPortrait");
    }
}
