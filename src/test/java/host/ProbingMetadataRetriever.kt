package host

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import java.io.File

/**
 * MediaMetadataRetriever reading the real file, as Android's does: setDataSource(path) registers what ffprobe finds
 * there (see [Videos.register]) and fails on a missing file; getFrameAtTime gives the frame of the nearest second.
 * Set for all tests in robolectric.properties.
 */
@Implements(MediaMetadataRetriever::class)
class ProbingMetadataRetriever : ShadowMediaMetadataRetriever() {
    private var frames = 0

    @Implementation
    override fun setDataSource(path: String) {
        require(File(path).isFile) { "cannot open $path" }
        frames = Videos.register(path)?.frames?.size ?: 0
        super.setDataSource(path)
    }

    @Implementation
    override fun getFrameAtTime(timeUs: Long, option: Int): Bitmap? =
        super.getFrameAtTime(((timeUs + 500_000) / 1_000_000).coerceIn(0L, maxOf(frames - 1L, 0L)) * 1_000_000, option)
}
