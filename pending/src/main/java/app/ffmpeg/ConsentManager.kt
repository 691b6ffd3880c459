package app.ffmpeg

import android.content.Context
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

/**
 * The constructor is private, so instances can only be made inside this class.
 */
class ConsentManager private constructor(context: Context) {

    val consentInformation: ConsentInformation =
        UserMessagingPlatform.getConsentInformation(context)

    companion object {
        // Volatile, so an instance stored on one thread is seen by other threads.
        @Volatile
        private var instance: ConsentManager? = null
    }

    interface ConsentStatusListener {

    }
}
