// Stand-in for com.arthenica.mobileffmpeg.Statistics (mobile-ffmpeg, not served here).
package com.arthenica.mobileffmpeg;

/** One progress report of a running command: frame number, fps, quality, size (bytes), time (ms), kbit/s, speed. */
public class Statistics {
    private final int videoFrameNumber;
    private final float videoFps;
    private final float videoQuality;
    private final long size;
    private final int time;
    private final double bitrate;
    private final double speed;

    public Statistics(int videoFrameNumber, float videoFps, float videoQuality, long size, int time, double bitrate,
            double speed) {
        this.videoFrameNumber = videoFrameNumber;
        this.videoFps = videoFps;
        this.videoQuality = videoQuality;
        this.size = size;
        this.time = time;
        this.bitrate = bitrate;
        this.speed = speed;
    }

    public int getVideoFrameNumber() {
        return videoFrameNumber;
    }

    public float getVideoFps() {
        return videoFps;
    }

    public float getVideoQuality() {
        return videoQuality;
    }

    public long getSize() {
        return size;
    }

    public int getTime() {
        return time;
    }

    public double getBitrate() {
        return bitrate;
    }

    public double getSpeed() {
        return speed;
    }
}
