package app.media.util

import android.content.Context
import android.media.MediaMetadataRetriever
import java.util.Locale

/** Video duration and the size and time texts shown in the app and given to FFmpeg. */
object MediaUtils {
    /** The duration of the video file at [path] in ms, or 0 when it cannot be read. */
    @JvmStatic
    fun getDuration(context: Context?, path: String): Long {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(path)
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0L
        } catch (e: Exception) {
            e.printStackTrace()
            0L
        } finally {
            retriever.release()
        }
    }

    /** A byte count as text, e.g. 1536 gives "1.50 KB" and 512 gives "512 B". */
    @JvmStatic
    fun formatSize(size: Long): String {
        if (size < 1024) return "$size B"
        val units = arrayOf("KB", "MB", "GB", "TB")
        var value = size / 1024.0
        var unit = 0
        while (value >= 1024 && unit < units.size - 1) {
            value /= 1024
            unit++
        }
        return String.format(Locale.US, "%.2f %s", value, units[unit])
    }

    /** Whole seconds as "mm:ss", or "HH:mm:ss" from one hour on, e.g. 75 gives "01:15". */
    @JvmStatic
    fun formatDuration(seconds: Int): String {
        val hours = seconds / 3600
        val minutes = seconds % 3600 / 60
        val secs = seconds % 60
        return if (hours > 0) String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, secs)
        else String.format(Locale.US, "%02d:%02d", minutes, secs)
    }

    /** Milliseconds as "HH:mm:ss.SSS", the time form FFmpeg takes, e.g. 61500 gives "00:01:01.500". */
    @JvmStatic
    fun formatTime(ms: Long): String = String.format(
        Locale.US, "%02d:%02d:%02d.%03d", ms / 3600000, ms % 3600000 / 60000, ms % 60000 / 1000, ms % 1000
    )
}
