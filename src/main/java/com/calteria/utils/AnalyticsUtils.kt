/*
 * Turns product and home-screen data into analytics payloads and sends them through Analytics.
 * Viewed products become SkuViewed records through createItemData, and sendItemsInBatches groups
 * them. It drops the first items with skipItems, then fills one SkuViewedEventData of parallel
 * lists and sends it every seven items, clearing it between sends. Home-screen actions are read
 * through the resolve functions, which map each action type to a tag, sub tag, funnel id,
 * page-load event name or event type. getWidgetMetaJson and sendGridWidgetEvent reuse those
 * functions. The nested data classes and the enum only carry values and hold no behaviour.
 */
package com.calteria.utils

import analytics.SkuViewed
import analytics.SkuViewedEventData
import app.images.ImageLoadRequest
import com.calteria.pojo.sku.ProductItem
import com.calteria.pojo.sku.isSelectedVariantInStock
import event.WidgetAnalyticsData
import `in`.calteria.extensions.conditional
import `in`.calteria.home.action.CategoryAction
import `in`.calteria.home.action.CategorySearchAction
import `in`.calteria.home.action.DeepLinkAction
import `in`.calteria.home.action.DemandShapedStoreAction
import `in`.calteria.home.action.CalteriaCashAction
import `in`.calteria.home.action.CalteriaMallAction
import `in`.calteria.home.action.CalteriaMallStoreAction
import `in`.calteria.home.action.GlobalSearchAction
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.action.HomeSearchAction
import `in`.calteria.home.action.MoreCategoriesAction
import `in`.calteria.home.action.OrderFormAction
import `in`.calteria.home.action.OthersAction
import `in`.calteria.home.action.PastOrdersAction
import `in`.calteria.home.action.PickUpDropAction
import `in`.calteria.home.action.PillionAction
import `in`.calteria.home.action.ProductListAction
import `in`.calteria.home.action.StoreAction
import `in`.calteria.home.action.StoreCategoryPageAction
import `in`.calteria.home.action.WebLinkAction
import `in`.calteria.home.http.BannerWidgetItem
import `in`.calteria.home.http.CalteriaMallImageCollectionItems
import `in`.calteria.home.http.GridWidgetItem
import `in`.calteria.home.http.HomeScreenWidget
import java.util.LinkedHashSet

/**
 * Has no members of its own, so its functions are reached through the companion (for example
 * AnalyticsUtils.sendAnalytics(...)) and its holders as nested types
 * (AnalyticsUtils.ProductEventData).
 */
abstract class AnalyticsUtils {
    /**
     * Holds no fields, so no call leaves state behind for a later one; each function works only on
     * its arguments.
     */
    companion object AnalyticsHelper {

        // Sends the viewed items after the first [skip] ones in batches of seven
        fun sendItemsInBatches(
            skip: Int,
            itemSet: LinkedHashSet<SkuViewed>,
            additionalInfoMap: Map<String, String>,
            mapSkuViewedVariants: Map<String, String>?,
            shouldSendRemaining: Boolean = true
        ) {
            // Works on a new set without the first skip items, so itemSet itself is not changed;
            // with skip 3 and 10 items, 7 remain.
            val skippedItems = skipItems(skip, itemSet)
            // Counts the items in the batch being filled, not the items seen overall, and goes
            // back to 0 after each send.
            var counter = 0
            // A single accumulator is reused for every batch of this call. Each item adds exactly
            // one entry to each of its 19 lists, so index i across all lists describes the same
            // item. Because of the safe calls, a list that is null is skipped rather than
            // throwing.
            val skuViewedVariantsBodyData = SkuViewedEventData(
                ArrayList(), ArrayList(), ArrayList(), ArrayList(), ArrayList(),
                ArrayList(), ArrayList(), ArrayList(), ArrayList(), ArrayList(),
                ArrayList(), ArrayList(), ArrayList(), ArrayList(), ArrayList(),
                ArrayList(), ArrayList(),
                dsTagList = ArrayList(),
                initialModelRankList = ArrayList()
            )
            for (item in skippedItems) {
                skuViewedVariantsBodyData.skuIdList?.add(item.skuId)
                skuViewedVariantsBodyData.variantIdList?.add(item.variantId)
                skuViewedVariantsBodyData.originalPriceList?.add(item.originalPrice)
                // The template turns a null sellingPrice into the text "null", not an empty
                // string; the same holds for the stock and unit values below.
                skuViewedVariantsBodyData.sellingPriceList?.add("${item.sellingPrice}")
                // createItemData fills outOfStockVariantId with "" when the selected variant is in
                // stock and with the variant id otherwise, so an empty entry here marks an item in
                // stock.
                skuViewedVariantsBodyData.itemInStockList?.add("${item.outOfStockVariantId}")
                skuViewedVariantsBodyData.subCategoryList?.add(item.subCategory)
                skuViewedVariantsBodyData.unitMeasureList?.add("${item.unitQuantity}")
                // A null sponsoredFlag is taken as false before the choice between "1" and "0".
                skuViewedVariantsBodyData.sponsoredFlagList?.add(
                    conditional(
                        item.sponsoredFlag ?: false,
                        "1",
                        "0"
                    )
                )
                skuViewedVariantsBodyData.rankingOrderList?.add(item.rank)
                skuViewedVariantsBodyData.skuNameList?.add(item.name)
                skuViewedVariantsBodyData.categoryList?.add(item.category)
                skuViewedVariantsBodyData.offerPercentageList?.add(item.offerPercentage)
                skuViewedVariantsBodyData.variantSpecialTagList?.add(item.specialTag)
                skuViewedVariantsBodyData.variantScoreList?.add(item.variantScore)
                skuViewedVariantsBodyData.bxgyOfferIdVariantList?.add(item.bxgyOfferIdVariant)
                skuViewedVariantsBodyData.headerCreativeTypeList?.add(item.headerCreativeType)
                skuViewedVariantsBodyData.videoIsLoopList?.add(item.videoIsLoop)
                skuViewedVariantsBodyData.itemRankingTypeList?.add(item.itemRankingType)
                skuViewedVariantsBodyData.itemSpecialTagList?.add(item.itemSpecialTag)
                skuViewedVariantsBodyData.dsTagList?.add(item.dsTag)
                skuViewedVariantsBodyData.initialModelRankList?.add(item.initialModelRank)

                // Batches hold seven items. With 16 items after the skip, sends happen after the
                // 7th and 14th items, and 2 are left for the check after the loop.
                counter += 1
                if (counter >= 7) {
                    val finalSkuViewedVariantsBodyData =
                        skuViewedVariantsBodyData.copy()
                    sendAnalytics(
                        finalSkuViewedVariantsBodyData,
                        additionalInfoMap,
                        mapSkuViewedVariants
                    )
                    // Clearing and resetting the counter after the hand-off makes the next batch
                    // start from empty lists.
                    skuViewedVariantsBodyData.clearAll()
                    counter = 0
                }
            }
            // The trailing partial batch is sent only when shouldSendRemaining is true. With 16
            // items and false, the last 2 are not sent by this call. With no items left after the
            // skip, counter stays 0 and nothing is sent at all.
            if (shouldSendRemaining && counter > 0) {
                val finalSkuViewedVariantsBodyData =
                    skuViewedVariantsBodyData.copy()
                sendAnalytics(
                    finalSkuViewedVariantsBodyData,
                    additionalInfoMap,
                    mapSkuViewedVariants
                )
                skuViewedVariantsBodyData.clearAll()
            }
        }

        /**
         * Passes its three arguments straight to Analytics.trackSkuViewedVariants.
         * sendItemsInBatches supplies additionalInfoMap as map.
         */
        fun sendAnalytics(
            finalSkuViewedVariantsBodyData: SkuViewedEventData,
            map: Map<String, String>?,
            mapSkuViewedVariants: Map<String, String>?
        ) {
            Analytics.trackSkuViewedVariants(
                finalSkuViewedVariantsBodyData,
                map,
                mapSkuViewedVariants
            )
        }

        /**
         * Only the nine action types listed carry a sub tag here; any other HomeScreenAction, such
         * as WebLinkAction, yields "".
         */
        fun resolveSubTag(action: HomeScreenAction): String {
            return when (action) {
                is StoreAction -> action.subTag
                is CategoryAction -> action.subTag
                is PickUpDropAction -> action.subTag
                is OrderFormAction -> action.subTag
                is OthersAction -> action.subTag
                is DemandShapedStoreAction -> action.subTag
                is PillionAction -> action.subTag
                is CategorySearchAction -> action.subTag
                is PastOrdersAction -> action.subTag
                else -> ""
            }
        }
        /**
         * Covers the same nine action types as resolveSubTag, so the tag and sub tag are either
         * both read from the action or both "".
         */
        fun resolveTag(action: HomeScreenAction): String {
            return when (action) {
                is StoreAction -> action.tag
                is CategoryAction -> action.tag
                is PickUpDropAction -> action.tag
                is OrderFormAction -> action.tag
                is OthersAction -> action.tag
                is DemandShapedStoreAction -> action.tag
                is PillionAction -> action.tag
                is CategorySearchAction -> action.tag
                is PastOrdersAction -> action.tag
                else -> ""
            }
        }
        /**
         * Covers 18 action types, more than resolveTag and resolveSubTag. The trailing ?: "" turns
         * a null funnelId into "", so the result is never null.
         */
        fun resolveFunnelId(action: HomeScreenAction): String {
            return when (action) {
                is StoreAction -> action.funnelId
                is CategoryAction -> action.funnelId
                is WebLinkAction -> action.funnelId
                is DeepLinkAction -> action.funnelId
                is PickUpDropAction -> action.funnelId
                is OrderFormAction -> action.funnelId
                is OthersAction -> action.funnelId
                is DemandShapedStoreAction -> action.funnelId
                is PillionAction -> action.funnelId
                is CategorySearchAction -> action.funnelId
                is PastOrdersAction -> action.funnelId
                is CalteriaCashAction -> action.funnelId
                is MoreCategoriesAction -> action.funnelId
                is CalteriaMallAction -> action.funnelId
                is StoreCategoryPageAction -> action.funnelId
                is CalteriaMallStoreAction -> action.funnelId
                is ProductListAction -> action.funnelId
                is GlobalSearchAction -> action.funnelId
                else -> ""
            } ?: ""
        }
        /**
         * In view-all mode the offset is the index itself. Otherwise it is limit + increment:
         * limit 14 with the default increment 7 gives 21.
         */
        fun pickOffset(index: Int, limit: Int, isFromViewAll: Boolean = true, increment: Int = 7): Int {
            return if (isFromViewAll) index else limit + increment
        }
        /**
         * An index up to limit always passes. Outside view-all mode, the next increment positions
         * also pass. With limit 14 and isFromViewAll true, 15 fails; with false, 15 to 20 pass and
         * 21 fails.
         */
        fun isWithinLimit(index: Int, limit: Int, isFromViewAll: Boolean = true, increment: Int = 7): Boolean {
            return index <= limit || (!isFromViewAll && index < limit + increment)
        }

        /**
         * Keeps the order of the LinkedHashSet. A skip of 0 or less copies every item, and a skip
         * at or above the size returns an empty set.
         */
        fun skipItems(skip: Int, itemSet: LinkedHashSet<SkuViewed>): LinkedHashSet<SkuViewed> {
            val filteredItems = LinkedHashSet<SkuViewed>()
            val iterator = itemSet.iterator()
            var currentIndex = 0
            while (iterator.hasNext()) {
                if (currentIndex < skip) {
                    // The element is read only to move the iterator past it; it is not kept.
                    iterator.next()
                } else {
                    filteredItems.add(iterator.next())
                }
                currentIndex++
            }
            return filteredItems
        }
        /**
         * Only CalteriaMallImageCollectionItems and BannerWidgetItem entries count; anything else
         * in items is ignored, so the lists can be shorter than items. Each counted entry adds one
         * value, possibly null when eventMeta or the key is missing, to all three lists, which
         * keeps them aligned by index.
         */
        fun collectWidgetMeta(items: List<*>): WidgetAnalyticsData {
            val itemCategories = mutableListOf<String?>()
            val storeIconIds = mutableListOf<String?>()
            val labelTexts = mutableListOf<String?>()
            items.forEach { widget ->
                when (widget) {
                    is CalteriaMallImageCollectionItems,
                    is BannerWidgetItem -> {
                        itemCategories.add(widget.eventMeta?.get("item_category"))
                        labelTexts.add(widget.eventMeta?.get("offer_label_text"))
                        storeIconIds.add(widget.eventMeta?.get("store_icon_id"))
                    }
                }
            }
            // Arguments go in the order categories, store icon ids, label texts, which differs
            // from the order the lists are filled above.
            return WidgetAnalyticsData(
                itemCategories,
                storeIconIds,
                labelTexts
            )
        }

        /**
         * Several action types share an event: StoreAction and DemandShapedStoreAction give
         * "sp_page_load", and GlobalSearchAction and HomeSearchAction give "search_page_load".
         * PastOrdersAction depends on its tag, and unlisted types give "".
         */
        fun resolvePageLoadEvent(action: HomeScreenAction): String {
            return when (action) {
                is StoreAction -> "sp_page_load"
                is OrderFormAction -> "cp_page_load"
                is CategoryAction -> "slp_page_load"
                is PickUpDropAction -> "pnd_page_load"
                is OthersAction -> "othr_others_page_load"
                is DemandShapedStoreAction -> "sp_page_load"
                is PillionAction -> "pillion_page_loaded"
                is MoreCategoriesAction -> "home_page_load"
                is GlobalSearchAction -> "search_page_load"
                is HomeSearchAction -> "search_page_load"
                is PastOrdersAction -> resolvePastOrderPageEvent(action)
                is CalteriaCashAction -> "profile_dz_cash_page_load"
                else -> ""
            }
        }

        /**
         * Matches the tag exactly, with case counting, unlike normalizeOrderTag. A tag "buy" gives
         * "order_details_page_load" here but "MERCHANT_CATALOGUED" there. A null tag also falls to
         * "order_details_page_load".
         */
        fun resolvePastOrderPageEvent(action: PastOrdersAction): String {
            return when (action.tag) {
                "SAMPLING_PROMO_BUY", "BUY" -> "cp_page_load"
                "PND" -> "pnd_page_load"
                "OTHERS", "OTHER" -> "othr_others_page_load"
                "Pillion" -> "pillion_page_loaded"
                else -> "order_details_page_load"
            }
        }

        /**
         * The clicked widget's action as a JSON object of its type, tag, sub tag and funnel id
         * (each "" where the action has none).
         */
        fun getWidgetMetaJson(action: HomeScreenAction): String {
            val json = com.google.gson.JsonObject()
            json.addProperty("action_type", action.type())
            json.addProperty("tag", resolveTag(action))
            json.addProperty("sub_tag", resolveSubTag(action))
            json.addProperty("funnel_id", resolveFunnelId(action))
            // Gson keeps properties in the order they were added, so the text always lists
            // action_type, tag, sub_tag, funnel_id in that order.
            return json.toString()
        }

        /**
         * CategoryAction, the search actions, StoreAction, DemandShapedStoreAction and
         * StoreCategoryPageAction all report "MERCHANT_CATALOGUED". A PastOrdersAction reports its
         * tag after normalizeOrderTag.
         */
        fun resolveEventType(action: HomeScreenAction): String {
            return when (action) {
                is StoreAction -> "MERCHANT_CATALOGUED"
                is OrderFormAction -> "SAMPLING_PROMO_BUY"
                is CategoryAction,
                is CategorySearchAction,
                is GlobalSearchAction,
                is HomeSearchAction -> "MERCHANT_CATALOGUED"
                is PickUpDropAction -> "Point A to Point B"
                is OthersAction -> "OTHERS"
                is DemandShapedStoreAction -> "MERCHANT_CATALOGUED"
                is PillionAction -> "Pillion"
                is PastOrdersAction -> normalizeOrderTag(action.tag)
                is StoreCategoryPageAction -> "MERCHANT_CATALOGUED"
                else -> ""
            }
        }

        /**
         * Compares without regard to case, and a null tag matches none of the branches. "pnd"
         * gives "Point A to Point B", and both "other" and "OTHERS" give "OTHERS". An unknown tag
         * such as "Grocery" is returned as it is, and null becomes "".
         */
        fun normalizeOrderTag(tag: String?): String {
            return when {
                tag.equals("BUY", true) -> "MERCHANT_CATALOGUED"
                tag.equals("PND", true) -> "Point A to Point B"
                tag.equals("OTHERS", true) || tag.equals("OTHER", true) -> "OTHERS"
                tag.equals("SAMPLING_PROMO_BUY", true) -> "SAMPLING_PROMO_BUY"
                tag.equals("Pillion", true) -> "Pillion"
                else -> tag.orEmpty()
            }
        }

        /**
         * When isGridType is true, trackGridItemClicked gets tag, sub tag and funnel id only.
         * Otherwise trackGridWidgetClicked also gets resolveEventType of the same action. Both
         * receive source and landingPage last.
         */
        fun sendGridWidgetEvent(
            gridWidgetItem: GridWidgetItem,
            isGridType: Boolean,
            source: String,
            landingPage: String
        ) {
            if (isGridType) {
                Analytics.trackGridItemClicked(
                    gridWidgetItem.eventMeta,
                    resolveTag(gridWidgetItem.action),
                    resolveSubTag(gridWidgetItem.action),
                    resolveFunnelId(gridWidgetItem.action),
                    source,
                    landingPage
                )
            } else {
                Analytics.trackGridWidgetClicked(
                    gridWidgetItem.eventMeta,
                    resolveTag(gridWidgetItem.action),
                    resolveSubTag(gridWidgetItem.action),
                    resolveFunnelId(gridWidgetItem.action),
                    resolveEventType(gridWidgetItem.action),
                    source,
                    landingPage
                )
            }
        }

        /**
         * Most fields are built with string templates on nullable chains, so a missing value
         * becomes the text "null"; only perGramPrice falls back to "". outOfStockVariantId is ""
         * for an in-stock selected variant and the variant id otherwise, or "null" when there is
         * no latest variant. sponsoredFlag stays null when promotionalLabelData is null.
         * videoIsLoop is "false" when there is no media data or no autoplayRotations. rank is
         * stored as given.
         */
        fun createItemData(item: ProductItem, rank: String): SkuViewed {
          return  SkuViewed(
              variantId = item.latestVariant?.variantId,
              skuId = item.skuId,
              originalPrice = item.latestVariant?.originalPriceText,
              sellingPrice = item.latestVariant?.price,
              subCategory = item.subCategory,
              unitQuantity = item.latestVariant?.unitWeight,
              outOfStockVariantId = if (item.isSelectedVariantInStock()) {
                  ""
              } else {
                  "${item.latestVariant?.variantId}"
              },
              sponsoredFlag = item.promotionalLabelData?.let { SkuAnalytics.hasTitleLabel(it) },
              name = item.title,
              category = item.category,
              offerPercentage = "${item.latestVariant?.offerLabel?.title?.text}",
              specialTag = "${item.latestVariant?.eventMeta?.get("variant_special_tag")}",
              variantScore = "${item.latestVariant?.eventMeta?.get("variant_score")}",
              bxgyOfferIdVariant = "${item.latestVariant?.bxgyLabel?.offerId}",
              headerCreativeType = "${item.mediaData?.type}",
              videoIsLoop = "${item.mediaData?.autoplayRotations ?: false}",
              itemRankingType = "${item.eventMeta?.get("item_ranking_type")}",
              itemSpecialTag = "${item.eventMeta?.get("item_special_tag")}",
              dsTag = "${item.eventMeta?.get("ds_tag")}",
              initialModelRank = "${item.eventMeta?.get("initial_model_rank")}",
              rank = rank,
              perGramPrice = item.latestVariant?.variantBottomSheet?.perUnitPrice?.text ?: ""
          )
      }

        /**
         * Values may be null when the variant or its buy-x-get-y label is missing;
         * variant_bottom_sheet is always "0". The result is a HashMap, so its iteration order is
         * not the order written here.
         */
        fun buildItemParams(item: ProductItem): Map<String, String?> {
          return  hashMapOf(
              "offer_id" to item.latestVariant?.bxgyLabel?.offerId,
              "variant_id" to item.latestVariant?.variantId,
              "sku_id" to item.skuId,
              "sub_text" to item.latestVariant?.bxgyLabel?.title?.text,
              "variant_bottom_sheet" to "0",
              "store_dzid" to item.dzid
          )
      }
    }

    /**
     * Every field has a default, so callers set only what an event needs by name. Most fields
     * default to null; sourcePage, landingPage and source are non-null and default to "".
     */
    data class ProductItemDataContainer(
        val isCombo: String? = null,
        val searchString: String? = null,
        val totalInitialPrice: String? = null,
        val totalFinalPrice: String? = null,
        val totalSaving: String? = null,
        val offerId: String? = null,
        val totalVariantCount: String? = null,
        val totalVariantOOS: String? = null,
        val variantIdOptionJson: String? = null,
        val variantIdVisible: String? = null,
        val variantSelected: String? = null,
        val variantIdOOSJson: String? = null,
        val variantOne: String? = null,
        val variantTwo: String? = null,
        val variantThree: String? = null,
        val itemExtraData: String? = null,
        val totalItemOOS: String? = null,
        val type: String? = null,
        val totalCartQuantity: String? = null,
        val totalCartAmount: String? = null,
        val itemExtraDataTopTen: String? = null,
        val itemExtraDataBottomTen: String? = null,
        val itemExtraDataOOSTopTen: String? = null,
        val variantId: String? = null,
        val isCustomizable: String? = null,
        val imageURL: String? = null,
        val storeDzId: String? = null,
        val pageId: String? = null,
        val sourcePage: String = "",
        val udfAmount: Int? = null,
        val areaId: Int? = null,
        val cityId: Int? = null,
        val oosItem: String? = null,
        val dzId: String? = null,
        val categoryListTag: String? = null,
        val itemQuantity: String? = null,
        val itemPosition: Int? = null,
        val landingPage: String = "",
        val sponsoredFlag: String? = null,
        val isComboFlow: String? = null,
        val isComboVariant: String? = null,
        val originalPriceText: String? = null,
        val originalPrice: String? = null,
        val priceText: String? = null,
        val discountedPrice: String? = null,
        val discountText: String? = null,
        val savingsText: String? = null,
        val price: String? = null,
        val savings: String? = null,
        val isCustomizationAvailable: String? = null,
        val isChangesSkipped: String? = null,
        val hasPromotionalLabel: String? = null,
        val variantImageUrl: String? = null,
        val imageUrl: String? = null,
        val quantity: String? = null,
        val newAddToCartQuantity: String? = null,
        val source: String = "",
        val option: String? = null,
        val unavailableOption: String? = null,
        val ids: String? = null,
        val unavailableSkuIds: String? = null,
        val widgetName: String? = null,
        val currentWidgetName: String? = null,
        val variantCount: String? = null,
        val productTag: String? = null,
        val variantNames: String? = null,
        val optionPosition: String? = null,
        val variantPrices: String? = null,
        val totalDiscountedPrice: String? = null,
        val discountPercentage: String? = null,
        val offerType: String? = null,
        val purchaseAmount: String? = null,
        val catId: String? = null,
        val catName: String? = null,
        val catItemId: String? = null,
        val oosProducts: String? = null,
        val cartStatus: String? = null,
        val cartUniqueSkuCount: String? = null,
        val cartUniqueSkuQuantity: String? = null,
        val currentCartState: String? = null,
        val cartStateMatchFilter: String? = null,
        val changedCartState: String? = null,
        val productQuantity: String? = null,
        val productOOSStatus: String? = null,
        val productShowcaseId: String? = null,
        val productIds0: String? = null,
        val productIds1: String? = null,
        val productIds2: String? = null,
        val priceAfterOffer: String? = null,
        val orderItemTotalQuantity: String? = null,
        val orderItemCount: String? = null,
        val productOOSStatusItemLevel: String? = null,
        val productId1: String? = null,
        val productId2: String? = null,
        val productId3: String? = null,
        val cartTotal: String? = null,
        val skuAddSource: String? = null,
        val totalItemsInCart: String? = null,
        val totalCartValue: String? = null,
        val itemExtraDataForCart: String? = null,
        val unavailableOOSProducts: String? = null,
        val unavailableOOSInCart: String? = null,
        val item_offer_amount: String? = null,
        val cart_sku_item_id: String? = null,
        val cart_slot_item_id: String? = null,
        val lph_sp_item_id: String? = null,
        val quantity_browsed: String? = null,
        val totalCartItemCount: String? = null,
        val totalCartItemAmount: String? = null,
        val totalOOSCount: String? = null,
        val unique_orderable_items: String? = null,
        val unique_out_of_stock_item: String? = null,
        val totalItemsOOS: String? = null,
        val position: Int? = null,
        val positionOrder: Int? = null,
        val addedItemPosition: Int? = null,
        val iduAreaId: Int? = null,
        val iduCityId: Int? = null,
        val thresholdAmount: Int? = null,
        val orderValueMinThreshold: Int? = null,
        val analyticsEventMeta: Map<String, String>? = null,
        val optionalExtras: Map<String, String?>? = null,
        val extras: Map<String, String>? = null
    )

    /**
     * All fields are optional and default to null, so an instance can be built with any subset of
     * them.
     */
    data class CartBottomSheetAnalyticsData(
        val pageId: String? = null,
        val sourcePage: String? = null,
        val udfAmount: Int? = null,
        val areaId: Int? = null,
        val cityId: Int? = null,
        val extras: Map<String, String>? = null
    )

    /**
     * A product's price and variant state, sent with its click events.
     */
    data class ProductEventData(
        val isComboFlow: String,
        val originalPriceText: String?,
        val priceText: String?,
        val savingsText: String?,
        val offerId: String?,
        val variantId: String?,
        val isCustomizable: String,
        val variantImageUrl: String?,
        val isOutOfStock: String
    )

    /**
     * The stored strings differ in case, "variant" and "Single", so code that compares against
     * them must use these exact texts.
     */
    enum class ProductVariantType(val type: String) {
        VARIANT("variant"),
        SINGLE("Single")
    }
}
