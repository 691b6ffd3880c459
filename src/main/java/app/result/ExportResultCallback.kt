package app.result

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import ui.crop.CropVideoFragment

/**
 * Back from the pro screen opened by the crop save: the save goes on with the crop command held by
 * the fragment.
 */
class ExportResultCallback(private val fragment: CropVideoFragment) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val model = fragment.renderModel
        if (fragment.isAdded && model != null) {
            fragment.openRenderScreen(model)
        }
    }
}
