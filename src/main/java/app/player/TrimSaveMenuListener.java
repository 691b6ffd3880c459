/*
 * Handles the toolbar's save item by turning the fragment's selected range into an output length
 * in milliseconds and an FFmpeg argument list. There are three modes: reverse and trim keep the
 * selection, while the cut mode removes it. A cut becomes a plain head or tail copy when the
 * selection touches either end. A reversed range over one minute is split into segment jobs plus a
 * concat list, and RenderActivity starts directly. Every other case stores an FFmpegJob in
 * fragment.renderModel and hands off to showAdThen, with a TrimPermissionCallback that later opens
 * that job.
 */
package app.player;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.dalravik.videocompressor.ui.process_video.RenderActivity;
import com.videoeditor.reducesizevideo.videocompressor.R;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

import app.media.util.AdManager;
import app.media.util.CommandBuilder;
import app.media.util.MediaUtils;
import app.model.FFmpegJob;
import app.trim.TrimMode;
import app.util.MediaFiles;
import model.ReverseRenderConfig;

public final class TrimSaveMenuListener implements Toolbar.OnMenuItemClickListener {
    public final TrimVideoFragment fragment;

    public TrimSaveMenuListener(TrimVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // keepHead means only the part before the selection survives, and keepTail means only the
        // part after it survives. endProgress is reused below as the output length, not the slider
        // value.
        boolean keepHead;
        boolean keepTail;
        int endProgress;
        TrimVideoFragment trimVideoFragment = this.fragment;
        // Other menu items, or a click the fragment does not allow, are ignored. Every path of
        // this method returns false.
        if (menuItem.getItemId() != R.id.item_save || !trimVideoFragment.isClickAllowed()) {
            return false;
        }
        // Reverse and trim keep the selection, so the length is end minus start; for example, 5000
        // to 20000 gives 15000 ms.
        if (trimVideoFragment.isReversed || trimVideoFragment.trimType == TrimMode.TRIM) {
            endProgress = trimVideoFragment.endProgress - trimVideoFragment.startProgress;
            keepHead = false;
            keepTail = false;
        } else {
            int start = trimVideoFragment.startProgress;
            // A cut starting at 0 leaves only the tail; for example, a duration of 30000 with end
            // 10000 gives 20000 ms from 10000 onward.
            if (start == 0) {
                endProgress = (int) (trimVideoFragment.durationMs - trimVideoFragment.endProgress);
                keepTail = true;
                keepHead = false;
            } else {
                int end = trimVideoFragment.endProgress;
                long duration = trimVideoFragment.durationMs;
                // A cut reaching the end of the video leaves only the head, whose length is the
                // start position.
                if (end == ((int) duration)) {
                    keepHead = true;
                    keepTail = false;
                    endProgress = start;
                } else {
                    // A middle cut joins both outer parts; for example, duration 30000, start 5000
                    // and end 20000 give 25000 + 5000 - 20000 = 15000 ms.
                    endProgress = (int) ((duration - end) + start);
                    keepHead = false;
                    keepTail = false;
                }
            }
        }
        // Outputs shorter than one second only show a toast, and nothing is rendered. This also
        // catches a cut of the whole video, whose length is 0.
        if (endProgress < 1000) {
            Toast.makeText(trimVideoFragment.requireContext(), trimVideoFragment.getString(R.string.msg_video_duration_equal_0), Toast.LENGTH_SHORT).show();
        } else {
            String fileName = MediaFiles.namePrefix() + MediaFiles.fileNameFor(trimVideoFragment.videoPath);
            String outputDir = MediaFiles.outputDirectory() + File.separator;
            MediaFiles.createFolder(outputDir);
            String outputPath = outputDir + fileName;
            String externalPath = "";
            // externalPath is filled only under scoped storage; the output paths below choose
            // between it and outputPath.
            if (MediaFiles.useScopedStorage()) {
                externalPath = MediaFiles.scopedPath(trimVideoFragment.requireContext());
            }
            if (trimVideoFragment.isReversed && endProgress > 60000) {
                // Long ranges are reversed in one-minute segments that are joined afterwards
                int segmentCount = endProgress / 60000;
                // For example, 150000 ms gives 2 full minutes and a remainder of 30000, which
                // makes 3 segments.
                int remainder = endProgress % 60000;
                if (remainder != 0) {
                    segmentCount++;
                }
                ArrayList segments = new ArrayList();
                // Segment starts step 60000 ms from the selection start; for example, a start of
                // 5000 gives segments at 5000, 65000 and 125000.
                int segmentStart = trimVideoFragment.startProgress;
                for (int index = 0; index < segmentCount; index++) {
                    if (index > 0) {
                        segmentStart += 60000;
                    }
                    int last = segmentCount - 1;
                    // Each segment's output path comes from MediaFiles.scopedPath, whatever the
                    // storage mode.
                    String segmentPath = MediaFiles.scopedPath(trimVideoFragment.requireContext());
                    // The last segment holds the remainder, unless the range splits evenly
                    int segmentLength = (index == last && remainder != 0) ? remainder : 60000;
                    String[] segmentArgs = CommandBuilder.buildArgs(trimVideoFragment.videoPath, segmentPath, trimVideoFragment.isSilent, (long) segmentStart, segmentLength);
                    // Segments use render type 4, the same value given to single reversed renders
                    // further down.
                    segments.add(new FFmpegJob(trimVideoFragment.videoPath, segmentPath, segmentLength, segmentArgs, 4, segmentPath));
                }
                String command = "Command= ";
                if (segments.size() > 0) {
                    // The temp directory is created if missing. video.txt is then deleted because
                    // the writer below opens it in append mode, and a leftover list would add
                    // stale entries.
                    String tempDir = MediaFiles.getTempVideoPath(trimVideoFragment.requireContext());
                    if (tempDir != null) {
                        File file = new File(tempDir);
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                    }
                    new File(tempDir, "video.txt").delete();
                    int size = segments.size();
                    for (int position = 0; position < size; position++) {
                        // Reading index size-1-position means that with 3 segments the list names
                        // segment 2, then 1, then 0.
                        String format = String.format("file '%s'", ((FFmpegJob) segments.get(size - 1 - position)).filePath);
                        Context context = trimVideoFragment.requireContext();
                        if (format != null) {
                            // The directory and the list file are checked and created again on
                            // each pass before appending the line.
                            String listDir = MediaFiles.getTempVideoPath(context);
                            if (listDir != null) {
                                File dir = new File(listDir);
                                if (!dir.exists()) {
                                    dir.mkdirs();
                                }
                            }
                            File listFile = new File(listDir, "video.txt");
                            if (!listFile.exists()) {
                                try {
                                    listFile.createNewFile();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            try {
                                // One line per segment, last segment first so the reversed parts join
                                // into the reversed whole, in the concat demuxer's "file 'path'" form;
                                // write failures are only logged.
                                BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(listFile, true));
                                bufferedWriter.append(format);
                                bufferedWriter.newLine();
                                bufferedWriter.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        int length = ((FFmpegJob) segments.get(position)).commandArgs.length;
                        String argLine = "";
                        for (int argIndex = 0; argIndex < length; argIndex++) {
                            argLine = argLine + " " + ((FFmpegJob) segments.get(position)).commandArgs[argIndex];
                        }
                    }
                    String listDir = MediaFiles.getTempVideoPath(trimVideoFragment.requireContext());
                    if (listDir != null) {
                        File dir = new File(listDir);
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                    }
                    File listFile = new File(listDir, "video.txt");
                    listFile.getAbsolutePath();
                    new File(listFile.getAbsolutePath()).exists();
                    String absolutePath = listFile.getAbsolutePath();
                    String concatOutput;
                    // On API 30 and above the joined file goes to externalPath, and otherwise to
                    // outputPath.
                    if (Build.VERSION.SDK_INT >= 30) {
                        concatOutput = externalPath;
                    } else {
                        concatOutput = outputPath;
                    }
                    // The concat demuxer reads the list, "-safe 0" lets it accept the absolute
                    // segment paths, and "-c copy" joins the segments without re-encoding.
                    String[] concatArgs = {"-f", "concat", "-safe", "0", "-i", absolutePath, "-c", "copy", concatOutput};
                    for (int argIndex = 0; argIndex < 9; argIndex++) {
                        command = command + concatArgs[argIndex] + ' ';
                    }
                    String listPath = listFile.getAbsolutePath();
                    // The config carries the concat arguments, the segment jobs, render type 4,
                    // the list path, both output paths and the total length. RenderActivity
                    // receives it under render type 1, which skips the ad step and renderModel.
                    ReverseRenderConfig renderConfig = new ReverseRenderConfig(concatArgs, segments, 4, listPath, outputPath, externalPath, endProgress);
                    Intent intent = new Intent(trimVideoFragment.requireContext(), RenderActivity.class);
                    intent.putExtra("extra_render_type", 1);
                    intent.putExtra("extra_render_split_reverse", renderConfig);
                    trimVideoFragment.startActivity(intent);
                }
            } else {
                String[] args;
                if (trimVideoFragment.isReversed) {
                    // A reversed range of one minute or less is built as one job covering the
                    // whole selection.
                    args = CommandBuilder.buildArgs(trimVideoFragment.videoPath, MediaFiles.useScopedStorage() ? externalPath : outputPath, trimVideoFragment.isSilent, (long) trimVideoFragment.startProgress, endProgress);
                } else if (trimVideoFragment.trimType != TrimMode.TRIM && !keepHead && !keepTail) {
                    // Cuts out the selected middle part and joins what is left
                    long start = trimVideoFragment.startProgress;
                    long end = trimVideoFragment.endProgress;
                    long duration = trimVideoFragment.durationMs;
                    String dstPath;
                    if (MediaFiles.useScopedStorage()) {
                        dstPath = externalPath;
                    } else {
                        dstPath = outputPath;
                    }
                    // Without audio, only the video stream is trimmed into the parts before start
                    // and after end, then joined. For example, start 5000, end 20000 and duration
                    // 30000 give trim=0:5.0 and trim=20.0:30.0.
                    if (trimVideoFragment.isSilent) {
                        args = new String[]{"-i", trimVideoFragment.videoPath, "-filter_complex",
                                new StringBuilder("[0:v]trim=0:").append(start / 1000.0F)
                                        .append(",setpts=PTS-STARTPTS[v0];[0:v]trim=").append(end / 1000.0F).append(':')
                                        .append(duration / 1000.0F)
                                        .append(",setpts=PTS-STARTPTS[v1];[v0][v1]concat=n=2:v=1[outV]").toString(), "-map",
                                "[outV]", "-preset", "ultrafast", dstPath};
                    } else {
                        // With audio, atrim applies the same two cuts to the audio stream, and
                        // both joined streams are mapped into the output.
                        float startSeconds = start / 1000.0F;
                        float endSeconds = end / 1000.0F;
                        float durationSeconds = duration / 1000.0F;
                        args = new String[]{"-i", trimVideoFragment.videoPath, "-filter_complex",
                                new StringBuilder("[0:v]trim=0:").append(startSeconds)
                                        .append(",setpts=PTS-STARTPTS[v0];[0:a]atrim=0:").append(startSeconds)
                                        .append(",asetpts=PTS-STARTPTS[a0];[0:v]trim=").append(endSeconds).append(':')
                                        .append(durationSeconds).append(",setpts=PTS-STARTPTS[v1];[0:a]atrim=").append(endSeconds)
                                        .append(':').append(durationSeconds)
                                        .append(",asetpts=PTS-STARTPTS[a1];[v0][a0][v1][a1]concat=n=2:v=1:a=1[outV][outA]")
                                        .toString(), "-map", "[outV]", "-map", "[outA]", "-preset", "ultrafast", dstPath};
                    }
                    String command = "Command= ";
                    for (int argIndex = 0; argIndex < args.length; argIndex++) {
                        command = command + args[argIndex] + ' ';
                    }
                } else {
                    // keepHead copies from 0, keepTail copies from the selection end, and trim
                    // mode copies from the selection start. In each case the copy lasts
                    // endProgress milliseconds.
                    long seekStart = keepHead ? 0L : keepTail ? trimVideoFragment.endProgress : trimVideoFragment.startProgress;
                    int start = trimVideoFragment.startProgress;
                    // A selection covering the whole video is rejected here; in practice this is
                    // trim mode, since a whole-video cut already failed the one-second check.
                    if (trimVideoFragment.endProgress - start == ((int) trimVideoFragment.durationMs)) {
                        Toast.makeText(trimVideoFragment.requireContext(), trimVideoFragment.getString(R.string.msg_select_range_you_want_to_trim), Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    long length = endProgress;
                    String dstPath;
                    if (MediaFiles.useScopedStorage()) {
                        dstPath = externalPath;
                    } else {
                        dstPath = outputPath;
                    }
                    // "-ss" placed before "-i" seeks the input, and "-accurate_seek" keeps that
                    // seek exact. "-t" limits the output to the computed length, and
                    // MediaUtils.formatTime formats both times.
                    args = new String[]{"-ss", MediaUtils.formatTime(seekStart), "-accurate_seek", "-i", trimVideoFragment.videoPath, "-t", MediaUtils.formatTime(length),
                            "-preset", "ultrafast", dstPath};
                    String command = "Command= ";
                    for (int argIndex = 0; argIndex < 10; argIndex++) {
                        command = command + args[argIndex] + ' ';
                    }
                }
                // Render type 4 marks reversed output and 2 marks trim or cut output.
                int renderType = trimVideoFragment.isReversed ? 4 : 2;
                // The job is parked on the fragment because TrimPermissionCallback reads
                // renderModel when the ad step finishes.
                trimVideoFragment.renderModel = new FFmpegJob(trimVideoFragment.videoPath, outputPath, (long) endProgress, args, renderType, externalPath);
                // When a save ad is due, an offline non-pro user is sent to the pro screen instead
                // of rendering.
                if (trimVideoFragment.canShowSaveAd()) {
                    if (!AdManager.isNetworkConnected(trimVideoFragment.requireContext()) && !trimVideoFragment.isProUser()) {
                        trimVideoFragment.launchProActivity();
                        return false;
                    }
                }
                // showAdThen gets the fragment's interstitial interval and the callback, which
                // then opens renderModel or the pro screen.
                trimVideoFragment.showAdThen(trimVideoFragment.getInterstitialInterval(), new TrimPermissionCallback(trimVideoFragment));
            }
        }
        // The method returns false even after starting a save.
        return false;
    }
}
