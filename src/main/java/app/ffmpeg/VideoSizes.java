/*
 * Computes output frame sizes for re-encoding. It can scale by a percentage or a divisor, list
 * candidate resolutions, read a file's stored width and height, or fit a target dimension to the
 * aspect ratio. resolveVideoSize uses an explicit scale string when one is given. Otherwise it
 * falls back to readVideoSize, which returns -1 by -1 when the file cannot be read.
 */
package app.ffmpeg;

import android.media.MediaMetadataRetriever;


import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import model.FrameSize;

public final class VideoSizes {
    /**
     * Width is scaled by percent with integer division, and height follows from the original
     * aspect ratio; then both drop to even values. Example: 50 percent of 1921 by 1080 gives width
     * 960 and height 960 / 1.7787 = 539.7, truncated to 539 and lowered to 538.
     */
    public static final FrameSize sizeByPercent(int percent, int width, int height) {
        // Calculate new width based on percentage
        int newWidth = (percent * width) / 100;
        // Calculate new height keeping the aspect ratio
        int newHeight = (int) (newWidth / (width * 1.0f / height));

        // round width and height down to even values
        if (newWidth % 2 != 0) {
            newWidth--;
        }
        if (newHeight % 2 != 0) {
            newHeight--;
        }

        return new FrameSize(newWidth, newHeight);
    }

    /**
     * Size reduced by division factor
     */
    public static final FrameSize sizeByDivisor(int divisor, int width, int height) {
        // Integer division truncates. For 1920 by 1080 with divisor 4 this gives 480 by 270, and
        // 270 becomes 268. A divisor of 0 throws ArithmeticException.
        int newWidth = width / divisor;
        int newHeight = height / divisor;

        // round width and height down to even values
        if (newWidth % 2 != 0) {
            newWidth--;
        }
        if (newHeight % 2 != 0) {
            newHeight--;
        }

        return new FrameSize(newWidth, newHeight);
    }

    public static final ArrayList getResolutionOptions(int width, int height, boolean showAll) {
        ArrayList listResolution = CollectionsKt.arrayListOf(1080, 960, 720, 640, 480, 360, 320, 240);
        if (showAll) {
            return listResolution;
        }

        // Integer division gives 0 when width is below height and at least 1 otherwise, so for
        // positive sizes landscape means width is at least height. A height of 0 throws
        // ArithmeticException.
        int ratio = width / height;
        boolean isLandscape = ratio > 0;
        ArrayList listResolutionOutput = new ArrayList();

        for (int i = 0; i < listResolution.size(); i++) {
            if (isLandscape) {
                Object value = listResolution.get(i);
                Intrinsics.checkNotNullExpressionValue(value, "listResolution[i]");
                if (((Number) value).intValue() < height) {
                    listResolutionOutput.add(listResolution.get(i));
                }
            } else {
                Object value = listResolution.get(i);
                Intrinsics.checkNotNullExpressionValue(value, "listResolution[i]");
                if (((Number) value).intValue() < width) {
                    listResolutionOutput.add(listResolution.get(i));
                }
            }
        }
        // Only values strictly below the short side pass the filter, and the short side is then
        // put first, so it appears once. Example: 1920 by 1080 yields 1080, 960, 720, 640, 480,
        // 360, 320, 240.
        if (isLandscape) {
            listResolutionOutput.add(0, Integer.valueOf(height));
        } else {
            listResolutionOutput.add(0, Integer.valueOf(width));
        }

        return listResolutionOutput;
    }

    /**
     * read video size
     */
    public static final FrameSize readVideoSize(String path, FFmpegRun.Orientation stateVideo) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);

            String widthStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            // A missing width or height key leaves that side at 0. A value that is not an integer
            // throws and falls to the catch below.
            int width = 0;
            if (widthStr != null) {
                width = Integer.parseInt(widthStr);
            }

            String heightStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);

            int height = 0;
            if (heightStr != null) {
                height = Integer.parseInt(heightStr);
            }

            retriever.release();

            FrameSize settings;
            // NONE and LANDSCAPE keep the stored order. Every other orientation returns the
            // swapped pair (height, width), whichever side is larger.
            if (stateVideo == FFmpegRun.Orientation.NONE || stateVideo == FFmpegRun.Orientation.LANDSCAPE) {
                settings = new FrameSize(width, height);
            } else {
                if (height > width) {
                    settings = new FrameSize(height, width);
                } else {
                    settings = new FrameSize(height, width);
                }
            }
            return settings;
        } catch (Exception e) {
            e.printStackTrace();
            // Errors from this cleanup release are ignored, so the fallback size is still
            // returned.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
            return new FrameSize(-1, -1);
        }
    }

    public static final FrameSize computeTargetSize(int width, int height, int divisor, FFmpegRun.Orientation stateVideo) {
        float videoWHRatio;

        Intrinsics.checkNotNullParameter(stateVideo, "stateVideo");

        if (stateVideo == FFmpegRun.Orientation.NONE || stateVideo == FFmpegRun.Orientation.LANDSCAPE) {
            videoWHRatio = width * 1.0f / height;
        } else {
            videoWHRatio = height * 1.0f / width;
        }

        FrameSize settings;
        // Example: LANDSCAPE 1920 by 1080 with divisor 720 gives a ratio of 1.7778 and a result of
        // 1280 by 720. Another orientation with 1080 by 1920 and divisor 720 gives 720 by 1280.
        if (stateVideo != FFmpegRun.Orientation.NONE && stateVideo != FFmpegRun.Orientation.LANDSCAPE) {
            if (videoWHRatio > 0) {
                int newWidth = (int) (divisor * videoWHRatio);
                if (newWidth % 2 != 0) {
                    newWidth--;
                }
                settings = new FrameSize(divisor, newWidth);
            } else {
                int newHeight = (int) (divisor * videoWHRatio);
                if (newHeight % 2 != 0) {
                    newHeight--;
                }
                settings = new FrameSize(newHeight, divisor);
            }
        } else {
            if (videoWHRatio > 0) {
                int newHeight = (int) (divisor * videoWHRatio);
                if (newHeight % 2 != 0) {
                    newHeight--;
                }
                settings = new FrameSize(newHeight, divisor);
            } else {
                int newWidth = (int) (divisor * videoWHRatio);
                if (newWidth % 2 != 0) {
                    newWidth--;
                }
                settings = new FrameSize(divisor, newWidth);
            }
        }


        return settings;
    }


    /**
     * A scale of 1280x720 splits into two parts and becomes 1280 by 720 without reading the file.
     * A null or empty scale, or a split that does not give exactly two parts, reads the size from
     * path instead. Parts that are not integers throw NumberFormatException, which is not caught
     * here.
     */
    public static final FrameSize resolveVideoSize(
            String scale, String path, FFmpegRun.Orientation stateVideo
    ) {
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(stateVideo, "stateVideo");
        FrameSize size = null;
        // scale has the form "<width>x<height>"
        if (scale != null && scale.length() != 0) {
            List parts = StringsKt.split(scale, new String[]{"x"}, false, 0);

            if (parts.size() == 2) {
                size = new FrameSize(Integer.parseInt((String) parts.get(0)),
                        Integer.parseInt((String) parts.get(1)));
            } else {
                return readVideoSize(path, stateVideo);
            }
        } else {
            return readVideoSize(path, stateVideo);
        }

        return size;

    }
}
