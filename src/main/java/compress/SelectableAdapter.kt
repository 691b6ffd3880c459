package compress

import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.IconRowBinding
import app.ui.listeners.AdapterClickListener
import app.ui.listeners.BindingViewHolder
import com.videoeditor.reducesizevideo.videocompressor.R

/**
 * The one-choice list of the picker dialogs. A row click (dropped while [locked]) moves
 * [selectedPosition] there and calls [onItemClick] (AdapterClickListener); rows flagged in [premium]
 * show a lock while not chosen.
 */
class SelectableAdapter(
    private val labels: List<String>,
    private val premium: List<Boolean>?,
    @JvmField var selectedPosition: Int,
    @JvmField val onItemClick: OnItemClick
) : RecyclerView.Adapter<BindingViewHolder<IconRowBinding>>() {

    fun interface OnItemClick {
        fun onClick(position: Int)
    }

    @JvmField var locked = false

    override fun getItemCount(): Int = labels.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<IconRowBinding> {
        val context = parent.context
        val padding = (12 * context.resources.displayMetrics.density).toInt()
        val row = LinearLayout(context)
        row.gravity = Gravity.CENTER_VERTICAL
        row.setPadding(padding, padding, padding, padding)
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val icon = ImageView(context)
        val label = TextView(context)
        label.setPadding(padding, 0, 0, 0)
        row.addView(icon, LinearLayout.LayoutParams(2 * padding, 2 * padding))
        row.addView(label)
        return BindingViewHolder(IconRowBinding(row, icon, label))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<IconRowBinding>, position: Int) {
        holder.binding.labelView.text = labels[position]
        holder.binding.iconView.setImageResource(
            when {
                position == selectedPosition -> R.drawable.ic_pro_checked
                premium?.get(position) == true -> R.drawable.ic_lock_ad
                else -> R.drawable.ic_pro_unchecked
            }
        )
        holder.binding.root.setOnClickListener(AdapterClickListener(this, holder, 1))
    }
}
