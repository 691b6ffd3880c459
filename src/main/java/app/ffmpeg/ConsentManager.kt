package app.ffmpeg

import android.app.Activity
import android.content.Context
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

/**
 * The constructor is private, so instances can only be made inside this class.
 */
class ConsentManager private constructor(context: Context) {

    val consentInformation: ConsentInformation =
        UserMessagingPlatform.getConsentInformation(context)

    /**
     * Updates the consent information and shows the consent form when one is required; [listener]
     * hears once, when gathering is over (with the error, if any).
     */
    fun gatherConsent(activity: Activity, listener: ConsentStatusListener) {
        consentInformation.requestConsentInfoUpdate(
            activity, ConsentRequestParameters.Builder().build(),
            ConsentSuccessHandler(activity, listener), ConsentCallbacks(listener)
        )
    }

    companion object {
        // Volatile, so an instance stored on one thread is seen by other threads.
        @Volatile
        private var instance: ConsentManager? = null

        @JvmStatic
        fun getInstance(context: Context): ConsentManager =
            instance ?: synchronized(this) {
                instance ?: ConsentManager(context.applicationContext).also { instance = it }
            }
    }

    interface ConsentStatusListener {
        fun onConsentInfoUpdated(error: FormError?)
    }
}
