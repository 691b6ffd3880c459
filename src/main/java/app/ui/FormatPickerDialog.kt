/*
 * Builds a fixed list of output choices and shows their labels in a SelectableAdapter. On OK it
 * passes the chosen OutputSelection to onSelect. The labels and the entries share indices, so the
 * adapter's position picks the entry directly.
 */
package app.ui

import android.app.Activity
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.DialogSelectResolutionBinding
import app.media.model.OutputSelection
import com.videoeditor.reducesizevideo.videocompressor.R
import compress.SelectableAdapter
import dialogs.BaseDialog

/**
 * The converter's output format picker: each video's own format, MP4, or one of the premium
 * formats, which are handed on marked premium while [lockPremium] (a free user).
 */
class FormatPickerDialog(
    private val lockPremium: Boolean,
    private val isMultiple: Boolean,
    activity: Activity,
    private val onSelect: (OutputSelection) -> Unit
) : BaseDialog<DialogSelectResolutionBinding>(activity) {

    init {
        initialize()
    }

    override fun inflateContentView(): DialogSelectResolutionBinding =
        DialogSelectResolutionBinding.inflate(activity.layoutInflater)

    override fun setupListeners() {
        val original = activity.getString(if (isMultiple) R.string.text_original_formats else R.string.text_original)
        // Index 0 is the original-format entry, the only one built with true. Index 1 is MP4, and
        // indices 2 to 7 follow PREMIUM_FORMATS in order.
        val selections = arrayListOf(OutputSelection(original, true))
        selections.add(OutputSelection("mp4", false))
        for (format in PREMIUM_FORMATS) {
            selections.add(OutputSelection(format, false, lockPremium))
        }
        binding.titleView.setText(R.string.text_format)
        // The original label keeps its localized text while format names are uppercased, e.g.
        // "mkv" shows as "MKV". The selection starts at 0, and the empty lambda leaves tracking to
        // the adapter's selectedPosition.
        val adapter = SelectableAdapter(selections.map { if (it.isOriginal) it.format else it.format.uppercase() },
            selections.map { it.isPremium }, 0) {}
        binding.resolutionsList.layoutManager = LinearLayoutManager(activity)
        binding.resolutionsList.adapter = adapter
        binding.okButton.setOnClickListener {
            // The dialog is dismissed first, then the entry at the adapter's current position is
            // passed on. With no tap, that is the original entry.
            dismiss()
            onSelect(selections[adapter.selectedPosition])
        }
    }

    companion object {
        private val PREMIUM_FORMATS = listOf("mkv", "mov", "avi", "webm", "flv", "3gp")
    }
}
