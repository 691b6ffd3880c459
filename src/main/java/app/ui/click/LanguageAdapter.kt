/*
 * Keeps its own list of language items and a single selected index. Binding shows the check and
 * the selected state only on that row. A tap moves the index, redraws just the old and new rows,
 * and reports the new row's code.
 */
package app.ui.click

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.videoeditor.reducesizevideo.videocompressor.R
import model.LanguageItem

/**
 * The language list: flag, name and a check on the selected row. A tap selects the row and hands
 * its code to [onLanguageSelected].
 */
class LanguageAdapter(
    private val context: Context,
    private val onLanguageSelected: (String) -> Unit
) : RecyclerView.Adapter<LanguageAdapter.ViewHolder>() {

    /**
     * setItems copies the given items into this list, so later changes to the caller's list do not
     * show here. getItems returns this list itself.
     */
    private val languages = ArrayList<LanguageItem>()

    /** -1: no row selected. */
    private var selected = -1

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val flag: ImageView = view.findViewById(R.id.iv_flag)
        val name: TextView = view.findViewById(R.id.text_name)
        val check: ImageView = view.findViewById(R.id.iv_check)
    }

    fun setItems(items: List<LanguageItem>) {
        languages.clear()
        languages.addAll(items)
        notifyDataSetChanged()
    }

    fun getItems(): List<LanguageItem> = languages

    fun getSelectedPosition(): Int = selected

    /**
     * Only the index changes here and no row is redrawn; refreshItem on the old and new positions
     * updates their checks.
     */
    fun setSelectedPosition(position: Int) {
        selected = position
    }

    fun refreshItem(position: Int) {
        // Out-of-range positions such as the starting -1 are skipped, so a first tap redraws only
        // the tapped row.
        if (position in languages.indices) notifyItemChanged(position)
    }

    override fun getItemCount(): Int = languages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_language, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = languages[position]
        holder.flag.setImageResource(item.flag)
        holder.name.text = item.name
        holder.check.visibility = if (position == selected) View.VISIBLE else View.INVISIBLE
        holder.itemView.isSelected = position == selected
        holder.itemView.setOnClickListener {
            val previous = selected
            // The holder's position is read at tap time, not taken from the position captured when
            // the row was bound.
            selected = holder.adapterPosition
            refreshItem(previous)
            refreshItem(selected)
            onLanguageSelected(languages[selected].code)
        }
    }
}
