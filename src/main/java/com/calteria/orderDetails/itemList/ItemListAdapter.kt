/*
 * Turns a list of ItemListEntry values into RecyclerView rows, inflating one item_list_entry
 * layout per holder. setItems swaps the whole list, and onBindViewHolder passes each entry to
 * EntryViewHolder.bind, which fills the texts and shows or hides the food type icon, subtitle,
 * prescription note and badge. Server badge colours replace the layout's colours. Each holder
 * saves the layout's own badge colours when it is created, so a recycled row whose new badge has
 * no usable colour can get them back.
 */
package com.calteria.orderDetails.itemList

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calteria.user.R
import com.calteria.utils.ViewUtils

/**
 * Shows an order's item list rows (see ItemListEntry). Catalogue items carry a food type icon;
 * rows without one hide it.
 */
class ItemListAdapter : RecyclerView.Adapter<ItemListAdapter.EntryViewHolder>() {

    private var items: List<ItemListEntry> = emptyList()

    /**
     * Keeps the caller's list reference and redraws every row, since no per-item change is worked
     * out.
     */
    fun setItems(items: List<ItemListEntry>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EntryViewHolder =
        EntryViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_list_entry, parent, false))

    override fun onBindViewHolder(holder: EntryViewHolder, position: Int) {
        holder.bind(items[position])
    }

    class EntryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val foodTypeIcon: ImageView = itemView.findViewById(R.id.itemListEntryFoodType)
        private val title: TextView = itemView.findViewById(R.id.itemListEntryTitle)
        private val subtitle: TextView = itemView.findViewById(R.id.itemListEntrySubtitle)
        private val price: TextView = itemView.findViewById(R.id.itemListEntryPrice)
        private val prescription: TextView = itemView.findViewById(R.id.itemListEntryPrescription)
        private val badge: TextView = itemView.findViewById(R.id.itemListEntryBadge)
        /**
         * Read once at creation, before any bind has set a server colour, so these are the
         * layout's own values.
         */
        private val layoutBadgeTextColors = badge.textColors
        /**
         * Keeping the constant state lets each restore build a new drawable instead of reusing one
         * instance. It is null when the layout gives the badge no background.
         */
        private val layoutBadgeBackground = badge.background?.constantState

        fun bind(entry: ItemListEntry) {
            // A null or empty food type hides the icon.
            if (entry.foodType.isNullOrEmpty()) {
                foodTypeIcon.visibility = View.GONE
            } else {
                ViewUtils.setFoodTypeIcon(entry.foodType, foodTypeIcon)
            }
            title.text = entry.title
            subtitle.text = entry.subtitle
            ViewUtils.setVisibleOrGone(subtitle, entry.subtitle.isNotEmpty())
            price.text = entry.price
            ViewUtils.setVisibleOrGone(prescription, entry.prescriptionRequired)
            val info = entry.badge
            // The safe call makes a null badge count as an empty title, so the badge is hidden.
            ViewUtils.setVisibleOrGone(badge, !info?.title.isNullOrEmpty())
            if (info != null && !info.title.isNullOrEmpty()) {
                badge.text = info.title
                // Colours come from the server as "#RRGGBB"; one that does not parse keeps the
                // layout's colour.
                val textColor = parseColor(info.textColor)
                // Falling back to the saved colours stops a recycled row from keeping the previous
                // entry's server colour. For example, "1A7F37" without "#" throws in parseColor,
                // gives null, and uses the layout colour.
                if (textColor != null) badge.setTextColor(textColor) else badge.setTextColor(layoutBadgeTextColors)
                val bgColor = parseColor(info.bgColor)
                if (bgColor != null) {
                    badge.setBackgroundColor(bgColor)
                } else {
                    // When the layout had no background, this sets the background to null.
                    badge.background = layoutBadgeBackground?.newDrawable(itemView.resources)
                }
            }
        }

        /**
         * Null or "" returns null without parsing. A malformed string makes Color.parseColor throw
         * IllegalArgumentException, which also gives null.
         */
        private fun parseColor(color: String?): Int? =
            try {
                if (color.isNullOrEmpty()) null else Color.parseColor(color)
            } catch (e: IllegalArgumentException) {
                null
            }
    }
}
