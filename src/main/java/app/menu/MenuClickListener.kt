/*
 * Handles toolbar menu clicks for three screens, and kind decides which screen target is cast to:
 * 1 is the crop fragment, 0 the home activity, and any other value the compressor activity. The
 * crop branch halts playback and checks the selected span. It then builds an ffmpeg argument list
 * into an FFmpegJob stored on the fragment, and reaches the save screen either directly or through
 * an ad. The home and compressor branches send Pro, Settings and Home through interstitial ads,
 * gated by stored preferences. If kind and target do not match, the cast throws
 * ClassCastException.
 */
package app.menu

import android.content.Context
import android.content.Intent
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import app.action.HomeNavigationAction
import app.media.util.AdManager
import app.media.util.MediaUtils
import app.model.FFmpegJob
import app.util.MediaFiles
import com.dalravik.videocompressor.ui.HomeActivity
import ui.crop.CropVideoFragment
import com.dalravik.videocompressor.ui.crop.SaveScreenAction
import com.dalravik.videocompressor.ui.setting.SettingActivity
import com.dalravik.videocompressor.ui.video_compressor.VideoCompressorActivity
import com.videoeditor.reducesizevideo.videocompressor.R
import java.io.File
import exoplayer.BasePlayer
import exoplayer.Player
import exoplayer.ExoPlayerImpl

/**
 * Toolbar menu handler shared by the home, crop and compressor screens; [kind] selects
 * which screen [target] is. Also serves as a callback that hands a held value to a listener.
 */
class MenuClickListener(val target: Any, val kind: Int) :
    Toolbar.OnMenuItemClickListener, BasePlayer.ListenerInvocation {

    /**
     * Every branch returns false, so the click is reported as not consumed whatever action it
     * started.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (kind) {
            1 -> {
                // Crop screen: check the selection, build the crop command and open the save screen.
                target as CropVideoFragment
                // Only the save item acts, and only while isClickAllowed holds; other items fall
                // through to return false.
                if (item.itemId == R.id.item_save && target.isClickAllowed()) {
                    target.mediaPlayer?.playWhenReady = false
                    target.stopPlayback()
                    val lengthVideo = target.cropEnd - target.cropStart
                    // Length is cropEnd minus cropStart in their own units. A span under 1000 only
                    // shows a toast and builds no job, and so does an inverted one where the end
                    // comes before the start.
                    if (lengthVideo < 1000) {
                        Toast.makeText(
                            target.requireContext(),
                            target.getString(R.string.msg_video_duration_equal_0),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        // The output name is the prefix plus a name derived from the source path;
                        // videoPath must be non-null here or the !! throws.
                        val outputName = MediaFiles.namePrefix() +
                            MediaFiles.fileNameFor(target.videoPath!!)
                        val outputDir = MediaFiles.outputDirectory() + File.separator
                        MediaFiles.createFolder(outputDir)
                        var outputPath = outputDir + outputName
                        var outputPlayablePath = ""
                        // With scoped storage, ffmpeg writes to the scoped path and resultPath
                        // carries it; otherwise ffmpeg writes to outputPath and resultPath stays
                        // an empty string.
                        if (MediaFiles.useScopedStorage()) {
                            outputPlayablePath = MediaFiles.scopedPath(target.requireContext())
                        }
                        val actualCrop = target.binding.cropperView.actualCropRect
                        // A missing crop rectangle shows an error toast and pops the fragment
                        // instead of building a job.
                        if (actualCrop == null) {
                            Toast.makeText(
                                target.requireContext(), target.getString(R.string.error),
                                Toast.LENGTH_SHORT
                            ).show()
                            target.popBackStackSafely()
                        } else {
                            // The arguments seek to cropStart with -ss and -accurate_seek before
                            // -i, limit the read to the span with -t, scale and then crop, and
                            // give the output path last. Each trunc(n/2)*2 rounds down to an even
                            // size: a width of 1081 gives trunc(540.5)*2 = 1080. Crop x and y are
                            // truncated to whole pixels.
                            target.renderModel = FFmpegJob(
                                videoPath = target.videoPath!!,
                                output = outputPath,
                                lengthVideo = lengthVideo.toLong(),
                                inputOutputArray = arrayOf(
                                    "-ss",
                                    MediaUtils.formatTime(target.cropStart.toLong()),
                                    "-accurate_seek",
                                    "-t",
                                    MediaUtils.formatTime(lengthVideo.toLong()),
                                    "-i",
                                    target.videoPath!!,
                                    "-filter_complex",
                                    "[0]scale=trunc(${target.videoWidth}/2)*2:" +
                                        "trunc(${target.videoHeight}/2)*2[v1];[v1]crop=" +
                                        "w=trunc(${target.binding.cropperView.actualCropRect.width()
                                            .toInt()}/2)*2:h=trunc(${target.binding.cropperView
                                            .actualCropRect.height().toInt()}/2)*2:x=${
                                        target.binding.cropperView.actualCropRect.left.toInt()}:" +
                                        "y=${target.binding.cropperView.actualCropRect.top.toInt()}",
                                    "-preset",
                                    "ultrafast",
                                    if (MediaFiles.useScopedStorage()) outputPlayablePath else outputPath
                                ),
                                optionType = 3,
                                resultPath = outputPlayablePath
                            )
                            // The save screen opens at once only when a save ad may be shown, no
                            // interstitial is ready and the user is not Pro. In every other case
                            // showAdThen runs first, with a SaveScreenAction that wraps target.
                            if (target.canShowSaveAd() &&
                                !AdManager.isInterstitialReady(target.requireContext()) &&
                                !target.isProUser()
                            ) {
                                target.openSaveScreen()
                            } else {
                                target.showAdThen(target.interstitialInterval, SaveScreenAction(target))
                            }
                        }
                    }
                }
                return false
            }
            0 -> {
                // Home screen: Pro and Settings open directly when the preference is set,
                // otherwise after an interstitial.
                target as HomeActivity
                // Both items read the private "video_maker_preference" file. A missing key counts
                // as false and so sends the user through the interstitial.
                when (item.itemId) {
                    R.id.item_pro -> {
                        val preferences = target.getSharedPreferences(
                            "video_maker_preference", Context.MODE_PRIVATE
                        )
                        val preShowAdPro =
                            preferences.getBoolean("pref_show_ad_pro", false)
                        if (preShowAdPro) {
                            // When the flag is set, the interstitial is only prepared, not shown,
                            // and Premium opens right away.
                            AdManager.prepareInterstitial(target, target.interstitialInterval)
                            target.openPremium()
                        } else {
                            target.showInterstitialAd(
                                target.interstitialInterval, true,
                                ProAdClosedAction(target)
                            )
                        }
                    }
                    R.id.item_setting -> {
                        val preferences = target.getSharedPreferences(
                            "video_maker_preference", Context.MODE_PRIVATE
                        )
                        val preShowFullAdSetting =
                            preferences.getBoolean("pref_show_full_ad_setting", false)
                        if (preShowFullAdSetting) {
                            // Same split as Pro: the flag prepares the ad and starts
                            // SettingActivity directly; otherwise SettingsLaunchAction follows the
                            // interstitial.
                            AdManager.prepareInterstitial(target, target.interstitialInterval)
                            target.startActivity(Intent(target, SettingActivity::class.java))
                        } else {
                            target.showInterstitialAd(
                                target.interstitialInterval, true,
                                SettingsLaunchAction(target)
                            )
                        }
                    }
                }
                return false
            }
            else -> {
                // Compressor screen: the Home item shows an interstitial first.
                target as VideoCompressorActivity
                // Only the Home item is handled; it shows an interstitial with
                // HomeNavigationAction as the follow-up, and other items do nothing.
                if (item.itemId == R.id.item_home) {
                    target.showInterstitialAd(target.interstitialInterval, true,
                        HomeNavigationAction(target))
                }
                return false
            }
        }
    }

    // Passes the value held by the wrapped object to the listener.
    override fun invokeListener(listener: Player.EventListener) {
        // Throws ClassCastException when target is not an ExoPlayerImpl.PlaybackInfoUpdate; kind is not checked here.
        listener.onLoadingChanged((target as ExoPlayerImpl.PlaybackInfoUpdate).playbackInfo.isLoading)
    }
}
