/*
 * Builds a paged, live list of widgets for a store sub-category, one repository call per page.
 * getStoreSubCategoryRevampV3 hands three closures to a WidgetDataSourceFactory. fetchData writes
 * the page number and size into the shared request and sends a copy carrying the last cursor.
 * filterData stores the response's cursor and load-more flag and turns its widgets into models,
 * and canLoadMore reads that flag. Because these closures share maxData and cursor, each fetch
 * sends the cursor that the previous filterData stored. Grid products are upserted into the
 * product repository, and footer widgets are appended once a response reports no more data.
 */
package `in`.calteria.store.storeCategoryV3.usecases

import listing.SearchListing
import app.paging.LivePagedListHolder
import app.product2.ProductItemRepository
import com.calteria.pojo.sku.ProductItem
import home.widget.list.WidgetDataSourceFactory
import `in`.calteria.base.Result
import `in`.calteria.home.http.HomeScreenWidget
import `in`.calteria.home.http.ListSkuWidget
import `in`.calteria.home.http.SubCategoryGridWidget
import `in`.calteria.store.repo.StoreRepository
import `in`.calteria.store.viewModel.storecategoryrevamp.data.RevampStoreSubCategoryRequest
import `in`.calteria.store.viewModel.storecategoryrevamp.data.RevampSubCategoryResponse
import json.adapters.WidgetModel
import java.util.concurrent.Executors
import javax.inject.Inject

class SubCategoryV3ResponseUseCase @Inject constructor(
    val storeRepository: StoreRepository,
    val productItemsRepo: ProductItemRepository,
) {

    /**
     * For each widget whose view type is LIST_SKU_ITEM and that casts to ListSkuWidget, this
     * stores its list position in itemIndex and assigns its product's default variant. A null list
     * does nothing.
     */
    private fun sanitizeProductItems(widgetList: List<HomeScreenWidget>?) {
        widgetList?.forEachIndexed { index, homeScreenWidget ->
            if (homeScreenWidget.viewTypeForBaseAdapter == "LIST_SKU_ITEM") {
                val productItem = homeScreenWidget as? ListSkuWidget
                productItem?.run {
                    itemIndex = index
                    // this.productItem is the widget's field, not the local cast variable of the
                    // same name.
                    this.productItem?.assignDefaultVariant()
                }
            }
        }
    }

    /**
     * Returns the paged LiveData together with the factory's network state. Each fetch mutates
     * storeSubCategoryRequest, so the caller's instance changes too, and updatePageNumber receives
     * every requested page number.
     */
    fun getStoreSubCategoryRevampV3(
        dzid: String,
        category: String,
        subCategoryId: String,
        storeSubCategoryRequest: RevampStoreSubCategoryRequest,
        footerWidgets: List<HomeScreenWidget>,
        updatePageNumber: (Int) -> Unit
    ): SearchListing {
        // 0. Creating fetcher and executors
        val fetcher = Executors.newFixedThreadPool(1)

        // Shared by the closures below. filterData sets it from canLoadMore, with null counting as
        // false, and canLoadMore reads it. It starts true so the first page is fetched.
        var maxData = true
        var pageNumber = 1
        // Holds the cursor from the latest response and is null before the first one. It is passed
        // only in the request copy, never stored on storeSubCategoryRequest.
        var cursor: String? = null

        // 2. Creating a data source factory
        val fetchData: suspend (Int, Int) -> Result<RevampSubCategoryResponse> = { pageNumber_, sizeOfPage ->
            pageNumber = pageNumber_
            updatePageNumber(pageNumber)
            storeSubCategoryRequest.apply {
                this.pageNumber = pageNumber_
                this.pageSize = sizeOfPage
            }
            storeRepository.getStoreSubCategoryV3Response(
                dzid,
                category,
                subCategoryId,
                storeSubCategoryRequest.copy(cursor = cursor)
            )
        }


        // Runs on each response. It saves canLoadMore and cursor for the next fetch, sanitizes the
        // raw widgets, then adds every widget from the converted DTO to models in order.
        val filterData: (RevampSubCategoryResponse) -> List<WidgetModel> = {

            maxData = it.canLoadMore ?: false
            cursor = it.cursor
            val models = mutableListOf<WidgetModel>()
            val items = mutableListOf<ProductItem>()

            sanitizeProductItems(it.widgets)

            RevampSubCategoryResponse.run { it.toStoreSubCategoryV3DTOResponse() }.widgets?.forEach {

                when (it) {
                    is SubCategoryGridWidget -> {
                        // Only ListSkuWidget children of a grid yield products. Each gets its
                        // default variant and is collected for the upsert below.
                        for (homeScreenWidget in it.items)
                            if (homeScreenWidget is ListSkuWidget) {
                                homeScreenWidget.productItem.assignDefaultVariant()
                                items.add(homeScreenWidget.productItem)
                            }
                    }
                    else -> {
                    }
                }
                // Every widget becomes a model, grid or not. A grid's children are only read for
                // their products.
                models.add(it)
            }
            productItemsRepo.upsertProducts(
                ArrayList(items),
                dzid,
                "STORE",
                "GRID_V3"
            )
            if (!maxData) {
                // Footers follow a page only when canLoadMore was false or null, so they come
                // after that page's widgets.
                models.addAll(footerWidgets)
            }
            models
        }

        // canLoadMore is a closure over maxData, so it reports the latest response's flag rather
        // than the value at construction time.
        val storeCategoryFactory = WidgetDataSourceFactory(
            fetcher,
            canLoadMore = { maxData },
            performNetworkCall = { k, v -> fetchData(k, v) },
            getFilteredData =  filterData
        )

        // 3. Initialising state
        val networkState = storeCategoryFactory.pagedList()

        // 4. Creating a paged list config
        val pagedListConfig = WidgetDataSourceFactory.createPagedListConfig(pageSize = 2)

        // 5. Final list
        val pagedListLiveData = LivePagedListHolder(storeCategoryFactory, pagedListConfig).build()

        // 6. returning list along with state
        return SearchListing(pagedListLiveData, networkState)
    }
}
