package compress

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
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
        // The premium screen's icon-and-label row, stretched so the whole width takes the click.
        val row = LayoutInflater.from(parent.context).inflate(R.layout.item_feature, parent, false) as LinearLayout
        row.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        return BindingViewHolder(IconRowBinding(row, row.findViewById(R.id.iv_feature), row.findViewById(R.id.text_feature)))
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
