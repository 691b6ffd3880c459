package com.dalravik.videocompressor.provider

import ads.AdConfig
import android.app.Application
import android.content.Context
import app.ads.AppOpenAdManager
import app.export.ExportListener
import app.media.util.AdManager

/**
 * The application object: reachable from anywhere through [getInstance], it holds the remote ad
 * config, the app-open ad manager and the flag screens set while the user is sent outside the app.
 */
class VideoCompressorApplication : Application() {

    /** Set once remote config is read; null until then. */
    @JvmField
    var adConfig: AdConfig? = null

    @JvmField
    var adManager: AppOpenAdManager? = null

    @JvmField
    var adShowing = false

    /** The progress screen the export services report to, while one is showing. */
    @JvmField
    var exportListener: ExportListener? = null

    fun isProUser(): Boolean = AdManager.isProUser(this)

    override fun onCreate() {
        super.onCreate()
        application = this
    }

    companion object {
        private lateinit var application: VideoCompressorApplication

        @JvmStatic
        fun getInstance(): VideoCompressorApplication = application

        @JvmStatic
        fun getAppContext(): Context = application.applicationContext
    }
}
