/*
 * Keeps a RecyclerView pool that stores and returns holders only for view types registered with
 * addViewType. Holders of other types are dropped on recycle, and lookups for them return null, so
 * RecyclerView builds them fresh.
 */
package home.recycling

import androidx.recyclerview.widget.RecyclerView

class FilteredViewPool(private val tag: String) : RecyclerView.RecycledViewPool() {

    private val viewTypes = HashSet<Int>()

    // Only view types registered through addViewType are pooled here
    override fun getRecycledView(viewType: Int): RecyclerView.ViewHolder? {
        return if (viewTypes.contains(viewType)) {
            super.getRecycledView(viewType)
        } else {
            null
        }
    }

    override fun putRecycledView(scrap: RecyclerView.ViewHolder) {
        if (viewTypes.contains(scrap.itemViewType)) {
            super.putRecycledView(scrap)
        }
    }

    /**
     * Each pair is (viewType, max count). This sets capacity but does not register the type.
     */
    fun applyMaxRecycledViews(viewType: List<Pair<Int, Int>>) {
        viewType.forEach { setMaxRecycledViews(it.first, it.second) }
    }

    fun addViewType(viewType: Int) {
        viewTypes.add(viewType)
    }

    override fun toString(): String {
        return "Recycling_Views@@ $tag${Integer.toHexString(hashCode())}"
    }

    companion object
}
