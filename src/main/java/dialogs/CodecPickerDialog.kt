/*
 * Shows a two-row list in the resolution-dialog layout, retitled for the codec choice, and keeps
 * the chosen encoder name in selectedCodec. The init block runs initialize, which inflates the
 * binding and calls setupListeners to build the adapter. Row taps and OK are handled by click
 * listeners that are given this dialog.
 */
package dialogs

import android.app.Activity
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.DialogSelectResolutionBinding
import app.ui.listeners.ActionClickListener
import app.ui.listeners.ActivityClickListener
import com.videoeditor.reducesizevideo.videocompressor.R
import compress.SelectableAdapter

/**
 * The video codec picker: H.264, or H.265 which only [supportsHevc] may take; otherwise that row
 * opens the paywall (app.ffmpeg.ActionClickListener).
 */
class CodecPickerDialog(activity: Activity, @JvmField val supportsHevc: Boolean) :
    BaseDialog<DialogSelectResolutionBinding>(activity) {

    /**
     * Declared above init, so it already holds libx264 when initialize runs; updateSelection maps
     * libx265 to row 1 and any other value to row 0.
     */
    @JvmField var selectedCodec = "libx264"
    private lateinit var adapter: SelectableAdapter

    init {
        initialize()
    }

    override fun inflateContentView(): DialogSelectResolutionBinding =
        DialogSelectResolutionBinding.inflate(activity.layoutInflater)

    override fun setupListeners() {
        binding.titleView.setText(R.string.text_codec)
        adapter = SelectableAdapter(listOf("H.264", "H.265 (HEVC)"), listOf(false, !supportsHevc), 0) { position ->
            if (position == 0) {
                ActionClickListener(this, 2).onClick(binding.resolutionsList)
            } else {
                // Row 1 then re-marks the list from selectedCodec, so the mark follows whatever
                // that listener left there.
                app.ffmpeg.ActionClickListener(this, 3).onClick(binding.resolutionsList)
                updateSelection()
            }
        }
        binding.resolutionsList.layoutManager = LinearLayoutManager(activity)
        binding.resolutionsList.adapter = adapter
        binding.okButton.setOnClickListener(ActivityClickListener(this, 4))
    }

    /** Shows [selectedCodec] as the chosen row. */
    fun updateSelection() {
        adapter.selectedPosition = if (selectedCodec == "libx265") 1 else 0
        adapter.notifyDataSetChanged()
    }
}
