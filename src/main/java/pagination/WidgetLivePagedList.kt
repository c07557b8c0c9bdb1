package pagination

import androidx.lifecycle.LiveData
import listing.NetworkState

/**
 * The live side of a paged widget list that a listing screen observes next to its pages.
 */
object WidgetLivePagedList {

    /**
     * The network state of [dataSource]'s page loads: loading while one runs, the error of a
     * failed one, loaded otherwise.
     */
    fun build(dataSource: WidgetDataSource): LiveData<NetworkState> = dataSource.networkState
}
