/*
 * Runs the home screen: it binds the layout, sets up banner or native ads for users who are not
 * pro, and sends tool taps through a storage-permission check and a free-space check to the media
 * picker or the studio. A background coroutine copies bundled audio assets to storage and empties
 * several temp folders each time the activity resumes with permission. State passes between
 * callbacks through fields. toolType is set in onClick and read when picking starts, which can be
 * after a permission grant. showSettingsPrompt is set on permanent denial and consumed by
 * onResume. setupViews registers the pro-update receiver, and onDestroy unregisters it, cancels
 * copyJob and clears the ad holders.
 */
package com.dalravik.videocompressor.ui

import ads.AdSdkInitializer
import ads.NativeAdLoader
import app.ads.AdManagerHolder
import app.ads.BannerAd
import app.media.util.AdManager
import app.monetization.AdState
import app.monetization.AdStateHolder
import android.Manifest
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Environment
import android.os.StatFs
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.viewbinding.ViewBindings
import com.dalravik.videocompressor.base.BaseActivity
import com.dalravik.videocompressor.provider.VideoCompressorApplication
import com.dalravik.videocompressor.ui.adapter.ProdActivity
import com.dalravik.videocompressor.ui.my_studio.StudioActivity
import com.dalravik.videocompressor.ui.premium.PremiumActivity
import com.dalravik.videocompressor.ui.select_media.SelectMediaActivity
import com.facebook.shimmer.ShimmerFrameLayout
import com.videoeditor.reducesizevideo.videocompressor.R
import app.menu.FinishActivityAction
import app.menu.HomeActivityClickListener
import app.menu.HomeAdBannerListener
import app.menu.HomeNativeAdListener
import app.menu.MenuClickListener
import app.menu.NoOpClickListener
import app.menu.PermissionSettingsAction
import app.menu.SwitchClickListener
import com.google.android.gms.ads.AdSize
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import app.binding.ActivityHomeBinding
import app.util.MediaFiles

/**
 * Listens for clicks on the tool images and takes the EasyPermissions grant and deny callbacks, so
 * a grant can lead to prepareStorage and a denial to the settings prompt.
 */
class HomeActivity : BaseActivity<ActivityHomeBinding>(), View.OnClickListener, EasyPermissions.PermissionCallbacks {

    /**
     * Time in milliseconds of the last back press that armed the exit; handleBackPress compares
     * against it with a 1000 ms window.
     */
    var lastBackPressTime: Long = 0
    /**
     * The IO job started by prepareStorage; an active job blocks a second start, and onDestroy
     * cancels it.
     */
    var copyJob: Job? = null
    var exitPending: Boolean = false
    /**
     * Set only when a permission is permanently denied; onResume reads it once and shows the
     * in-layout yes/no dialog if the permission is still missing.
     */
    var showSettingsPrompt: Boolean = false
    /**
     * Starts as the third declared ToolType entry; onClick overwrites it before gotoPickMedia,
     * which may run again after a grant and then launches the last tool tapped.
     */
    var toolType: ToolType = ToolType.values()[2]

    companion object {
        @JvmField
        val DEFAULT_INDEX: Int = 0
    }

    /**
     * Inflates without a parent and looks up each required child in a fixed order. missingId is
     * updated before each lookup, so the first null lookup leaves the id of the view that was not
     * found.
     */
    override fun inflateBinding(): ActivityHomeBinding {
        val view = layoutInflater.inflate(R.layout.activity_home, null, false)
        var missingId = R.id.cardview
        // return@bind leaves only this block and falls through to the throw, while the plain
        // return below leaves inflateBinding with the finished binding.
        run bind@{
            val cardview = ViewBindings.findChildViewById<CardView>(view, R.id.cardview) ?: return@bind
            missingId = R.id.iconAddMusic
            val iconAddMusic = ViewBindings.findChildViewById<ImageView>(view, R.id.iconAddMusic) ?: return@bind
            missingId = R.id.iconCreateVideo
            val iconCreateVideo = ViewBindings.findChildViewById<ImageView>(view, R.id.iconCreateVideo) ?: return@bind
            missingId = R.id.iconPhotoEditor
            val iconPhotoEditor = ViewBindings.findChildViewById<ImageView>(view, R.id.iconPhotoEditor) ?: return@bind
            missingId = R.id.iconSetting
            val iconSetting = ViewBindings.findChildViewById<ImageView>(view, R.id.iconSetting) ?: return@bind
            missingId = R.id.iconStudio
            val iconStudio = ViewBindings.findChildViewById<ImageView>(view, R.id.iconStudio) ?: return@bind
            missingId = R.id.iconTrimVideo
            val iconTrimVideo = ViewBindings.findChildViewById<ImageView>(view, R.id.iconTrimVideo) ?: return@bind
            missingId = R.id.imageStudio
            val imageStudio = ViewBindings.findChildViewById<ImageView>(view, R.id.imageStudio) ?: return@bind
            missingId = R.id.ivCompressor
            val ivCompressor = ViewBindings.findChildViewById<ImageView>(view, R.id.ivCompressor) ?: return@bind
            missingId = R.id.ivConverter
            val ivConverter = ViewBindings.findChildViewById<ImageView>(view, R.id.ivConverter) ?: return@bind
            missingId = R.id.ivCrop
            val ivCrop = ViewBindings.findChildViewById<ImageView>(view, R.id.ivCrop) ?: return@bind
            missingId = R.id.ivReverse
            val ivReverse = ViewBindings.findChildViewById<ImageView>(view, R.id.ivReverse) ?: return@bind
            missingId = R.id.ivTrimVideo
            val ivTrimVideo = ViewBindings.findChildViewById<ImageView>(view, R.id.ivTrimVideo) ?: return@bind
            missingId = R.id.layout_ad
            val layoutAd = ViewBindings.findChildViewById<FrameLayout>(view, R.id.layout_ad) ?: return@bind
            missingId = R.id.layout_ad_native
            val layoutAdNative = ViewBindings.findChildViewById<FrameLayout>(view, R.id.layout_ad_native) ?: return@bind
            missingId = R.id.layout_banner_ad
            val layoutBannerAd = ViewBindings.findChildViewById<FrameLayout>(view, R.id.layout_banner_ad) ?: return@bind
            missingId = R.id.layoutLoadingAd
            val layoutLoadingAd =
                ViewBindings.findChildViewById<ShimmerFrameLayout>(view, R.id.layoutLoadingAd) ?: return@bind
            // The layout's root must be a ConstraintLayout, or this cast throws
            // ClassCastException. The same root fills both root slots of ActivityHomeBinding.
            val rootLayout = view as ConstraintLayout
            missingId = R.id.text_ad_loading
            val textAdLoading = ViewBindings.findChildViewById<TextView>(view, R.id.text_ad_loading) ?: return@bind
            missingId = R.id.toolbar1
            val toolbar1 = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar1) ?: return@bind
            missingId = R.id.viewTools
            val viewTools = ViewBindings.findChildViewById<LinearLayout>(view, R.id.viewTools) ?: return@bind
            return ActivityHomeBinding(
                rootLayout, cardview, iconAddMusic, iconCreateVideo,
                iconPhotoEditor, iconSetting, iconStudio, iconTrimVideo, imageStudio,
                ivCompressor, ivConverter, ivCrop, ivReverse, ivTrimVideo,
                layoutAd, layoutAdNative, layoutBannerAd, layoutLoadingAd,
                rootLayout, textAdLoading, toolbar1, viewTools
            )
        }
        // Reached only when a lookup failed; the message names the resource missingId held at that
        // moment.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupViews() {
        // Mode 0 is MODE_PRIVATE; the stored pro flag decides whether the ad SDK and ad state are
        // created at all.
        val mSharedPreferences = getSharedPreferences("video_maker_preference", 0)
        val isPro = mSharedPreferences.getBoolean("pref_is_pro", false)
        if (!isPro) {
            // The check inside the lock creates at most one AdSdkInitializer while the holder is
            // set; onDestroy clears it, so a later HomeActivity builds a new one.
            synchronized(AdManagerHolder.lock) {
                if (AdManagerHolder.instance == null) {
                    val initializer = AdSdkInitializer(this)
                    AdManagerHolder.instance = initializer
                    initializer.initialize()
                }
            }
            // Same guarded creation for AdState, also cleared in onDestroy.
            synchronized(AdStateHolder.lock) {
                if (AdStateHolder.instance == null) {
                    AdStateHolder.instance = AdState(this, "ca-app-pub-0000000000000000/0000000001")
                }
            }
        }

        // Clearing before inflating keeps a repeated setup from adding the menu items twice.
        binding.toolbar.menu.clear()
        binding.toolbar.inflateMenu(R.menu.menu_home)
        // Clicks on menu items go to MenuClickListener with this activity and 0.
        binding.toolbar.setOnMenuItemClickListener(MenuClickListener(this, 0))

        // When isProUser reports pro, the pro menu item is hidden.
        if (isProUser()) {
            binding.toolbar.menu.findItem(R.id.item_pro).isVisible = false
        }

        // The receiver gets only broadcasts whose action is exactly "key_update_pro"; onDestroy
        // unregisters it.
        val theFilterUpdateUi = IntentFilter()
        theFilterUpdateUi.addAction("key_update_pro")


        // The RECEIVER_EXPORTED constant exists from API 33, so older releases use the overload
        // without flags.
        if (AdManager.isAndroid13OrAbove()) {
            registerReceiver(
                mReceiverUpdateUi, theFilterUpdateUi, Context.RECEIVER_EXPORTED
            )
        } else {
            registerReceiver(mReceiverUpdateUi, theFilterUpdateUi)
        }


        // Picks the banner or the native layout. If the application is not
        // VideoCompressorApplication this is true. If it is, useBannerHomeId must be exactly true,
        // and a null adConfig or null field picks the native branch.
        if (application.let { context ->
                if (context is VideoCompressorApplication) {
                    context.adConfig?.useBannerHomeId
                } else {
                    true
                }
            } == true) {
            // In the banner branch the loading shimmer is hidden at once.
            binding.layoutLoadingAd.visibility = View.GONE
            if (!isProUser() && !AdManager.isProUser(this)) {
                binding.bannerContainer.visibility = View.VISIBLE

                // Adaptive banner width is in dp: pixels divided by density, truncated. For
                // example, 1080 px at density 2.75 gives 392.7, so 392 dp.
                val display = windowManager.defaultDisplay
                val outMetrics = DisplayMetrics()
                display.getMetrics(outMetrics)
                val widthPixels = outMetrics.widthPixels.toFloat()
                val density = outMetrics.density
                val adSize =
                    AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (widthPixels / density).toInt())

                // The container is sized to the full pixel width and the height the adaptive size
                // reports for this context, then redrawn.
                val params = binding.bannerContainer.layoutParams
                params.width = widthPixels.toInt()
                params.height = adSize.getHeightInPixels(this)
                binding.bannerContainer.invalidate()

                // The banner loads into layoutBannerAd with HomeAdBannerListener attached before
                // the load call.
                val mBannerAd = BannerAd(this, binding.layoutBannerAd, null).apply {
                    listener = HomeAdBannerListener(this@HomeActivity)
                    load("ca-app-pub-0000000000000000/0000000002")
                }
                if (AdManager.isProUser(this)) {
                    mBannerAd.show()
                } else {
                    mBannerAd.show()
                }
            } else {
                binding.bannerContainer.visibility = View.GONE
            }
        } else {
            // The native branch hides the banner layout and, for non-pro users, loads the
            // layout_native_home_1 template into layoutNativeAd.
            binding.layoutBannerAd.visibility = View.GONE

            if (!isProUser() && !AdManager.isProUser(this)) {
                val mNativeAdLoader = NativeAdLoader(
                    this,
                    binding.layoutNativeAd,
                    "ca-app-pub-0000000000000000/0000000003",
                    R.layout.layout_native_home_1,
                    null
                ).apply {
                    load()
                    listener = HomeNativeAdListener(this@HomeActivity)
                }
            } else {
                // Pro users get no native ad, so the shimmer placeholder is hidden.
                binding.layoutLoadingAd.visibility = View.GONE
            }
        }
        (application as? VideoCompressorApplication)?.let { it.adShowing = false }

        // The six tool images all route to onClick, which tells them apart by view id.
        binding.imageStudio.setOnClickListener(this)
        binding.ivCompressor.setOnClickListener(this)
        binding.ivConverter.setOnClickListener(this)
        binding.ivCrop.setOnClickListener(this)
        binding.ivReverse.setOnClickListener(this)
        binding.ivTrimVideo.setOnClickListener(this)


    }

    /**
     * The first press sets exitPending, records the time and shows a toast. A second press within
     * 1000 ms finishes the activity. For example, presses at 0 and 800 ms exit, while presses at 0
     * and 1500 ms record 1500 as the new start. exitPending stays true after the first press, so
     * only the elapsed time decides later presses.
     */
    override fun handleBackPress() {
        if (exitPending && (System.currentTimeMillis() - lastBackPressTime) < 1000) {
            finish()
            return
        } else {
            exitPending = true
            lastBackPressTime = System.currentTimeMillis()
            Toast.makeText(this, getString(R.string.msg_tab_to_exit), Toast.LENGTH_SHORT).show()
        }


    }


    /**
     * Hides the pro menu item and pro badge when a pro update arrives and isProUser now reports
     * pro.
     */
    val mReceiverUpdateUi: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // Touching binding after the activity is finishing or destroyed is avoided by
                // returning early.
                if (isFinishing || isDestroyed) return
                if (context == null || intent == null) return
                val action: String? = intent.action
                if (action != null && action.contains("key_update_pro")
                ) {
                    if (isProUser()) {
                        // The views are changed only while isActive is true.
                        if (isActive) {
                            binding.toolbar.menu.findItem(R.id.item_pro).isVisible = false
                            binding.proBadge.visibility = View.GONE
                        }
                    }
                }
            }
        }

    /**
     * Removes the last child of viewTools, which is where onResume appends the yes/no dialog. With
     * no children the index is -1, and the resulting exception is caught and printed.
     */
    fun dismissDialog() {
        try {
            binding.viewTools.removeViewAt(binding.viewTools.childCount - 1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * ProdActivity opens only when useProdAll is exactly true and AdManager does not report pro.
     * Every other case, including a non-VideoCompressorApplication application or a null config,
     * opens PremiumActivity.
     */
    fun openPremium() {
        if (application.let { context ->
                if (context is VideoCompressorApplication) {
                    context.adConfig?.useProdAll
                } else {
                    false
                }
            } == true) {
            if (!AdManager.isProUser(this)) {
                startActivity(Intent(this, ProdActivity::class.java))


            } else {
                startActivity(Intent(this, PremiumActivity::class.java))
            }
        } else {
            startActivity(Intent(this, PremiumActivity::class.java))
        }
    }

    /**
     * Returns silently without storage permission, or while the last preparation still runs. The
     * work runs on an IO scope not tied to the lifecycle, and onDestroy cancels the job held in
     * copyJob.
     */
    fun prepareStorage() {
        // Android 13 and above check READ_MEDIA_VIDEO, older releases WRITE_EXTERNAL_STORAGE;
        // goStudio, gotoPickMedia and onResume make the same choice.
        val permission =
            if (AdManager.isAndroid13OrAbove()) Manifest.permission.READ_MEDIA_VIDEO else android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) return
        // One preparation at a time: a call while the last one still runs leaves it to finish.
        if (copyJob?.isActive == true) return
        copyJob = CoroutineScope(Dispatchers.IO).launch {
            // Checked once at launch; the steps below do not check again.
            if (isFinishing || isDestroyed) return@launch
            // The audio folder is created first so the copies below have a directory to write
            // into.
            val audioFolder = File(MediaFiles.getAudioPath(this@HomeActivity))
            if (!audioFolder.exists()) {
                audioFolder.mkdirs()
            }

            try {
                // Each file under the "audio" asset folder is copied only if no file of that name
                // exists yet, so existing files are never overwritten. Bytes move in 1024-byte
                // chunks until read returns -1.
                val audioFiles = assets.list("audio")
                if (audioFiles != null) {
                    val audioPath = MediaFiles.getAudioPath(this@HomeActivity)
                    for (file in audioFiles) {
                        val filePath = audioPath + "/" + file
                        val mFile = File(filePath)
                        if (!mFile.exists()) {
                            val inputStream = assets.open("audio/$file")
                            val outputStream = FileOutputStream(mFile)
                            try {
                                val buffer = ByteArray(1024)
                                while (true) {
                                    val bufferRead = inputStream.read(buffer)
                                    if (bufferRead == -1) {
                                        break
                                    }
                                    outputStream.write(buffer, 0, bufferRead)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                // A partial copy is removed, so the next run copies it again.
                                mFile.delete()
                            } finally {
                                // Both streams close whether the copy finished or failed.
                                inputStream.close()
                                outputStream.close()
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The music temp folder is created and then emptied. File.delete does not remove a
            // directory that still holds files, so such subdirectories remain.
            val musicPath: String = (MediaFiles.getStoragePath(this@HomeActivity)
                    + "/Android/data/com.videoeditor.reducesizevideo.videocompressor/musicTempData")
            MediaFiles.createFolder(musicPath)
            val musicTempData = File(musicPath)
            try {
                if (musicTempData.exists() && musicTempData.isDirectory && musicTempData.listFiles() != null) {
                    // listFiles is called again here; the non-null check above and the catch cover
                    // the directory changing in between.
                    for (child in musicTempData.listFiles()!!) {
                        child.delete()
                    }
                }
            } catch (e: java.lang.Exception) {
            }

            // This folder is not created first, so when it is missing the exists check skips the
            // cleanup.
            val tempVideoPath: String = MediaFiles.getTempVideoPath(this@HomeActivity)
            val tempVideoFolder = File(tempVideoPath)
            try {
                if (tempVideoFolder.exists() && tempVideoFolder.isDirectory && tempVideoFolder.listFiles() != null) {
                    for (child in tempVideoFolder.listFiles()!!) {
                        child.delete()
                    }
                }
            } catch (e: java.lang.Exception) {
            }

            // The sticker temp folder follows the same create-then-empty pattern, with errors
            // ignored.
            val tempStickerPath: String = (MediaFiles.getStoragePath(this@HomeActivity)
                    + "/Android/data/com.videoeditor.reducesizevideo.videocompressor/stickerTemp")

            MediaFiles.createFolder(tempStickerPath)
            val tempStickerData = File(tempStickerPath)
            try {
                if (tempStickerData.exists() && tempStickerData.isDirectory && tempStickerData.listFiles() != null) {
                    for (child in tempStickerData.listFiles()!!) {
                        child.delete()
                    }
                }
            } catch (e: java.lang.Exception) {
            }


            // The temp image folder is emptied the same way; only this cleanup prints its
            // exception.
            val tempImagePath: String = (MediaFiles.getStoragePath(this@HomeActivity)
                    + "/Android/data/com.videoeditor.reducesizevideo.videocompressor/tempImage")

            MediaFiles.createFolder(tempImagePath)

            val tempImage = File(tempImagePath)
            try {
                if (tempImage.exists() && tempImage.isDirectory && tempImage.listFiles() != null) {
                    for (child in tempImage.listFiles()!!) {
                        child.delete()
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

    }

    fun openStudio() {
        startActivity(Intent(this, StudioActivity::class.java))

    }

    /**
     * Only a permanent denial sets showSettingsPrompt and shows the library's app-settings dialog;
     * a plain denial does nothing.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            showSettingsPrompt = true
            AppSettingsDialog.Builder(this).build().show()
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        prepareStorage()
    }

    /**
     * A null view or an unlisted id matches no branch and does nothing. Each branch records its
     * tool before the picker or studio path, which needs it.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivCompressor -> {
                toolType = ToolType.COMPRESS
                gotoPickMedia()
            }

            R.id.ivTrimVideo -> {
                toolType = ToolType.TRIM
                gotoPickMedia()
            }

            R.id.ivCrop -> {
                toolType = ToolType.CROP
                gotoPickMedia()
            }

            R.id.ivReverse -> {
                toolType = ToolType.REVERSE
                gotoPickMedia()
            }

            R.id.ivConverter -> {
                toolType = ToolType.CONVERT
                gotoPickMedia()
            }

            R.id.imageStudio -> {
                toolType = ToolType.MY_STUDIO
                goStudio()
            }
        }
    }


    /**
     * After all permissions for request code 1001 are granted, EasyPermissions calls goStudio
     * again, so the studio tap continues.
     */
    @AfterPermissionGranted(1001)
    private fun goStudio() {
        val permission =
            if (AdManager.isAndroid13OrAbove()) Manifest.permission.READ_MEDIA_VIDEO else android.Manifest.permission.WRITE_EXTERNAL_STORAGE

        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            // Pro users open the studio directly. For others an interstitial is tried only after a
            // file has been saved (key_has_file_saved), the initializer holds an interstitial, and
            // canShow allows the interval; otherwise the studio opens at once.
            if (isProUser()) {
                openStudio()
                return
            } else {
                val sharedPreferences = getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE)
                if (sharedPreferences.getBoolean("key_has_file_saved", false)) {
                    val mInterval: Int = getInterstitialInterval()
                    val initializer = AdManagerHolder.instance
                    if (initializer != null && initializer.interstitial != null && initializer.canShow(
                            this,
                            mInterval
                        )
                    ) {
                        // The studio opens from the ad callback, after the ad flow ends.
                        showInterstitialAd(getInterstitialInterval(), true) {
                            openStudio()
                        }
                    } else {
                        openStudio()
                    }
                } else {
                    openStudio()
                }
            }

        } else {
            // The request uses code 1001 so the grant leads back to goStudio.
            if (AdManager.isAndroid13OrAbove()) {
                EasyPermissions.requestPermissions(
                    this,
                    getString(R.string.please_grant_read_external_storage),
                    1001,
                    Manifest.permission.READ_MEDIA_VIDEO
                )
            } else {
                EasyPermissions.requestPermissions(
                    this,
                    getString(R.string.please_grant_read_external_storage),
                    1001,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }
        }
    }

    /**
     * After all permissions for request code 1000 are granted, EasyPermissions calls gotoPickMedia
     * again with the toolType already set.
     */
    @AfterPermissionGranted(1000)
    private fun gotoPickMedia() {
        val permission =
            if (AdManager.isAndroid13OrAbove()) Manifest.permission.READ_MEDIA_VIDEO else android.Manifest.permission.WRITE_EXTERNAL_STORAGE

        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            // Defaults to 120 so that a StatFs failure still passes the 100 MB check. For example,
            // 25,000 free blocks of 4096 bytes is 102,400,000 bytes, which divides down to 97 MB,
            // so the toast shows and picking stops.
            var availableInMB = 120L
            try {
                val storageDirectory = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DCIM
                )
                val applicationName: String =
                    VideoCompressorApplication.getAppContext().getString(R.string.app_name)
                // The app's DCIM folder is created so StatFs has an existing path to measure.
                val folder = File(storageDirectory, applicationName)
                if (!folder.exists()) {
                    folder.mkdirs()
                }
                val stat = StatFs(folder.absolutePath)
                val availableBlocks = stat.availableBlocksLong
                val blockSize = stat.blockSizeLong
                availableInMB = availableBlocks * blockSize / (1024 * 1024)
            } catch (e: Exception) {
            }
            if (availableInMB < 100) {
                Toast.makeText(
                    this,
                    getString(R.string.free_space_too_low),
                    Toast.LENGTH_SHORT
                ).show()
                return
            }

            // Until pref_show_full_ad_home is set, the picker waits for showInterstitialAd, and a
            // true result stores the flag. After that, AdManager.showInterstitial is called and
            // the picker launches without waiting.
            val mSharedPreferences = getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE)
            if (mSharedPreferences.getBoolean("pref_show_full_ad_home", false)) {
                AdManager.showInterstitial(this, getInterstitialInterval())
                SelectMediaActivity.launch(this, toolType)
            } else {
                showInterstitialAd(getInterstitialInterval(), true) {
                    if (it) {
                        getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE).edit {
                            putBoolean(
                                "pref_show_full_ad_home",
                                true
                            )
                        }
                    }
                    // Reads toolType when the callback runs, not when the ad was requested.
                    SelectMediaActivity.launch(this, this.toolType)

                }
            }


        } else {
            // The request uses code 1000 so the grant leads back to gotoPickMedia.
            if (AdManager.isAndroid13OrAbove()) {
                EasyPermissions.requestPermissions(
                    this,
                    getString(R.string.please_grant_read_external_storage),
                    1000,
                    Manifest.permission.READ_MEDIA_VIDEO
                )
            } else {
                EasyPermissions.requestPermissions(
                    this,
                    getString(R.string.please_grant_read_external_storage),
                    1000,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }
        }

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passing results to EasyPermissions is what triggers onPermissionsGranted,
        // onPermissionsDenied and the @AfterPermissionGranted methods.
        EasyPermissions.onRequestPermissionsResult(
            requestCode,
            permissions, grantResults, this
        )
    }

    override fun onDestroy() {
        try {
            // Unregistering a receiver that was never registered throws, for instance if
            // setupViews did not reach registration; the catch only prints it.
            unregisterReceiver(mReceiverUpdateUi)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Cancels the prepareStorage job and clears the field so a stale job is not checked again.
        copyJob?.cancel()
        copyJob = null
        // Clearing both holders makes the next HomeActivity create a fresh initializer and AdState
        // in setupViews.
        if (AdManagerHolder.instance != null) {
            AdManagerHolder.instance = null
        }
        if (AdStateHolder.instance != null) {
            AdStateHolder.instance = null
        }

        // super.onDestroy runs last, after the activity's own cleanup.
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        val permission =
            if (AdManager.isAndroid13OrAbove()) Manifest.permission.READ_MEDIA_VIDEO else android.Manifest.permission.WRITE_EXTERNAL_STORAGE


        // Every resume with permission calls prepareStorage, which returns at once while copyJob
        // is still active.
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            prepareStorage()
        }
        if (showSettingsPrompt) {
            val permission =
                if (AdManager.isAndroid13OrAbove()) Manifest.permission.READ_MEDIA_VIDEO else android.Manifest.permission.WRITE_EXTERNAL_STORAGE

            // The flag is reset before the dialog is built, so each permanent denial shows the
            // dialog at most once, and only if the permission is still missing.
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                showSettingsPrompt = false
                val message =
                    getString(R.string.anser_grant_permission) + "\n" + getString(R.string.goto_setting_and_grant_permission)
                // Yes is wired to PermissionSettingsAction and No to FinishActivityAction through
                // the click listeners set below.
                val onClickYes = PermissionSettingsAction(this)
                val onClickNo = FinishActivityAction(this)
                // attachToRoot is true, so the dialog is appended to viewTools as its last child,
                // and inflate returns viewTools itself: the dialog is that last child.
                LayoutInflater.from(this).inflate(
                    R.layout.layout_yes_no_dialog, binding.viewTools, true
                )
                val view = binding.viewTools.getChildAt(binding.viewTools.childCount - 1)
                // Uses the same labelled-block binding as inflateBinding: missingId tracks the
                // lookup in progress, so a failure names the missing view.
                var missingId = R.id.bgBlackOnYesNo
                run bind@{
                    val viewMainBgDialog =
                        ViewBindings.findChildViewById<View>(view, R.id.bgBlackOnYesNo) ?: return@bind
                    missingId = R.id.dialogContentOnYesNo
                    val layoutContentDialog =
                        ViewBindings.findChildViewById<LinearLayout>(view, R.id.dialogContentOnYesNo) ?: return@bind
                    missingId = R.id.dialogTitle
                    val titleDialog =
                        ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.dialogTitle) ?: return@bind
                    missingId = R.id.noButton
                    val noButton =
                        ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.noButton) ?: return@bind
                    missingId = R.id.yesButton
                    val yesButton =
                        ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.yesButton) ?: return@bind
                    // The cast only checks that the dialog root is a ConstraintLayout and throws
                    // ClassCastException if not; its result is unused.
                    view as ConstraintLayout
                    titleDialog.text = message
                    yesButton.text = getString(R.string.setting)
                    noButton.setOnClickListener(HomeActivityClickListener(this, onClickNo))
                    yesButton.setOnClickListener(SwitchClickListener(this, onClickYes, 0))
                    // Any click listener makes the background clickable, so touches on the dimmed
                    // area end there.
                    viewMainBgDialog.setOnClickListener(NoOpClickListener.instance)

                    // The content scales from half size to full while the background fades in,
                    // both over 250 ms with the same interpolator.
                    ObjectAnimator.ofPropertyValuesHolder(
                        layoutContentDialog,
                        PropertyValuesHolder.ofFloat(View.SCALE_X, 0.5f, 1f),
                        PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.5f, 1f),
                    ).apply {
                        interpolator = FastOutSlowInInterpolator()
                        duration = 250
                        start()
                    }
                    ObjectAnimator.ofPropertyValuesHolder(
                        viewMainBgDialog,
                        PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f),
                    ).apply {
                        interpolator = FastOutSlowInInterpolator()
                        duration = 250
                        start()
                    }
                    // Returning here skips the throw below once every view was found.
                    return
                }
                // Reached only when a dialog view lookup failed.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
    }
}
