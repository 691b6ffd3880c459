package app.util

import android.content.ContentValues
import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Where the app's files go: the output folder DCIM/VideoCompressor, the app-specific working
 * folders, output names, and saving an export into the MediaStore.
 */
object MediaFiles {
    private const val APP_DATA = "/Android/data/com.videoeditor.reducesizevideo.videocompressor"
    private var tempCount = 0

    /** The folder exports are saved in. */
    @JvmStatic
    fun outputDirectory(): String =
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString() + "/VideoCompressor"

    @JvmStatic
    fun createFolder(path: String) {
        val folder = File(path)
        if (!folder.exists()) {
            folder.mkdirs()
        }
    }

    /** The app-specific external files folder. */
    @JvmStatic
    fun getStoragePath(context: Context): String = context.getExternalFilesDir(null).toString()

    @JvmStatic
    fun getAudioPath(context: Context): String = getStoragePath(context) + APP_DATA + "/audio"

    /** The folder of the encoders' working files, emptied when the app starts. */
    @JvmStatic
    fun getTempVideoPath(context: Context): String = getStoragePath(context) + APP_DATA + "/tempvideo"

    /**
     * From Android 11 on, an export is written to an app-specific file first and then copied into
     * a MediaStore entry under DCIM/VideoCompressor.
     */
    @JvmStatic
    fun useScopedStorage(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

    /** A new, not yet existing working file for an encoder's output; each call gives another one. */
    @JvmStatic
    fun scopedPath(context: Context): String {
        val folder = getTempVideoPath(context)
        createFolder(folder)
        return folder + File.separator + "temp_" + System.currentTimeMillis() + "_" + tempCount++ + ".mp4"
    }

    @JvmStatic
    fun namePrefix(): String = "Video_"

    /** The output name for an edit of [videoPath], e.g. "clip_2024_05_01_10_20_30.mp4". */
    @JvmStatic
    fun fileNameFor(videoPath: String): String =
        File(videoPath).nameWithoutExtension + "_" +
            SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.US).format(Date()) + ".mp4"

    /** Writes [file] into the MediaStore entry [uri]; false when that fails. */
    @JvmStatic
    fun copyToUri(context: Context, uri: Uri, file: File): Boolean = try {
        context.contentResolver.openOutputStream(uri)!!.use { output ->
            file.inputStream().use { it.copyTo(output) }
        }
        true
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }

    /** Publishes the pending MediaStore entry [uri] written for [path], so galleries see it. */
    @JvmStatic
    fun addToGallery(path: String, context: Context, uri: Uri) {
        try {
            val values = ContentValues()
            values.put(MediaStore.MediaColumns.IS_PENDING, 0)
            context.contentResolver.update(uri, values, null, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        MediaScannerConnection.scanFile(context, arrayOf(path), null, null)
    }

    /** Records the video file written at [path] in the MediaStore (before scoped storage). */
    @JvmStatic
    fun insertIntoMediaStore(context: Context, path: String, name: String, size: Long) {
        try {
            val values = ContentValues()
            values.put(MediaStore.MediaColumns.DATA, path)
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            values.put(MediaStore.MediaColumns.MIME_TYPE, "video/*")
            values.put(MediaStore.MediaColumns.SIZE, size)
            values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000)
            context.contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
