package utils

import ads.AdLoader
import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.ui.listeners.AdapterClickListener
import kotlin.jvm.internal.Ref

/** The prompt shown once an export is complete: the rating dialog, until the user has been asked once. */
object ConfirmHelper {
    @JvmStatic
    fun show(activity: Activity, listener: AdLoader.Listener) {
        val asked = activity.getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE)
            .getBoolean("com.videoeditor.reducesizevideo.videocompressor.pref_go_ask_rate", false)
        if (!asked) {
            // No earlier dialog: the holder stays empty. The rating dialog sets the flag itself.
            AdapterClickListener(activity, Ref.ObjectRef<AlertDialog>(), 2).onClick(null)
        }
        listener.onResult(!asked)
    }
}
