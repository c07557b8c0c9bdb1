/*
 * Tells DiffUtil when two widgets in a list are the same item. Header-with-grid rows match when
 * their header dzid is equal, product grid rows match when their titles are equal, and everything
 * else never matches. Matched items are then compared by equals to decide whether to redraw.
 */
package `in`.calteria.globalSearch.fragments

import androidx.recyclerview.widget.DiffUtil
import `in`.core.model.ProductGridRowXWidget
import `in`.calteria.home.http.HeaderWithProductGridRowXWidget
import `in`.calteria.home.http.LabelWidget
import json.adapters.WidgetModel

class ItemDiffCallback : DiffUtil.ItemCallback<WidgetModel>() {
    override fun areItemsTheSame(oldItem: WidgetModel, newItem: WidgetModel): Boolean {
        return when {
            oldItem is HeaderWithProductGridRowXWidget && newItem is HeaderWithProductGridRowXWidget ->
                oldItem.header.dzid == newItem.header.dzid
            // Label widgets never count as the same item, so DiffUtil treats a label as removed
            // and inserted rather than moved.
            oldItem is LabelWidget && newItem is LabelWidget ->
                false
            oldItem is ProductGridRowXWidget && newItem is ProductGridRowXWidget ->
                oldItem.title == newItem.title
            else -> false
        }
    }

    override fun areContentsTheSame(oldItem: WidgetModel, newItem: WidgetModel): Boolean {
        return oldItem.equals(newItem)
    }
}
