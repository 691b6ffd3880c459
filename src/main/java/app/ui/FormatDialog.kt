package app.ui

import android.app.Activity
import android.view.View
import app.binding.SelectMediaBinding
import app.media.model.VideoItem
import app.ui.listeners.NavClickListener
import com.videoeditor.reducesizevideo.videocompressor.R
import dialogs.BaseDialog
import java.io.File

/**
 * The converter's output-name dialog: a name for the outputs or, for several videos, "keep original
 * names" ([checked], toggled by ActionClickListener). OK (NavClickListener) checks the name and hands
 * it with [checked] to [listener].
 */
class FormatDialog(
    @JvmField var checked: Boolean,
    private val items: ArrayList<VideoItem>,
    activity: Activity,
    @JvmField val listener: OnRenameListener
) : BaseDialog<SelectMediaBinding>(activity) {

    fun interface OnRenameListener {
        fun onRename(name: String, isOriginalName: Boolean)
    }

    init {
        initialize()
    }

    override fun inflateContentView(): SelectMediaBinding = SelectMediaBinding.inflate(activity.layoutInflater)

    override fun setupListeners() {
        binding.editName.setText(File(items[0].path).nameWithoutExtension)
        // A single video always takes the typed name, so the box is offered only for a batch.
        binding.checkboxLayout.visibility = if (items.size > 1) View.VISIBLE else View.GONE
        binding.checkboxImage.setImageResource(
            if (checked) R.drawable.ic_baseline_check_box_24 else R.drawable.ic_baseline_check_box_outline_blank_24
        )
        binding.checkboxLayout.setOnClickListener(ActionClickListener(this, 1))
        binding.okButton.setOnClickListener(NavClickListener(this, 4))
        binding.cancelButton.setOnClickListener { dismiss() }
    }
}
