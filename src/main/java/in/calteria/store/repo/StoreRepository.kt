/*
 * Fetches store, category and sub-category page data through storeDetailsRepoDS and stamps the
 * product items it returns with store context such as dzid, layout type and widget title. Items
 * are written to productItemsRepo with upsertProducts, tagged with "STORE" and a layout label. The
 * full store page is delivered through a callback once its items are processed. Sub-category pages
 * come back as paged listings whose loading depends on a flag that each fetched page updates. The
 * category and V3 lookups are suspend calls that return the data source's result without touching
 * any items.
 */
package `in`.calteria.store.repo

import com.calteria.pojo.sku.ProductItem
import listing.SearchListing
import home.widget.list.WidgetDataSourceFactory
import `in`.core.model.ProductGridRowXWidget
import `in`.core.model.StoreSearchList
import `in`.calteria.base.Result
import `in`.calteria.base.networkDBCall
import `in`.calteria.home.http.HomeScreenWidget
import `in`.calteria.home.http.ListSkuWidget
import `in`.calteria.store.data.StoreCategoryRequest
import `in`.calteria.store.data.StoreRequest
import `in`.calteria.store.data.StoreResponse
import `in`.calteria.store.data.StoreSubCategoryRequest
import `in`.calteria.store.viewModel.storecategoryrevamp.data.RevampStoreCategoryRequest
import `in`.calteria.store.viewModel.storecategoryrevamp.data.RevampStoreSubCategoryRequest
import app.paging.LivePagedListHolder
import app.product2.ProductItemRepository
import json.adapters.WidgetModel
import java.util.concurrent.Executor
import javax.inject.Inject

/**
 * ioExecutor is not used directly here; it is handed to each WidgetDataSourceFactory built for the
 * paged sub-category listings.
 */
class StoreRepository @Inject constructor(
    internal val storeDetailsRepoDS: StoreDetailsRepoDS,
    internal val productItemsRepo: ProductItemRepository,
    private val ioExecutor: Executor
) {

    /**
     * networkDBCall gets two lambdas: one fetches the store details, the other processes the
     * result. Only StoreSearchList and ProductGridRowXWidget widgets are changed; other widget
     * types pass through untouched. If data, page details or widgets are null, nothing is
     * processed and the result is still passed on.
     */
    fun getStorePageDetails(
        dzid: String,
        storeRequest: StoreRequest,
        returnCall: (Result<StoreResponse>) -> Unit
    ) {
        networkDBCall(
            { storeDetailsRepoDS.getStoreDetails(dzid, storeRequest) },
            { storeResponseResult ->
                storeResponseResult?.data?.storePageDetails?.widgets?.forEach { widget ->
                    when (widget) {
                        is StoreSearchList -> {
                            // Items are changed in place before being copied into an ArrayList, so
                            // the response sent to the callback and the stored copies carry the
                            // same dzid, uiCategory and "LIST" layout.
                            widget.productItems.forEach {
                                it.dzid = dzid
                                it.uiCategory = widget.title
                                it.layoutType = "LIST"
                                // Called after the fields above are set on the item.
                                it.assignDefaultVariant()
                            }
                            productItemsRepo.upsertProducts(
                                ArrayList(widget.productItems),
                                dzid,
                                "STORE",
                                "LIST"
                            )
                        }

                        is ProductGridRowXWidget -> {

                            /*
                            checking grid row x widgets has the any product which have visible variants
                            checking grid row x widgets has the any product which have visible discount option
                            checking grid row x widgets background has enabled images or no
                             */

                            val gridRowXVisibilityOptionsMap: MutableMap<String, Boolean> = mutableMapOf()

                            // True only if at least one item has both disclaimer text and
                            // extraMetaSkuInformation; a null items list gives false.
                            gridRowXVisibilityOptionsMap["ContainsDiscountItems"] =
                                widget.items?.any { it.showDisclaimerText() && it.extraMetaSkuInformation != null }
                                    ?: false

                            gridRowXVisibilityOptionsMap["ContainsVariant"] =
                                widget.items?.any { it.hasVariants() } ?: false

                            // Defaults to true when widgetData or showThumbnails is null.
                            gridRowXVisibilityOptionsMap["ContainsImage"] =
                                widget.widgetData?.showThumbnails ?: true


                            // Flags are widget-wide: the invisible* fields take the Contains*
                            // values directly, so if one of three items has variants, all three
                            // get invisibleVariant = true.
                            widget.items?.forEach {
                                it.invisibleDiscountOptions =
                                    gridRowXVisibilityOptionsMap["ContainsDiscountItems"] ?: false

                                it.invisibleVariant =
                                    gridRowXVisibilityOptionsMap["ContainsVariant"] ?: false

                                it.invisibleItemImage =
                                    gridRowXVisibilityOptionsMap["ContainsImage"] ?: false

                                it.currentWidgetName = widget.title
                                it.currentWidgetType = "GRID_ROW_X"
                                it.dzid = dzid
                                it.uiCategory = widget.title
                                it.assignDefaultVariant()
                            }

                            // Grid items are upserted with layout "GRID", unlike the "LIST" used
                            // for search lists, and only when items is non-null.
                            widget.items?.let {
                                productItemsRepo.upsertProducts(
                                    ArrayList(it),
                                    dzid,
                                    "STORE",
                                    "GRID"
                                )
                            }
                        }
                    }
                }
                // The callback receives the same result object after its items have been changed
                // in place.
                returnCall(storeResponseResult)
            }
        )
    }

    /**
     * Builds a paged listing where each page fetch reuses and changes the same
     * storeSubCategoryRequest, setting its pageNumber and pageSize before the call.
     */
    fun getStoreSubCategoryRevamp(
        dzid: String,
        category: String,
        subCategory: String,
        storeSubCategoryRequest: RevampStoreSubCategoryRequest,
        layoutType: String = "LIST",
        listOfWidgetModel: List<HomeScreenWidget>?
    ): SearchListing {
        // Local flag shared by the canLoadMore and getFilteredData lambdas; it starts true so the
        // first page loads. Each response overwrites it, and a null value counts as false. On the
        // page where it turns false, the caller's listOfWidgetModel is appended after that page's
        // widgets.
        var canLoadMore = true
        val sourceFactory = WidgetDataSourceFactory(
            ioExecutor = ioExecutor,
            canLoadMore = { canLoadMore },
            performNetworkCall = { pageNumber, pageSize ->
                storeSubCategoryRequest.apply {
                    this.pageNumber = pageNumber
                    this.pageSize = pageSize
                }
                storeDetailsRepoDS.getRevampSubCategoryPageDetails(
                    dzid,
                    category,
                    subCategory,
                    storeSubCategoryRequest
                )
            },
            getFilteredData = {
                canLoadMore = it.canLoadMore ?: false
                val list = arrayListOf<WidgetModel>()
                val listOfProduct = arrayListOf<ProductItem>()
                it.widgets?.forEach { widgetModel ->
                    if (widgetModel is ListSkuWidget) {
                        // Only ListSkuWidget products are stamped with the layout and collected
                        // for the upsert.
                        widgetModel.productItem.layoutType = layoutType
                        widgetModel.productItem.assignDefaultVariant()
                        list.add(widgetModel)
                        listOfProduct.add(widgetModel.productItem)
                    } else {
                        // Other widgets are kept in their original order, next to the SKU widgets.
                        list.add(widgetModel)
                    }
                }
                productItemsRepo.upsertProducts(
                    listOfProduct,
                    dzid,
                    "STORE",
                    layoutType
                )
                if (canLoadMore.not())
                    listOfWidgetModel?.let { widgetModels -> list.addAll(widgetModels) }
                list
            }
        )
        // The paged list and the LivePagedListHolder are built from the same factory, so they
        // share the canLoadMore flag and the changed request.
        val pagedList = sourceFactory.pagedList()
        val livePagedList =
            LivePagedListHolder(sourceFactory, WidgetDataSourceFactory.createPagedListConfig())
        return SearchListing(livePagedList.liveData(), pagedList)
    }


    /**
     * Same paging pattern as the revamp version, but it uses StoreSubCategoryRequest and reads the
     * response's products list directly. Every product is stamped and upserted, not only ones
     * wrapped in SKU widgets.
     */
    fun getSubCategoryResponse(
        dzid: String,
        category: String,
        subCategory: String,
        subCategoryRequest: StoreSubCategoryRequest,
        layoutType: String = "LIST",
        list: List<HomeScreenWidget>?
    ): SearchListing {
        // Updated from each response, with null read as false. Once it is false, the caller's list
        // is appended after the last page's products.
        var canLoadMore = true
        val sourceFactory = WidgetDataSourceFactory(
            ioExecutor = ioExecutor,
            canLoadMore = { canLoadMore },
            performNetworkCall = { pageNumber, pageSize ->
                subCategoryRequest.apply {
                    this.pageNumber = pageNumber
                    this.pageSize = pageSize
                }
                storeDetailsRepoDS.getSubCategoryPageDetails(
                    dzid,
                    category,
                    subCategory,
                    subCategoryRequest
                )
            },
            getFilteredData = {
                canLoadMore = it.canLoadMore ?: false
                val listOfProduct = arrayListOf<WidgetModel>()
                it.products?.forEach { productItem ->
                    productItem.layoutType = layoutType
                    // The layout type is set just before this call, as in the other methods.
                    productItem.assignDefaultVariant()
                    listOfProduct.add(productItem)
                }
                it.products?.let { productItems ->
                    productItemsRepo.upsertProducts(
                        ArrayList(productItems),
                        dzid,
                        "STORE",
                        layoutType
                    )
                }
                if (canLoadMore.not()) list?.let { widgetModels -> listOfProduct.addAll(widgetModels) }
                listOfProduct
            }
        )
        // As in the revamp listing, both views are created from the same sourceFactory and its
        // shared state.
        val pagedList = sourceFactory.pagedList()
        val livePagedList =
            LivePagedListHolder(sourceFactory, WidgetDataSourceFactory.createPagedListConfig())
        return SearchListing(livePagedList.liveData(), pagedList)
    }

    /**
     * Returns the data source's result directly: no items are stamped or upserted.
     */
    suspend fun getStoreCategoryDetails(
        dzid: String,
        category: String,
        storeCategoryRequest: StoreCategoryRequest
    ) = storeDetailsRepoDS.getCategoryPageDetails(dzid, category, storeCategoryRequest)

    /**
     * Revamp category lookup; like getStoreCategoryDetails, it does no item processing.
     */
    suspend fun getStoreCategoryRevamp(
        dzid: String,
        category: String,
        storeRevampCategoryRequest: RevampStoreCategoryRequest
    ) =
        storeDetailsRepoDS.getRevampCategoryPageDetails(
            dzid,
            category,
            storeRevampCategoryRequest
        )

    /**
     * The V3 sub-category response is returned as is, without paging or upserts, unlike the other
     * sub-category methods.
     */
    suspend fun getStoreSubCategoryV3Response(
        dzid: String,
        category: String,
        subCategory: String,
        request: RevampStoreSubCategoryRequest,
    ) = storeDetailsRepoDS.getSubCategoryV3PageDetails(dzid, category, subCategory, request)
}
