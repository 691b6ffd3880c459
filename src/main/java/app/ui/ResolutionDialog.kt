package app.ui

import android.app.Activity
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.DialogSelectResolutionBinding
import app.player.ClickDispatcher
import com.videoeditor.reducesizevideo.videocompressor.R
import compress.SelectableAdapter
import dialogs.BaseDialog

/**
 * The converter's resolution picker over [options] (short sides in px); for a [single] video the
 * first option is its own size. OK (ClickDispatcher) hands [value] to [onSelect].
 */
class ResolutionDialog(
    @JvmField var value: Int,
    activity: Activity,
    private val single: Boolean,
    private val options: ArrayList<Int>,
    @JvmField val onSelect: (Int) -> Unit
) : BaseDialog<DialogSelectResolutionBinding>(activity) {

    init {
        initialize()
    }

    override fun inflateContentView(): DialogSelectResolutionBinding =
        DialogSelectResolutionBinding.inflate(activity.layoutInflater)

    override fun setupListeners() {
        // The choice starts on the current resolution, or on the first option while none is chosen.
        val position = options.indexOf(value).coerceAtLeast(0)
        value = options[position]
        val labels = options.mapIndexed { index, option ->
            if (single && index == 0) "${option}P (${activity.getString(R.string.text_original)})" else "${option}P"
        }
        binding.resolutionsList.layoutManager = LinearLayoutManager(activity)
        binding.resolutionsList.adapter = SelectableAdapter(labels, null, position) { value = options[it] }
        binding.okButton.setOnClickListener(ClickDispatcher(this, 2))
    }
}
