/*
 * Lets the user page through a batch of chosen videos, pick an output format, target resolution
 * and codec, and then turns every video into one compression job with its own output path.
 * setupViews copies the video list from the fragment arguments, fills the preview pager, routes
 * the four option rows to onClick and, for non-pro users, sizes and loads a banner. The option
 * dialogs only store choices in outputSelection, selectedResolution and selectedCodec. The
 * compress row reads those values when it rebuilds compressModels, one CompressToolModel per
 * input. That list then goes either to showAdThen or, through openSaveSettings and
 * activityLauncher, to ProdActivity; openCompressor starts VideoCompressorActivity for a given
 * batch.
 */
package ui.converter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.ads.BannerAd
import app.binding.FragmentVideoConverterBinding
import app.compress.VideoPreviewFragment
import app.ffmpeg.VideoSizes.computeTargetSize
import app.ffmpeg.VideoSizes.getResolutionOptions
import app.ffmpeg.VideoSizes.resolveVideoSize
import app.media.model.OutputRequest
import app.media.model.OutputSelection
import app.media.model.VideoItem
import app.media.util.AdManager
import app.media.util.CommandBuilder
import app.splash.ProxyCallback
import app.ui.FormatDialog
import app.ui.FormatPickerDialog
import app.ui.ResolutionDialog
import ui.base.BaseAdFragment
import com.dalravik.videocompressor.models.CompressToolModel
import com.dalravik.videocompressor.provider.VideoCompressorApplication
import com.dalravik.videocompressor.ui.ToolType
import com.google.android.gms.ads.AdSize
import com.dalravik.videocompressor.ui.adapter.ProdActivity
import com.dalravik.videocompressor.ui.select_media.SelectMediaActivity
import com.dalravik.videocompressor.ui.video_compressor.VideoCompressorActivity
import com.videoeditor.reducesizevideo.videocompressor.R
import dialogs.CodecPickerDialog
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

/**
 * Acts as the click listener for its own option rows, so every row tap goes through onClick and is
 * told apart by view id.
 */
class VideoConverterFragment
    : BaseAdFragment<FragmentVideoConverterBinding>(), View.OnClickListener {

    // Holds a copy of the argument list made in setupViews; the pager, the navigation arrows, the
    // counter text and each compression batch all read from it.
    var videoInputList = ArrayList<VideoItem>()
    // Index of the page shown in the pager, written only by onPageSelected. updateNavigation uses
    // it to choose which arrows to show.
    @JvmField var currentIndex = 0

    // Format chosen from a non-premium entry. While null, or while it marks the original format,
    // every output keeps the extension of its own input file.
    var outputSelection: OutputSelection? = null
    // Receives only premium picks. The compression code never reads it, so a premium pick leaves
    // the extension chosen by outputSelection unchanged.
    var selectedOutput: OutputSelection? = null

    // Target height in the form shown as "720P"; -1 keeps the source size, and then the command is
    // built with w and h of -1 and the scale flag false.
    var selectedResolution = -1
    // The codec picked in CodecPickerDialog (the codec row), handed to CommandBuilder.
    var selectedCodec = "libx264"
    // When false, FormatPickerDialog is opened with allowAllFormats false, for pro and non-pro
    // users alike.
    var allowAds = true

    // Registered in a property initializer, so it exists before the fragment is started, which the
    // result API requires. Results from ProdActivity go to ProxyCallback.
    val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ProxyCallback(this))

    // Rebuilt from empty on each confirmed compress dialog. The collision check for original names
    // also searches it, so two inputs in one batch never get the same path.
    @JvmField var compressModels = ArrayList<CompressToolModel>()

    // Uses requireContext, so it throws if called before the fragment is attached.
    override fun createBinding(): FragmentVideoConverterBinding =
        FragmentVideoConverterBinding.inflate(LayoutInflater.from(requireContext()))

    // Leaves the screen if the arguments are missing or the list is empty. Otherwise it wires the
    // pager, the arrows and the toolbar, then sets up the banner area.
    @SuppressLint("SetTextI18n")
    override fun setupViews() {
        if (arguments == null) {
            popBackStackSafely()
            return
        }

        // The unchecked cast plus the non-null assertion below mean a missing
        // "extra_video_input_list" key throws instead of leaving the screen.
        val list =
            requireArguments().getSerializable("extra_video_input_list") as ArrayList<VideoItem>?

        if (list!!.isEmpty()) {
            popBackStackSafely()
            return
        }

        // Clearing first keeps the list from being doubled if setupViews runs again on the same
        // fragment instance.
        videoInputList.clear()
        videoInputList.addAll(list)

        binding.layoutEncodeInfo.setOnClickListener(this)
        binding.layoutSelectResolution.setOnClickListener(this)
        binding.tvCompress.setOnClickListener(this)
        binding.layoutCodec.setOnClickListener(this)

        // The adapter holds the same list object as videoInputList, so its page count always
        // matches the counter text.
        val adapter = ConverterPagerAdapter(childFragmentManager, requireContext(), videoInputList)
        binding.viewPager.let { viewPager ->
            viewPager.adapter = adapter
            // Sets the limit to the number of videos, so every preview page stays alive while the
            // user swipes. With 5 videos, all 5 preview fragments are kept.
            viewPager.offscreenPageLimit = videoInputList.size
            viewPager.setCurrentItem(DEFAULT_POSITION)
            viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // The only place currentIndex changes; the arrow buttons below also end up here
                // because setCurrentItem fires this callback.
                override fun onPageSelected(position: Int) {
                    currentIndex = position
                    updateNavigation()
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
        }

        // Each arrow moves one page from the pager's own current item, not from currentIndex.
        // updateNavigation hides the arrow that would step past either end.
        binding.viewPreviousThumb.setOnClickListener {
            binding.viewPager.getCurrentItem().let { previousItem ->
                binding.viewPager.setCurrentItem(previousItem - 1)
            }
        }
        binding.viewNextThumb.setOnClickListener {
            binding.viewPager.getCurrentItem().let { nextItem ->
                binding.viewPager.setCurrentItem(nextItem + 1)
            }
        }

        updateNavigation()
        // Forwards to the dispatcher, so the toolbar arrow runs the same callback that onAttach
        // registers.
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // Pro users get no banner, and the loading placeholder is hidden.
        if (isProUser()) {
            binding.textAdLoading.visibility = View.GONE
        } else {
            val display = requireActivity().windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)

            // The adaptive banner API takes its width in dp. For example, 1080 px at density 2.75
            // gives 392 dp.
            val density: Float = outMetrics.density
            val adWidthPixels = outMetrics.widthPixels.toFloat()
            val adWidth = (adWidthPixels / density).toInt()
            val bannerAdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireContext(), adWidth)

            // The placeholder is given the full screen width in pixels and the banner's own pixel
            // height, so it takes the space of the ad before the ad loads.
            val params: ViewGroup.LayoutParams = binding.textAdLoading.layoutParams
            params.width = adWidthPixels.toInt()
            params.height = bannerAdSize.getHeightInPixels(requireContext())
            binding.textAdLoading.invalidate()

            // Builds the banner in layoutBannerAd with a ConverterBannerCallback bound to this
            // fragment. Either branch below loads it.
            val bannerAd = BannerAd(requireActivity(), binding.layoutBannerAd, null)
            bannerAd.listener = ConverterBannerCallback(this)
            bannerAd.adView.adUnitId = "ca-app-pub-0000000000000000/0000000000"

            var saveCallEnabled = false
            val applicationContext = requireActivity().application
            if (applicationContext is VideoCompressorApplication) {
                val adConfig = applicationContext.adConfig
                if (adConfig != null) {
                    saveCallEnabled = adConfig.useCollapseBanner
                }
            }

            if (AdManager.isProUser(requireContext()) || !saveCallEnabled) {
                bannerAd.load()
            } else {
                //load ad
                bannerAd.load()
            }
        }
    }

    // Wraps the batch in an OutputRequest with the value 1 and opens VideoCompressorActivity with
    // render type 0.
    fun openCompressor(mCompressModels: ArrayList<CompressToolModel>) {
        val videoCompressInfo = OutputRequest(mCompressModels, 1)
        val intent = Intent(requireContext(), VideoCompressorActivity::class.java)
        intent.putExtra("extra_render_type", 0)
        intent.putExtra("extra_render_model", videoCompressInfo)
        startActivity(intent)

        // For non-pro users, a batch of more than two videos also finishes the host activity. With
        // 3 inputs the picker closes behind the compressor; with 2 it stays open.
        val tempInstance = VideoCompressorApplication.getInstance()
        if (!tempInstance.isProUser()) {
            if (videoInputList.size > 2) {
                requireActivity().finish()
            }
        }
    }

    // Shows or hides the arrows from currentIndex and list size, then writes a one-based counter.
    fun updateNavigation() {
        // A single video needs no paging, so both arrows are hidden.
        if (videoInputList.size == 0 || videoInputList.size == 1) {
            binding.run {
                viewPreviousThumb.visibility = View.GONE
                viewNextThumb.visibility = View.GONE
            }
        } else if (videoInputList.size > 0) {
            // For 4 videos: index 0 shows only next, index 1 or 2 shows both arrows, and index 3
            // shows only previous.
            if (currentIndex >= 1 && currentIndex < videoInputList.size - 1) {
                binding.run {
                    viewPreviousThumb.visibility = View.VISIBLE
                    viewNextThumb.visibility = View.VISIBLE
                }
            } else if (currentIndex >= 1 && currentIndex == videoInputList.size - 1) {
                binding.run {
                    viewPreviousThumb.visibility = View.VISIBLE
                    viewNextThumb.visibility = View.GONE
                }
            } else if (currentIndex == 0) {
                binding.run {
                    viewPreviousThumb.visibility = View.GONE
                    viewNextThumb.visibility = View.VISIBLE
                }
            }
        }

        // Index 2 of 3 videos shows "3/3".
        binding.textCount.text = "${currentIndex + 1}/${videoInputList.size}"
    }

    // Registers the back handler once the fragment is attached, because the dispatcher belongs to
    // the host activity.
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Passing the fragment as lifecycle owner removes the callback when the fragment is
        // destroyed. Because it is enabled, it takes the press away from the activity's default
        // handling.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Only SelectMediaActivity gets the press forwarded. In any other host the press
                // is consumed and nothing happens.
                if (requireActivity() is SelectMediaActivity) {
                    (requireActivity() as SelectMediaActivity).handleBackPress()
                }
            }
        })
    }

    companion object {
        const val DEFAULT_POSITION = 0

        /**
         * Static so Java callers can reach it. The fragment must be attached, since it calls
         * requireContext.
         */
        @JvmStatic
        fun openSaveSettings(fragment: VideoConverterFragment) {
            // The "extra_open_from_save" flag tells ProdActivity it was opened from the save step;
            // its result comes back through activityLauncher.
            val intent = Intent(fragment.requireContext(), ProdActivity::class.java)
            intent.putExtra("extra_open_from_save", true)
            fragment.activityLauncher.launch(intent, null)
        }
    }

    // One VideoPreviewFragment per video. The FragmentManager must not be null because of the
    // assertion below. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches
    // the resumed state.
    class ConverterPagerAdapter(
        fm: FragmentManager?,
        @Suppress("UNUSED_PARAMETER") context: Context,
        val items: ArrayList<VideoItem>
    ) :
        FragmentPagerAdapter(fm!!, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int {
            return items.size
        }

        /**
         * Each page receives its VideoItem under "extra_video_input". The pager, not this method,
         * keeps the created fragment for later use.
         */
        override fun getItem(position: Int): Fragment {
            val item = items[position]
            val args = Bundle()
            args.putSerializable("extra_video_input", item)
            return VideoPreviewFragment().apply { arguments = args }
        }
    }

    // The compress row builds the batch; the other three rows only store a choice and update their
    // label.
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tvCompress -> {
                // FormatDialog returns the name the user typed and whether original names should
                // be kept. The work below runs only after it is confirmed.
                FormatDialog(false, videoInputList, requireActivity()) { originalName, isOriginalName ->
                    if (!isClickAllowed()) {
                        return@FormatDialog
                    }

                    // Clearing the list here means a second compress tap replaces the earlier
                    // batch instead of adding to it.
                    compressModels.clear()
                    // The studio tab the exports are filed under: 0 Compress, 1 Convert.
                    val exportType =
                        if ((requireActivity() as? SelectMediaActivity)?.tool == ToolType.CONVERT) 1 else 0

                    // A single video always uses the typed name; isOriginalName is read only in
                    // the batch branch.
                    if (videoInputList.size == 1) {
                        // The extension comes out without a leading dot. For "/x/clip.MOV" the
                        // fallback gives ".MOV", and removing dots leaves "MOV"; with no dot at
                        // all, ".mp4" becomes "mp4".
                        val ext = outputSelection?.let { selection ->
                            if (!selection.isOriginal) selection.format else null
                        } ?: run {
                            val path = videoInputList[0].path
                            var result = ".mp4"
                            try {
                                val index = path.lastIndexOf(".")
                                if (index != -1) {
                                    result = "." + path.substring(index + 1)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            if (result.contains(".")) {
                                result.replace(".", "")
                            } else {
                                result
                            }
                        }

                        // Outputs go to a VideoCompressor folder under the public DCIM directory,
                        // created on first use.
                        val folderDestination = run {
                            val folder = StringBuilder()
                            folder.append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM))
                                .append("/VideoCompressor")
                            val folderPath = folder.toString()
                            val folderFile = File(folderPath)
                            if (!folderFile.exists()) {
                                folderFile.mkdirs()
                            }
                            folderPath
                        }

                        // Existing files are never overwritten: "(1)" is added until the path is
                        // free. If trip.mp4 and trip(1).mp4 both exist, the output becomes
                        // trip(1)(1).mp4.
                        var destinationFile = folderDestination + File.separator + originalName + '.' + ext
                        var fileCount = File(destinationFile)
                        val tempOriginalName = originalName

                        var tempOriginalNameChanged = tempOriginalName
                        while (fileCount.exists()) {
                            val originalNameFile = tempOriginalNameChanged + "(1)"

                            val folderPath = StringBuilder().apply {
                                append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM))
                                    .append("/VideoCompressor")
                            }.toString()
                            File(folderPath).apply {
                                if (!exists()) {
                                    mkdirs()
                                }
                            }

                            tempOriginalNameChanged = originalNameFile
                            destinationFile = folderPath + File.separator + tempOriginalNameChanged + '.' + ext
                            fileCount = File(destinationFile)
                        }

                        // From API level R, the command writes into a tempvideo folder under the
                        // app's external files directory, with the same name as the final file. On
                        // older levels the temp path stays empty and the command writes straight
                        // to the DCIM path.
                        val destinationTempFile: String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            val tempFolderPath = StringBuilder()
                                .append(requireContext().getExternalFilesDir(null))
                                .append("/Android/data/com.videoeditor.reducesizevideo.videocompressor/tempvideo")
                                .toString()
                            val tempFolderFile = File(tempFolderPath)
                            if (!tempFolderFile.exists()) {
                                tempFolderFile.mkdirs()
                            }
                            tempFolderPath + File.separator + tempOriginalNameChanged + '.' + ext
                        } else ""

                        // target resolution
                        val selectedSize = resolveVideoSize(
                            videoInputList[0].resolution, videoInputList[0].path, videoInputList[0].rotation
                        )

                        // Here -1 for both sides means no scaling; only a chosen resolution makes
                        // computeTargetSize run, using the source size resolved with rotation.
                        val w: Int
                        val h: Int

                        if (selectedResolution != -1) {
                            val targetSize = computeTargetSize(
                                selectedSize.width, selectedSize.height, selectedResolution,
                                videoInputList[0].rotation
                            )
                            w = targetSize.width
                            h = targetSize.height
                        } else {
                            w = -1
                            h = -1
                        }
                        // The third flag is true only when a resolution was chosen, so the width
                        // and height are used only in that case.
                        val compressCommands = CommandBuilder.build(
                            videoInputList[0].path,
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) destinationTempFile else destinationFile,
                            w, h, selectedResolution != -1, selectedCodec
                        )

                        // The stored resolution prefers the item's own value, or else the resolved
                        // size formatted like "1920x1080". The model keeps both the final path and
                        // the temp path.
                        val model = CompressToolModel(videoInputList[0].path,
                            destinationFile, videoInputList[0].duration, compressCommands, exportType,
                                destinationTempFile, videoInputList[0].resolution ?: selectedSize.run { "${width}x$height" }, "", false)

                        compressModels.add(model)
                    } else {
                        // running number appended to the names, shared by all videos of the batch
                        var countName = 0
                        var i = 0
                        // Each video gets its own extension, name, paths and command, in list
                        // order, added to compressModels.
                        while (i < videoInputList.size) {
                            var destinationFile: String
                            var destinationTempFile = ""
                            val ext = outputSelection?.let { selection ->
                                if (!selection.isOriginal) selection.format else null
                            } ?: run {
                                val path = videoInputList[i].path
                                var result = ".mp4"
                                try {
                                    val index = path.lastIndexOf(".")
                                    if (index != -1) {
                                        result = "." + path.substring(index + 1)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                if (result.contains(".")) {
                                    result.replace(".", "")
                                } else {
                                    result
                                }
                            }

                            // With original names kept, "clip.mp4" gives "clip". A name that does
                            // not split into exactly two parts, such as "my.clip.mp4", becomes
                            // "Video_" plus the current time in yyyy_MM_dd_HH_mm_ss.
                            var finalFileName = if (isOriginalName) {
                                val file = File(videoInputList[i].path)
                                val fileProperty = file.name.split(".")
                                if (fileProperty.size == 2) {
                                    fileProperty[0]
                                } else {
                                    String.format("Video_%s", SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.US).format(Date()))
                                }
                            } else {
                                originalName
                            }

                            val folderPath = StringBuilder().apply {
                                append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM))
                                    .append("/VideoCompressor")
                            }.toString()
                            File(folderPath).apply {
                                if (!exists()) {
                                    mkdirs()
                                }
                            }
                            destinationFile = folderPath + File.separator + finalFileName + '.' + ext
                            if (isOriginalName) {
                                // Checks both the disk and the jobs already queued. Two inputs
                                // named clip.mp4 from different folders become clip.mp4 and
                                // clip(1).mp4, and two timestamp names made in the same second are
                                // kept apart the same way.
                                while (File(destinationFile).exists() || compressModels.find { it.filePath == destinationFile } != null) {
                                    val tempName = StringBuilder()
                                    tempName.append(finalFileName).append("(1)")
                                    finalFileName = tempName.toString()

                                    val renamedFolderPath = StringBuilder().apply {
                                        append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM))
                                            .append("/VideoCompressor")
                                    }.toString()
                                    File(renamedFolderPath).apply {
                                        if (!exists()) {
                                            mkdirs()
                                        }
                                    }
                                    destinationFile =
                                        renamedFolderPath + File.separator + finalFileName + '.' + ext
                                }
                                // The temp name repeats the final name after the renaming above,
                                // so the temp and final files match.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                    val tempFolderPath = StringBuilder()
                                        .append(requireContext().getExternalFilesDir(null))
                                        .append("/Android/data/com.videoeditor.reducesizevideo.videocompressor/tempvideo")
                                        .toString()
                                    val tempFolderFile = File(tempFolderPath)
                                    if (!tempFolderFile.exists()) {
                                        tempFolderFile.mkdirs()
                                    }
                                    destinationTempFile =
                                        tempFolderPath + File.separator + finalFileName + '.' + ext
                                }
                            } else {
                                // With a typed name, every file gets the shared counter. For the
                                // name "trip" and 3 videos: trip1, trip2, trip3. If trip2 already
                                // exists on disk, the second becomes trip3 and the third becomes
                                // trip4.
                                var fileNameFile = finalFileName
                                fileNameFile += "${++countName}"

                                val numberedFolderPath = StringBuilder().apply {
                                    append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM))
                                        .append("/VideoCompressor")
                                }.toString()
                                File(numberedFolderPath).apply {
                                    if (!exists()) {
                                        mkdirs()
                                    }
                                }
                                destinationFile =
                                    numberedFolderPath + File.separator + fileNameFile + '.' + ext
                                var fileCount = File(destinationFile)
                                // Only the disk is checked here; the counter only grows, so names
                                // in one batch differ without searching compressModels.
                                while (fileCount.exists()) {
                                    fileNameFile =
                                        finalFileName + "${++countName}"

                                    val nextFolderPath = StringBuilder().apply {
                                        append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM))
                                            .append("/VideoCompressor")
                                    }.toString()
                                    File(nextFolderPath).apply {
                                        if (!exists()) {
                                            mkdirs()
                                        }
                                    }
                                    destinationFile =
                                        nextFolderPath + File.separator + fileNameFile + '.' + ext
                                    fileCount = File(destinationFile)
                                }
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                    val tempFolderPath = StringBuilder()
                                        .append(requireContext().getExternalFilesDir(null))
                                        .append("/Android/data/com.videoeditor.reducesizevideo.videocompressor/tempvideo")
                                        .toString()
                                    val tempFolderFile = File(tempFolderPath)
                                    if (!tempFolderFile.exists()) {
                                        tempFolderFile.mkdirs()
                                    }

                                    destinationTempFile =
                                        tempFolderPath + File.separator + fileNameFile + '.' + ext
                                }
                            }
                            val selectedSize = resolveVideoSize(
                                videoInputList[i].resolution, videoInputList[i].path, videoInputList[i].rotation
                            )

                            val w: Int
                            val h: Int
                            // Same scaling choice as the single-video path, but worked out per
                            // item, since each input can have its own size and rotation.
                            if (selectedResolution != -1) {
                                val targetSize = computeTargetSize(
                                    selectedSize.width, selectedSize.height, selectedResolution,
                                    videoInputList[i].rotation
                                )
                                w = targetSize.width
                                h = targetSize.height
                            } else {
                                w = -1
                                h = -1
                            }
                            // As with one video, from API level R the command writes to the temp
                            // path, while the model still records the DCIM path.
                            val compressCommands = CommandBuilder.build(
                                videoInputList[i].path,
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) destinationTempFile else destinationFile,
                                w, h, selectedResolution != -1, selectedCodec)

                            val model = CompressToolModel(videoInputList[i].path,
                                destinationFile, videoInputList[i].duration, compressCommands, exportType,
                                    destinationTempFile, videoInputList[i].resolution ?: selectedSize.run { "${width}x$height" }, "", false)

                            compressModels.add(model)
                            i++
                        }
                    }

                    // When the save ad cannot be shown, is removed, or the user is pro, the batch
                    // goes to showAdThen with the interstitial interval. Otherwise ProdActivity opens
                    // through activityLauncher, and its result is handled by ProxyCallback.
                    if (compressModels.isNotEmpty()) {
                        // Both pro checks are tested, so either source marking the user as pro
                        // skips the save settings screen.
                        if (!canShowSaveAd() || (AdManager.isProUser(
                                requireContext()
                            ) || isProUser()
                        )
                        ) {
                            showAdThen(interstitialInterval, VideoDao(this))
                        } else {
                            openSaveSettings(this)
                        }
                    }
                }.showDialog()
            }

            // One video offers options derived from its real size; several videos get a fixed
            // list, since they can differ in size.
            R.id.layoutSelectResolution -> {
                val resolutionOptions: ArrayList<Int>
                if (videoInputList.size == 1) {
                    val selectedSize = resolveVideoSize(
                        videoInputList[0].resolution, videoInputList[0].path, videoInputList[0].rotation
                    )

                    // A width or height that is -1 or 0 means the size could not be read. An error
                    // toast is shown and no dialog opens.
                    if (selectedSize.width != -1) {
                        if (selectedSize.height != -1 && selectedSize.width != 0 && selectedSize.height != 0) {
                            resolutionOptions =
                                getResolutionOptions(selectedSize.width, selectedSize.height, false) as ArrayList<Int>
                            // Opening the dialog alone sets the first option as the resolution,
                            // even if the user then closes it without choosing.
                            if (selectedResolution == -1) {
                                selectedResolution = resolutionOptions[DEFAULT_POSITION]
                            }
                        } else {
                            Toast.makeText(
                                requireContext(),
                                getString(R.string.error),
                                Toast.LENGTH_SHORT
                            ).show()
                            return
                        }
                    } else {
                        Toast.makeText(requireContext(), getString(R.string.error), Toast.LENGTH_SHORT).show()
                        return
                    }
                    // The callback stores the pick and updates the label, for example 720 shows as
                    // "720P".
                    ResolutionDialog(selectedResolution, requireActivity(),
                        videoInputList.size == 1,
                        resolutionOptions
                    ) { resolution ->
                        selectedResolution = resolution
                        binding.textDetailResolution.text = "${selectedResolution}P"
                    }.showDialog()
                } else {
                    // In a batch, selectedResolution stays -1 until the user picks an option, so
                    // outputs keep their source size until then.
                    resolutionOptions = getResolutionOptions(-1, -1, true) as ArrayList<Int>
                    ResolutionDialog(selectedResolution, requireActivity(),
                        videoInputList.size == 1,
                        resolutionOptions
                    ) { resolution ->
                        selectedResolution = resolution
                        binding.textDetailResolution.text = "${selectedResolution}P"
                    }.showDialog()
                }
            }

            // The picker starts from the current codec, and updateSelection makes its rows show
            // it.
            R.id.layoutCodec -> CodecPickerDialog(requireActivity(), isProUser()).let { picker ->
                picker.selectedCodec = selectedCodec
                picker.updateSelection()
                // The value is read back on dismiss, set before the dialog is shown, so any way of
                // closing it copies the picker's current codec.
                picker.dialog.setOnDismissListener {
                    selectedCodec = picker.selectedCodec
                    // Only "libx265" shows as "H.265"; every other value shows as "H.264".
                    binding.textCodec.text = if (selectedCodec == "libx265") "H.265" else "H.264"
                }
                picker.showDialog()
            }

            R.id.layoutEncodeInfo -> {
                // Full format access is offered only when ads are allowed and the user is not pro.
                // Two or more videos count as a batch.
                val allowAllFormats = allowAds && !VideoCompressorApplication.getInstance().isProUser()
                val isMultipleVideos = videoInputList.size >= 2

                FormatPickerDialog(
                    allowAllFormats,
                    isMultipleVideos,
                    requireActivity()
                ) { selection ->
                    if (selection.isPremium) {
                        // Premium format: remember the choice and open the purchase screen
                        selectedOutput = selection

                        // The purchase screen is reached by switching the host to screen type 3;
                        // in any other host, only selectedOutput changes.
                        if (requireActivity() is SelectMediaActivity) {
                            val mainActivity = (requireActivity() as SelectMediaActivity)
                            mainActivity.setScreenType(3)
                            mainActivity.showScreen()
                        }
                    } else {
                        // Only non-premium picks reach outputSelection, which the compress step
                        // reads for the extension. The label shows the format text as it is.
                        outputSelection = selection
                        binding.textFormat.text = outputSelection!!.format
                    }
                }.showDialog()
            }
        }
    }
}
