// Stand-in for com.arthenica.mobileffmpeg.Statistics (mobile-ffmpeg, not served here).
package com.arthenica.mobileffmpeg;

/** One progress report of a running command: the time (ms) reached. */
public class Statistics {
    private final int time;

    public Statistics(int time) {
        this.time = time;
    }

    public int getTime() {
        return time;
    }
}
