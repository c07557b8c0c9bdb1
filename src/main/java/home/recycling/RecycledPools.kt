package home.recycling

/**
 * Maps each view type to one FilteredViewPool; a repeat put replaces the old pool, and unknown
 * types give null.
 */
class RecycledPools {

    private val viewPools = HashMap<Int, FilteredViewPool>()

    init {
        viewPools.clear()
    }

    fun putViewPool(viewType: Int, viewPool: FilteredViewPool) {
        viewPools[viewType] = viewPool
    }

    fun getViewPool(viewType: Int): FilteredViewPool? {
        return viewPools[viewType]
    }
}
