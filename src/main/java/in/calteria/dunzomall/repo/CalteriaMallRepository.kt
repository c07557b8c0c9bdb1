/*
 * Builds and caches a paged mall listing backed by an in-memory widget store. The first listing
 * call wires a network boundary callback. That callback fetches pages through the data source,
 * stamps each product item with layout type, default variant, store name and store details, and
 * appends the widgets to the shared store. updateRequest resets the page and swaps the request
 * held as the store's tag, so later fetches use the new request. Both methods share mallWidgetDS,
 * and updateRequest only resets the page after a listing exists.
 */
package `in`.calteria.dunzomall.repo

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import app.paging.LivePagedListHolder
import com.calteria.utils.AppHelpers
import home.widget.list.WidgetDataSourceFactory
import `in`.core.model.ProductGridRowXWidget
import listing.NetworkState
import `in`.calteria.dunzomall.data.CalteriaMallListingRequest
import `in`.calteria.dunzomall.data.CalteriaMallResponse
import `in`.calteria.home.http.HeaderWithProductGridRowXWidget
import `in`.calteria.home.http.HomeScreenWidget
import kotlinx.coroutines.CoroutineScope
import paging.inmemory.InMemoryBackingDS
import paging.inmemory.InMemoryDataSourceFactory
import paging.inmemory.NetworkBoundaryCallback
import listing.SearchListing
import java.util.concurrent.Executor
import javax.inject.Inject

class CalteriaMallRepository @Inject constructor(
    private val calteriaMallRepoDS: CalteriaMallRepoDS,
    private val ioExecutor: Executor,
    private val coroutineScope: CoroutineScope
) {

    /**
     * Stays null until the first listing call, so updateRequest's page reset does nothing before
     * then.
     */
    private var boundaryCallback: NetworkBoundaryCallback<CalteriaMallResponse>? = null
    private var listing: SearchListing? = null
    val mallWidgetDS: InMemoryBackingDS = InMemoryBackingDS()
    val listPagingDS = InMemoryDataSourceFactory(mallWidgetDS)
    private var networkState: MutableLiveData<NetworkState> = MutableLiveData()
    private val mallResponse = MutableLiveData<CalteriaMallResponse>()
    private val livePagedList: LivePagedListHolder = LivePagedListHolder(
        listPagingDS,
        WidgetDataSourceFactory.createPagedListConfig(5, 1, false)
    )

    @SuppressLint("CheckResult")
    fun getCalteriaMallListingResults(calteriaMallSearchRequest: CalteriaMallListingRequest, subtag: String, layoutType : String = "GRID"): SearchListing? {
        // The listing is built once. The request, subtag and layoutType from the first call are
        // captured in the lambdas, and values passed on later calls are ignored.
        if (listing == null) {
            boundaryCallback = NetworkBoundaryCallback(
                coroutineScope,
                ioExecutor,
                {
                    // The requested page is saved on the store. The store's tag, set by
                    // updateRequest, overrides the first request when present, and page size is
                    // fixed at 10.
                    mallWidgetDS.page = it
                    (mallWidgetDS.tag as CalteriaMallListingRequest?).let { request ->
                        calteriaMallRepoDS.getCalteriaMallListing(
                            request ?: calteriaMallSearchRequest,
                            subtag,
                            mallWidgetDS.page,
                            10
                        )
                    }
                },
                {response ->

                    mallResponse.postValue(response)
                    val widgetList = arrayListOf<HomeScreenWidget>()

                    // A null next is treated as false, which disables the store for further pages.
                    mallWidgetDS.updateEnabled(response.next ?: false)

                    response.widgets?.let { widgets ->
                        widgets.forEach {homeScreenWidget ->

                            //assigning the layout type so that it can be handles accordingly
                            if(homeScreenWidget is ProductGridRowXWidget){
                                homeScreenWidget.items?.let { products ->
                                    products.forEach {item ->
                                        item.layoutType = layoutType
                                        item.assignDefaultVariant()
                                        item.currentStoreName = response.info.title
                                        // The details are looked up by the item's own dzid. A
                                        // missing map or entry passes null to storeDetailsToJson.
                                        item.storeDetailsData = AppHelpers.storeDetailsToJson((homeScreenWidget.checkoutDataMap?.get(item.dzid)))
                                    } }
                            }

                            //assigning the layout type so that it can be handles accordingly
                            if(homeScreenWidget is HeaderWithProductGridRowXWidget){

                                homeScreenWidget.items?.let { products ->
                                    products.forEach {item ->
                                        item.dzid = homeScreenWidget.header.dzid
                                        item.layoutType = layoutType
                                        item.assignDefaultVariant()
                                        item.currentStoreName = response.info.title
                                        item.storeDetailsData = AppHelpers.storeDetailsToJson((homeScreenWidget.checkoutData))
                                    } }
                            }

                            // Every widget is kept, including types that were not stamped above.
                            widgetList.add(homeScreenWidget)
                        }
                    }

                    // While the store is marked loading, this page's widgets are dropped, not
                    // queued, although mallResponse was already posted.
                    if (!mallWidgetDS.isLoading) {
                        mallWidgetDS.addItems(widgetList)
                    }
                }, {
                    // The store's isActive flag is passed as a check, and the store's current page
                    // is passed as the starting page.
                    mallWidgetDS.isActive
                }, mallWidgetDS.page
            )

            livePagedList.setBoundaryCallback(boundaryCallback!!)
            boundaryCallback?.let {
                // The listing exposes the callback's own network state LiveData in place of the
                // empty one created at construction.
                this.networkState = it.networkState
            }
            listing = SearchListing(livePagedList.pagedList, networkState, mallResponse)
        }
        return listing
    }

    fun updateRequest(request: CalteriaMallListingRequest) {
        // The page returns to 1 so the next fetch starts from the first page of the new request.
        boundaryCallback?.page = 1

        // The tag is set before clearing, so fetches that follow use the new request. Enabled is
        // set true and loading false so the store accepts pages again.
        mallWidgetDS.tag = request
        mallWidgetDS.updateEnabled(true)
        mallWidgetDS.isLoading = false
        mallWidgetDS.clear()
    }

}
