package dialogs

import android.app.Activity
import callbacks.PremiumActionClickListener
import callbacks.PremiumPlanClickListener
import databinding.DialogFitSizeBinding

/** Asks for the size in MB to compress to ([value]); 10 and 16 are presets. OK hands it to [onSelect]. */
class FitSizeDialog(activity: Activity, @JvmField var value: Int, private val onSelect: (Int) -> Unit) :
    BaseDialog<DialogFitSizeBinding>(activity) {

    init {
        initialize()
    }

    override fun inflateContentView(): DialogFitSizeBinding = DialogFitSizeBinding.inflate(activity.layoutInflater)

    override fun setupListeners() {
        binding.sizeInput.setText(value.toString())
        binding.size10Button.setOnClickListener(PremiumActionClickListener(this, 1))
        binding.size16Button.setOnClickListener(PremiumPlanClickListener(this, 1))
        binding.okButton.setOnClickListener {
            // An empty input keeps the last value.
            value = binding.sizeInput.text.toString().toIntOrNull() ?: value
            dismiss()
            onSelect(value)
        }
        binding.cancelButton.setOnClickListener { dismiss() }
    }
}
