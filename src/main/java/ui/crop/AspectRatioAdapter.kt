/*
 * Keeps its own copy of the ratios and the index of the marked chip. Each chip is a plain TextView
 * built in code. Binding colours a chip by comparing its position with selected; a click moves
 * selected, rebinds the old and new chips and calls onSelect with the new one.
 */
package ui.crop

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ratio.AspectRatioItem
import com.videoeditor.reducesizevideo.videocompressor.R

/**
 * The crop screen's ratio chips: a tap marks the chip and hands its ratio to [onSelect]. The first
 * chip (the free ratio) starts marked.
 */
class AspectRatioAdapter(
    private val context: Context,
    private val onSelect: (AspectRatioItem) -> Unit
) : RecyclerView.Adapter<AspectRatioAdapter.ChipHolder>() {

    private val items = ArrayList<AspectRatioItem>()
    /**
     * An index into items, not an item; submitList leaves it as it is.
     */
    private var selected = 0

    class ChipHolder(val chip: TextView) : RecyclerView.ViewHolder(chip)

    fun submitList(list: List<AspectRatioItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChipHolder {
        // 12 dp in pixels, truncated: at density 2.625 this is 31.5, so 31.
        val padding = (12 * context.resources.displayMetrics.density).toInt()
        val chip = TextView(context)
        chip.gravity = Gravity.CENTER
        chip.setPadding(padding, padding, padding, padding)
        return ChipHolder(chip)
    }

    override fun onBindViewHolder(holder: ChipHolder, position: Int) {
        val item = items[position]
        holder.chip.text = item.name
        holder.chip.setTextColor(if (position == selected) context.resources.getColor(R.color.colorAccent) else Color.BLACK)
        holder.chip.setOnClickListener {
            val previous = selected
            // Read at click time rather than captured from position, so the chip's current place
            // in the list is used.
            selected = holder.bindingAdapterPosition
            notifyItemChanged(previous)
            notifyItemChanged(selected)
            onSelect(items[selected])
        }
    }
}
