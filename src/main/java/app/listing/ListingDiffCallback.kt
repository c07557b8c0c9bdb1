/*
 * Tells DiffUtil how two nullable lists of listing items relate: grid products are matched by SKU,
 * other items by view type, and contents by equality.
 */
package app.listing

import androidx.recyclerview.widget.DiffUtil
import com.calteria.adapters.ListingItemAdapter.GridProductItem
import com.calteria.adapters.ListingItemAdapter.ListingItem

class ListingDiffCallback(val old: List<ListingItem?>?, val new: List<ListingItem?>?) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldPos: Int, newPos: Int): Boolean {
        // View type 4 is a grid product; those are matched by SKU
        if (new?.get(newPos)?.viewType == 4 && old?.get(oldPos)?.viewType == 4) {
            val newItem = new!![newPos] as GridProductItem
            val oldItem = old!![oldPos] as GridProductItem
            return newItem.product.skuId == oldItem.product.skuId
        }
        // Any pair that is not two grid products counts as the same item whenever the view types
        // match, so a grid product never matches an item of another type.
        return old?.get(oldPos)?.viewType == new?.get(newPos)?.viewType
    }

    /**
     * A null list reports size zero, so DiffUtil treats it as empty.
     */
    override fun getOldListSize() = old?.size ?: 0

    override fun getNewListSize() = new?.size ?: 0

    /**
     * Uses equals, so two null entries count as having the same contents.
     */
    override fun areContentsTheSame(oldPos: Int, newPos: Int) = new?.get(newPos) == old?.get(oldPos)
}
