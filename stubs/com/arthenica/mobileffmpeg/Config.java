// Stand-in for com.arthenica.mobileffmpeg.Config (mobile-ffmpeg, not served here).
package com.arthenica.mobileffmpeg;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs the same arguments with Debian's /usr/bin/ffmpeg as a process, its stdin read from /dev/null so it never
 * waits on it (an existing output without "-y" is refused). Its merged stdout and stderr is the last command output, and each
 * progress line ("frame=... size=... time=... bitrate=... speed=...") hands its time to the statistics callback.
 */
public class Config {
    public static final int RETURN_CODE_CANCEL = 255;

    private static final Pattern TIME = Pattern.compile("time=\\s*(\\S+)");

    private static volatile StatisticsCallback statisticsCallback;
    private static volatile Process process;
    private static volatile boolean cancelled;
    private static volatile String lastCommandOutput;

    public static void enableStatisticsCallback(StatisticsCallback newStatisticsCallback) {
        statisticsCallback = newStatisticsCallback;
    }

    /** Runs ffmpeg with {@code arguments} (without the program name) and waits; returns its exit code. */
    public static int nativeFFmpegExecute(String[] arguments) {
        List<String> command = new ArrayList<>();
        command.add("/usr/bin/ffmpeg");
        for (String argument : arguments) {
            command.add(argument);
        }
        StringBuilder output = new StringBuilder();
        cancelled = false;
        try {
            Process running = new ProcessBuilder(command).redirectErrorStream(true)
                    .redirectInput(new File("/dev/null")).start();
            process = running;
            Reader reader = new InputStreamReader(running.getInputStream(), StandardCharsets.UTF_8);
            StringBuilder line = new StringBuilder();
            int c;
            while ((c = reader.read()) != -1) {
                output.append((char) c);
                if (c == '\r' || c == '\n') {
                    reportStatistics(line.toString());
                    line.setLength(0);
                } else {
                    line.append((char) c);
                }
            }
            reportStatistics(line.toString());
            int returnCode = running.waitFor();
            return cancelled ? RETURN_CODE_CANCEL : returnCode;
        } catch (IOException e) {
            if (cancelled) {
                return RETURN_CODE_CANCEL;
            }
            output.append(e);
            return 1;
        } catch (InterruptedException e) {
            process.destroy();
            Thread.currentThread().interrupt();
            return RETURN_CODE_CANCEL;
        } finally {
            process = null;
            lastCommandOutput = output.toString();
        }
    }

    /** Stops the running command, which then returns {@link #RETURN_CODE_CANCEL}. */
    public static void nativeFFmpegCancel() {
        Process running = process;
        if (running != null) {
            cancelled = true;
            running.destroy();
        }
    }

    public static String getNativeLastCommandOutput() {
        return lastCommandOutput;
    }

    private static void reportStatistics(String line) {
        StatisticsCallback callback = statisticsCallback;
        Matcher matcher = TIME.matcher(line);
        if (callback == null || !(line.startsWith("frame=") || line.startsWith("size=")) || !matcher.find()) {
            return;
        }
        int time = 0;
        try {
            time = parseTime(matcher.group(1));
        } catch (NumberFormatException e) {
            // "N/A": the time stays 0
        }
        callback.apply(new Statistics(time));
    }

    /** "HH:MM:SS.cc" (maybe negative) to milliseconds. */
    private static int parseTime(String value) {
        boolean negative = value.startsWith("-");
        String[] parts = value.substring(negative ? 1 : 0).split(":");
        if (parts.length != 3) {
            throw new NumberFormatException(value);
        }
        double seconds = Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60 + Double.parseDouble(parts[2]);
        int millis = (int) Math.round(seconds * 1000);
        return negative ? -millis : millis;
    }
}
