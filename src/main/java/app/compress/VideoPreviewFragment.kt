/*
 * Builds a lone ImageView in code and has Glide load the VideoItem's path from the fragment
 * arguments into it, scaled to fit.
 */
package app.compress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import app.media.model.VideoItem
import com.bumptech.glide.Glide

/** One page of the converter's pager: a frame of the video given under "extra_video_input". */
class VideoPreviewFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val imageView = ImageView(requireContext())
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        // Throws if the arguments are absent or the key holds no VideoItem.
        val video = requireArguments().getSerializable("extra_video_input") as VideoItem
        Glide.with(this).load(video.path).into(imageView)
        return imageView
    }
}
