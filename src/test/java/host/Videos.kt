package host

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.os.Environment
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import java.io.File
import java.nio.file.Files
import java.nio.file.StandardCopyOption

/** Real short videos made with Debian's ffmpeg, and their true metadata and frames (ffprobe) for MediaMetadataRetriever. */
object Videos {
    private val cache = File("target/video-cache").absoluteFile

    /** What ffprobe reads from a file; [frames] are PNGs of its frames at 0 s, 1 s, 2 s, ... */
    class Info(val durationMs: Long, val width: Int, val height: Int, val rotation: Int, val audio: Boolean, frames: List<File>) {
        val frames: List<Bitmap> by lazy { frames.map { it.readBytes().let { png -> BitmapFactory.decodeByteArray(png, 0, png.size) } } }
    }

    private val probed = HashMap<String, Info?>()

    /**
     * Makes [name] (mp4, mkv or avi, by its extension) in [folder] under the external storage, e.g. "DCIM/Camera",
     * and adds it to the MediaStore stand-in, as a camera and the media scanner would.
     */
    fun make(folder: String, name: String, seconds: Int = 8, width: Int = 640, height: Int = 360, audio: Boolean = true): File {
        val ext = name.substringAfterLast('.')
        val made = File(cache, "${width}x$height-${seconds}s-$audio.$ext")
        if (!made.exists()) {
            val part = File(cache, "part-${made.name}")
            run(listOf("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "testsrc=size=${width}x$height:rate=25:duration=$seconds") +
                (if (audio) listOf("-f", "lavfi", "-i", "sine=frequency=440:duration=$seconds") else listOf()) +
                (if (ext == "avi") listOf("-c:v", "mpeg4", "-c:a", "libmp3lame") else listOf("-c:v", "libx264", "-pix_fmt", "yuv420p", "-c:a", "aac")) +
                part.path)
            part.renameTo(made)
        }
        val file = File(Environment.getExternalStorageDirectory(), "$folder/$name")
        file.parentFile!!.mkdirs()
        Files.copy(made.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING)
        MediaStoreStandIn.add(file)
        return file
    }

    /** Registers duration, size, rotation and frames of the video at [path] for MediaMetadataRetriever.setDataSource([path]). */
    fun register(path: String): Info? {
        val info = probe(File(path)) ?: return null
        val keys = mapOf(MediaMetadataRetriever.METADATA_KEY_DURATION to info.durationMs, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH to info.width,
            MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT to info.height, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION to info.rotation,
            MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO to "yes", MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO to if (info.audio) "yes" else null)
        keys.forEach { (key, value) -> if (value != null) ShadowMediaMetadataRetriever.addMetadata(path, key, value.toString()) }
        info.frames.forEachIndexed { i, frame -> ShadowMediaMetadataRetriever.addFrame(path, i * 1_000_000L, frame) }
        return info
    }

    /** Reads [file] with ffprobe (null when it is no video); once for each file content. */
    fun probe(file: File): Info? = synchronized(probed) {
        val key = "${file.absolutePath}:${file.length()}:${file.lastModified()}"
        probed.getOrPut(key) {
            if (!file.isFile || file.length() == 0L) return null
            val out = run(listOf("ffprobe", "-v", "error", "-show_entries", "stream=codec_type,width,height:stream_side_data=rotation:format=duration",
                "-of", "default=nw=1", file.path))
            val lines = out.lines().filter { '=' in it }.map { it.substringBefore('=') to it.substringAfter('=') }
            val value = lines.toMap()
            val width = value["width"]?.toIntOrNull() ?: return null
            val frames = File(cache, "frames/${key.hashCode()}")
            if (!frames.isDirectory) {
                frames.mkdirs()
                run(listOf("ffmpeg", "-v", "error", "-i", file.path, "-vf", "fps=1", "$frames/%03d.png"))
            }
            Info(((value["duration"]?.toDoubleOrNull() ?: 0.0) * 1000).toLong(), width, value["height"]!!.toInt(),
                ((360 - (value["rotation"]?.toIntOrNull() ?: 0)) % 360), ("codec_type" to "audio") in lines, frames.listFiles()!!.sorted())
        }
    }

    private fun run(command: List<String>): String {
        cache.mkdirs()
        val process = ProcessBuilder(command).redirectErrorStream(true).start()
        val out = process.inputStream.bufferedReader().readText()
        check(process.waitFor() == 0) { "$command: $out" }
        return out
    }
}
