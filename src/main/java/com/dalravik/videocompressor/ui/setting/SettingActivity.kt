/*
 * Runs a settings screen that shows the output folder and app version, offers an entry for another
 * app and a remove-ads entry, and handles feedback, language, share and purchase taps.
 * inflateBinding resolves every required view into ActivitySettingBinding. setupViews fills in the
 * text, makes this activity the click listener for the buttons, and registers SettingReceiver for
 * the "key_update_pro" broadcast. When that broadcast arrives and the user is pro,
 * updateProVisibility hides both promotional rows. onDestroy unregisters the receiver, and
 * onResume clears the application's adShowing flag, which the other-app click sets to true.
 */
package com.dalravik.videocompressor.ui.setting

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.dalravik.videocompressor.base.BaseActivity
import com.dalravik.videocompressor.base.getBinding
import com.dalravik.videocompressor.provider.VideoCompressorApplication
import com.dalravik.videocompressor.ui.adapter.ProdActivity
import com.dalravik.videocompressor.ui.language.LanguageActivity
import com.dalravik.videocompressor.ui.premium.PremiumActivity
import com.videoeditor.reducesizevideo.videocompressor.R
import app.ui.listeners.NavClickListener
import app.media.util.AdManager
import app.util.MediaFiles
import app.binding.ActivitySettingBinding
import app.binding.ToolbarBinding
import java.io.File

class SettingActivity : BaseActivity<ViewBinding>(), View.OnClickListener {
    /**
     * An inner class so it can reach the activity. Broadcasts are ignored once the activity is
     * finishing or destroyed, so views are never touched after teardown.
     */
    inner class SettingReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (!this@SettingActivity.isFinishing && !this@SettingActivity.isDestroyed) {
                if (context != null && intent != null) {
                    // Kotlin's nullable equals returns false for a null action, so intents without
                    // an action are skipped.
                    if (intent.action.equals("key_update_pro")) {
                        // Only a switch to pro triggers an update; if the user is not pro, the
                        // rows stay as they are.
                        if (isProUser) {
                            updateProVisibility()
                        }
                    }
                }
            }
        }
    }

    /**
     * A single instance for the activity's life, so the same object registered in setupViews is
     * the one unregistered in onDestroy.
     */
    private val receiver = SettingReceiver()

    /**
     * Uses the same pattern as the studio screen: missingId tracks the view being looked up, so
     * the exception names the first missing view. For example, if everything except view_remove_ad
     * is found, the message reports view_remove_ad.
     */
    override fun inflateBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_setting, null, false)
        var missingId = R.id.btnFeedback
        val btnFeedback = ViewBindings.findChildViewById<LinearLayout>(view, R.id.btnFeedback)
        if (btnFeedback != null) {
            missingId = R.id.btnLanguage
            val btnLanguage = ViewBindings.findChildViewById<LinearLayout>(view, R.id.btnLanguage)
            if (btnLanguage != null) {
                missingId = R.id.btnPrivacy
                val btnPrivacy = ViewBindings.findChildViewById<LinearLayout>(view, R.id.btnPrivacy)
                if (btnPrivacy != null) {
                    missingId = R.id.btnShare
                    val btnShare = ViewBindings.findChildViewById<LinearLayout>(view, R.id.btnShare)
                    if (btnShare != null) {
                        missingId = R.id.layout_toolbar
                        val layoutToolbar = ViewBindings.findChildViewById<View>(view, R.id.layout_toolbar)
                        if (layoutToolbar != null) {
                            // The included toolbar is bound here and ends up as the binding's
                            // toolbarLayout.
                            val toolbarBinding = ToolbarBinding.bind(layoutToolbar)
                            missingId = R.id.text
                            val text = ViewBindings.findChildViewById<TextView>(view, R.id.text)
                            if (text != null) {
                                missingId = R.id.text_install
                                val textInstall = ViewBindings.findChildViewById<TextView>(view, R.id.text_install)
                                if (textInstall != null) {
                                    missingId = R.id.textLocalSave
                                    val textLocalSave = ViewBindings.findChildViewById<TextView>(view, R.id.textLocalSave)
                                    if (textLocalSave != null) {
                                        missingId = R.id.textVersion
                                        val textVersion = ViewBindings.findChildViewById<TextView>(view, R.id.textVersion)
                                        if (textVersion != null) {
                                            missingId = R.id.view_ad_video_maker
                                            val viewAdVideoMaker =
                                                ViewBindings.findChildViewById<LinearLayout>(view, R.id.view_ad_video_maker)
                                            if (viewAdVideoMaker != null) {
                                                missingId = R.id.view_remove_ad
                                                val viewRemoveAd =
                                                    ViewBindings.findChildViewById<LinearLayout>(view, R.id.view_remove_ad)
                                                if (viewRemoveAd != null) {
                                                    return ActivitySettingBinding(
                                                        view as ConstraintLayout,
                                                        btnFeedback,
                                                        btnLanguage,
                                                        btnPrivacy,
                                                        btnShare,
                                                        toolbarBinding,
                                                        text,
                                                        textInstall,
                                                        textLocalSave,
                                                        textVersion,
                                                        viewAdVideoMaker,
                                                        viewRemoveAd
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName gives the full resource name
        // for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupViews() {
        getBinding<ActivitySettingBinding>().toolbarLayout.toolbar.setTitle(R.string.setting)
        getBinding<ActivitySettingBinding>().toolbarLayout.toolbar.setNavigationOnClickListener(NavClickListener(this, 2))
        // mkdirs also creates any missing parent folders. If pathD is null, nothing is created and
        // the text view is given null, which shows as empty.
        val pathD = MediaFiles.outputDirectory()
        if (pathD != null) {

            val file = File(pathD)
            if (!file.exists()) {
                file.mkdirs()
            }
        }
        getBinding<ActivitySettingBinding>().textLocalSave.text = pathD
        try {

            // API 33 added the PackageInfoFlags overload and deprecated the int one, hence the
            // branch. A NameNotFoundException is only logged and leaves the version text
            // unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getBinding<ActivitySettingBinding>().textVersion.text = packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0)).versionName
            } else {
                getBinding<ActivitySettingBinding>().textVersion.text = packageManager.getPackageInfo(packageName, 0).versionName
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        // getPackageInfo throws NameNotFoundException when the package is not visible to this app,
        // which maps to false. The result decides whether the row reads open or install.
        val installed = try {
            packageManager.getPackageInfo("com.editor.video.photoslideshow.videomaker", 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
        if (installed) getBinding<ActivitySettingBinding>().textInstall.text = getString(R.string.open)
        else getBinding<ActivitySettingBinding>().textInstall.text = getString(R.string.text_install)
        // Set here from AdManager only; updateProVisibility below sets the final state and also
        // checks isProUser.
        if (AdManager.isProUser(this)) getBinding<ActivitySettingBinding>().viewRemoveAd.visibility = View.GONE
        else getBinding<ActivitySettingBinding>().viewRemoveAd.visibility = View.VISIBLE
        getBinding<ActivitySettingBinding>().btnShare.setOnClickListener(this)
        getBinding<ActivitySettingBinding>().btnFeedback.setOnClickListener(this)
        getBinding<ActivitySettingBinding>().viewRemoveAd.setOnClickListener(this)
        getBinding<ActivitySettingBinding>().viewAdVideoMaker.setOnClickListener(this)
        getBinding<ActivitySettingBinding>().btnLanguage.setOnClickListener(this)
        // Runs after the row setup above, so it decides the final visibility of both promotional
        // rows.
        updateProVisibility()
        // The filter holds only the "key_update_pro" action, matching the check in
        // SettingReceiver.
        val intentFilter = IntentFilter()
        intentFilter.addAction("key_update_pro")
        // AdManager.isAndroid13OrAbove picks between the overload that takes an explicit export
        // flag and the plain one.
        if (AdManager.isAndroid13OrAbove()) registerReceiver(receiver, intentFilter, RECEIVER_EXPORTED)
        else registerReceiver(receiver, intentFilter)
    }

    /**
     * Back simply closes the activity.
     */
    override fun handleBackPress() {
        finish()
    }

    /**
     * Either pro check is enough to hide both rows, otherwise both are shown. Each call sets the
     * same result for the same state, so calling it again from the receiver is harmless.
     */
    private fun updateProVisibility() {
        if (isProUser || AdManager.isProUser(this)) {
            getBinding<ActivitySettingBinding>().viewRemoveAd.visibility = View.GONE
            getBinding<ActivitySettingBinding>().viewAdVideoMaker.visibility = View.GONE
        } else {
            getBinding<ActivitySettingBinding>().viewRemoveAd.visibility = View.VISIBLE
            getBinding<ActivitySettingBinding>().viewAdVideoMaker.visibility = View.VISIBLE
        }
    }

    /**
     * Dispatches by view id. A null view, or an id with no branch, does nothing.
     */
    override fun onClick(v: View?) {
        if (v != null) {
            when (v.id) {
                R.id.btnFeedback -> {
                    try {
                        // ACTION_SENDTO with a mailto URI limits handlers to email apps, and the
                        // chooser lets the user pick one. Any failure to start is caught and
                        // logged.
                        val sendIntent = Intent().apply {
                            action = Intent.ACTION_SENDTO
                            data = Uri.fromParts(
                                "mailto",
                                "feedback@support.example",
                                null
                            )
                            putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feed_back))
                        }

                        startActivity(
                            Intent.createChooser(sendIntent, "Send email...")
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }


                }

                R.id.btnLanguage -> {

                    startActivity(
                        Intent(
                            this@SettingActivity,
                            LanguageActivity::class.java
                        )
                    )
                }

                R.id.btnShare -> {
                    // Shares a plain-text store link built from this app's own package name.
                    val link =
                        "https://play.google.com/store/apps/details?id=$packageName"
                    try {
                        val shareIntent: Intent = Intent().apply {
                            action = Intent.ACTION_SEND
                            type = "text/plain"
                            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                            putExtra(
                                Intent.EXTRA_TEXT,
                                link
                            )
                        }
                        startActivity(shareIntent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }


                R.id.view_ad_video_maker -> {
                    // Set before leaving the app; onResume resets it to false when this screen
                    // returns.
                    VideoCompressorApplication.getInstance().adShowing = true
                    val installed = try {
                        packageManager.getPackageInfo("com.editor.video.photoslideshow.videomaker", 0)
                        true
                    } catch (e: PackageManager.NameNotFoundException) {
                        false
                    }
                    // If the other app is installed, its launch intent is started. Otherwise its
                    // store page is opened and a preference flag is written.
                    if (installed) {
                        try {
                            startActivity(packageManager.getLaunchIntentForPackage("com.editor.video.photoslideshow.videomaker"))
                        } catch (e: PackageManager.NameNotFoundException) {
                        }
                    } else {
                        try {
                            val intent = Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=com.editor.video.photoslideshow.videomaker")
                            )
                            // setPackage pins the intent to the Play Store app. If that app is
                            // missing, startActivity throws, the catch below logs it, and the
                            // preference is never written.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.setPackage("com.android.vending")
                            startActivity(intent)
                            VideoCompressorApplication.getInstance().adShowing = true
                            // Written only after startActivity returned without throwing, into the
                            // "video_maker_preference" file with key "pref_goto_rate".
                            this.getSharedPreferences(
                                "video_maker_preference", Context.MODE_PRIVATE
                            ).edit().putBoolean("pref_goto_rate", true).apply()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                R.id.view_remove_ad -> {
                    // ProdActivity opens only when useProdAll is true and the user is not pro, and
                    // the return then skips PremiumActivity. In every other case, including a
                    // missing config, PremiumActivity opens.
                    val removeAdsEnabled =
                        (application as? VideoCompressorApplication)?.adConfig?.useProdAll ?: false
                    if (removeAdsEnabled && !AdManager.isProUser(this)) {
                        val intent = Intent(this, ProdActivity::class.java)
                        startActivity(intent)
                        return
                    }
                    val intent = Intent(this, PremiumActivity::class.java)
                    startActivity(intent)
                }
            }
        }

    }

    override fun onDestroy() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that was never
        // registered, for example if setupViews stopped before registering. The catch makes sure
        // super.onDestroy still runs.
        try {
            unregisterReceiver(receiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    /**
     * Clears adShowing every time this screen comes to the foreground, before the base onResume
     * runs.
     */
    override fun onResume() {
        VideoCompressorApplication.getInstance().adShowing = false
        super.onResume()
    }
}
