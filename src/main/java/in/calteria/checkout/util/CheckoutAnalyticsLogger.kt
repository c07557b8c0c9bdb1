/*
 * Builds and sends checkout-screen analytics events from a CheckoutModel snapshot. logAnalytics is
 * the single entry point. It first fills a map of drop-address, task and invoice fields shared by
 * every event. It then branches on the event name to add keys from the API response widgets, cart
 * items, discount options or delivery options, and hands the result to Analytics. The private
 * helpers only read the model and render lists and maps into strings for those keys, and only the
 * CP_CONFIRM_CLICKED branch goes through logObservedList, which splits cart variant ids into
 * batches and sends one event per batch.
 */
package `in`.calteria.checkout.util

import android.os.Build
import com.calteria.utils.Analytics
import `in`.core.checkout.model.DeliveryOptions
import `in`.core.checkout.model.FreeBieCartItem
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.checkout.CheckoutAnalyticsKt.getLocationJson
import `in`.calteria.checkout.components.state.CheckoutModel
import `in`.calteria.checkout.http.CheckoutApiHelper
import `in`.calteria.checkout.pojo.DiscountOptions
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.home.utils.addValueNullable
import com.calteria.pojo.cart.CartItem
import com.calteria.utils.AppHelpers

object CheckoutAnalyticsLogger {

    /**
     * Maximum number of cart variant ids in one cart_variants_json value for CP_CONFIRM_CLICKED; a
     * cart with 23 ids is sent as three events carrying 10, 10 and 3 ids.
     */
    private const val BATCHING_LIMIT = 10

    /**
     * Describes three addresses (the first added item's, the last added item's and the drop
     * address), each as a Map.toString string such as {lat=1.0, lng=2.0, address_id=a1}, for
     * merging into the CP_PAGE_LOAD event only.
     */
    private fun getAnalyticsForSnappingLocations(model: CheckoutModel): Map<String, String> {
        // lat and lng pass through toString after the safe call, so a missing address yields the
        // text "null" rather than a null value; address_id stays nullable and also prints as null
        // inside the map string.
        val firstItemLocationMap = mapOf(
            "lat" to model.getFirstCartItemAddedAddress()?.lat.toString(),
            "lng" to model.getFirstCartItemAddedAddress()?.lng.toString(),
            "address_id" to model.getFirstCartItemAddedAddress()?.id
        ).toString()

        val lastItemLocationMap = mapOf(
            "lat" to model.getLastCartItemAddedAddress()?.lat.toString(),
            "lng" to model.getLastCartItemAddedAddress()?.lng.toString(),
            "address_id" to model.getLastCartItemAddedAddress()?.id
        ).toString()

        // Unlike the two maps above, these values are not converted to strings first, but
        // Map.toString renders them the same way, including null.
        val homeLocationMap = mapOf(
            "lat" to model.getDropAddress()?.lat,
            "lng" to model.getDropAddress()?.lng,
            "address_id" to model.getDropAddress()?.id
        ).toString()

        return mapOf(
            "first_item_added_location" to firstItemLocationMap,
            "last_item_added_location" to lastItemLocationMap,
            "home_page_location" to homeLocationMap
        )
    }

    /**
     * Renders every skuId, nulls included, as a list string like [a1, null, b2]; a null cart list
     * gives the text "null" because toString is called on the null result.
     */
    private fun getCartJsonId(currentCartItems: List<CartItem>?): String {
        val productIds = currentCartItems?.map { it.skuId }
        return productIds.toString()
    }

    /**
     * Collects non-null skuIds in cart order; a null or empty cart gives an empty list, which
     * logObservedList still sends as one "[]" batch.
     */
    private fun getCartJsonIdList(
        currentCartItems: List<CartItem>?
    ): MutableList<String> {
        val productIds = mutableListOf<String>()
        currentCartItems?.forEach { cartItem ->
            cartItem.skuId?.let {
                productIds.add(it)
            }
        }
        return productIds;
    }

    // Splits the ids into chunks of at most `limit` items, each rendered as a string
    private fun getData(
        cartJsonIdList: MutableList<String>,
        limit: Int
    ): MutableList<String> {
        // sublistStart is the index where the current chunk began, so sublistStart +
        // innerList.size is always the next unread index; the loop stops once that reaches the
        // list size.
        var sublistStart = 0
        val innerList = mutableListOf<String>()
        val list = mutableListOf<String>()
        while (sublistStart + innerList.size < cartJsonIdList.size) {
            innerList.add(cartJsonIdList[sublistStart + innerList.size])
            // A full chunk is flushed and cleared; with limit 10 and 23 ids, chunks flush after
            // indices 9 and 19, leaving 3 ids for the tail check below.
            if (innerList.size == limit) {
                sublistStart += limit
                list.add(innerList.toString())
                innerList.clear()
            }
        }
        // Emits the final partial chunk; when the size is an exact multiple of limit this is
        // skipped, so 20 ids give exactly two chunks.
        if (innerList.isNotEmpty()) {
            list.add(innerList.toString())
        }
        return list
    }

    /**
     * Returns ids of the options whose type equals the given type, in their original order; null
     * options give an empty list.
     */
    private fun getDiscountOptionsList(
        discountOptions: List<DiscountOptions>?,
        type: String
    ): MutableList<String> {
        val list = mutableListOf<String>()
        discountOptions?.filter { it.type == type }?.forEach { discountOptions ->
            list.add(discountOptions.id)
        }
        return list
    }

    /**
     * Gathers each distinct offer type once; mutableSetOf keeps insertion order, so the _available
     * keys in CP_PAGE_LOAD are added in the order the types first appear.
     */
    private fun getDiscountOptionsUniqueOfferType(
        discountOptions: List<DiscountOptions>?
    ): MutableSet<String> {
        val set = mutableSetOf<String>()
        discountOptions?.forEach {
            set.add(it.type)
        }
        return set
    }

    /**
     * Builds one FreebieSkuIdJsonData per freebie and renders the whole list with toString; a
     * missing oldResponse or price becomes the text "null", and a null freebie list gives "[]".
     */
    private fun getFreebieSkuIdJSON(listOfFreebie: List<FreeBieCartItem>?): String {
        val productsList = mutableListOf<FreebieSkuIdJsonData>()
        listOfFreebie?.forEach {
            productsList.add(
                FreebieSkuIdJsonData(
                    it.skuId,
                    it.name,
                    it.oldResponse?.selectedVariantPrice.toString(),
                    it.quantity.toString()
                )
            )
        }
        return productsList.toString()
    }

    /**
     * Sums amount over cart items shown through the RECOMMENDATION_WIDGET_V2 widget, treating a
     * null amount as 0; amounts 120 and null give "120", and a null cart gives "0".
     */
    private fun getRecommendationCartItemsAmount(currentCartItems: List<CartItem>?): String {
        var amount = 0
        currentCartItems?.forEach {
            if (it.product?.currentWidgetType == "RECOMMENDATION_WIDGET_V2") {
                amount += it.amount ?: 0
            }
        }
        return amount.toString()
    }

    /**
     * Uses the same widget-type filter as the amount helper but collects non-null skuIds. Its size
     * feeds no_of_items_in_cart_recommendation, so an item without a skuId adds to the amount but
     * not to the count.
     */
    private fun getRecommendationCartItemsJsonId(currentCartItems: List<CartItem>?): MutableList<String> {
        val productIds = mutableListOf<String>()
        currentCartItems?.forEach { cartItem ->
            if (cartItem.product?.currentWidgetType == "RECOMMENDATION_WIDGET_V2") {
                cartItem.skuId?.let {
                    productIds.add(it)
                }
            }
        }
        return productIds
    }

    /**
     * Entry point for all checkout events: eventName picks the branch below, additionalMap carries
     * caller-supplied keys that are combined with params through addValueNullable, and source and
     * pageId are forwarded as the event source and category.
     */
    fun logAnalytics(
        eventName: String,
        additionalMap: Map<String, String>?,
        model: CheckoutModel,
        source: String,
        pageId: String
    ) {
        // screenData supplies both dzid keys below, so dzid and store_dzid always start with the
        // same value.
        val stickyWidget = model.screenData
        // Base keys sent with every branch, and later branches may overwrite any of them. area_id
        // and city_id come from the task session's selected address here, but
        // CP_SAMPLING_CONFIRM_CLICKED and CP_PAGE_LOAD replace them with drop-address values.
        val params: MutableMap<String, String?> = mutableMapOf(
            "Task_id" to model.taskId,
            "invoice_id" to model.apiSuccessResponse?.invoiceId,
            "dzid" to stickyWidget.dzid,
            "store_dzid" to stickyWidget.dzid,
            "lat" to model.getDropAddress().lat,
            "lng" to model.getDropAddress().lng,
            "address_id" to model.getDropAddress().id,
            "area_id" to model.screenData.taskSession.selectedAddress.areaId.toString(),
            "city_id" to model.screenData.taskSession.selectedAddress.cityId.toString()
        )

        // Each branch adds its own keys to params before logging; any event name not listed falls
        // through to else and is logged with only the base keys and additionalMap.
        when (eventName) {
            AnalyticsEvent.CP_INVOICE_BREAKUP_CLICKED.value -> {
                // getEventMeta is looked up by widget type; when it returns a map, putAll adds its
                // entries and overwrites any base key with the same name.
                model.apiSuccessResponse?.widgets?.let {
                    getEventMeta(it, "INVOICE")?.let { it1 ->
                        params.putAll(it1)
                    }
                }
                Analytics.logSourceEventDefaults(
                    eventName,
                    additionalMap.addValueNullable(params),
                    source = source,
                    eventCategory = pageId
                )
            }

            AnalyticsEvent.CP_REMOVE_PRESCRIPTION_PAGE_LOAD.value,
            AnalyticsEvent.CP_REMOVE_PRESCRIPTION_DELETE_CLICKED.value -> {
                // Prescription events read the PRESCRIPTION_REQUIRED metadata from the sticky
                // widgets, not the main widget list; a null stickyWidgets or null metadata leaves
                // params unchanged.
                model.apiSuccessResponse?.stickyWidgets?.let {
                    getEventMeta(it, "PRESCRIPTION_REQUIRED")
                }?.let { it1 ->
                    params.putAll(it1)
                }
                Analytics.logSourceEventDefaults(
                    eventName,
                    additionalMap.addValueNullable(params),
                    source = source,
                    eventCategory = pageId
                )
            }

            AnalyticsEvent.CP_ADD_NEW_ADDRESS_CLICKED.value,
            AnalyticsEvent.CP_EU_SELECT_ADDRESS_CLICKED.value,
            AnalyticsEvent.CP_SELECT_ADDRESS_PAGE_DISMISSED.value,
            AnalyticsEvent.CP_NU_ADD_ADDRESS_CLICKED.value -> {

                // All four address-selection events share the DELIVERY_DETAILS metadata from the
                // sticky widgets.
                model.apiSuccessResponse?.stickyWidgets?.let {
                    getEventMeta(it, "DELIVERY_DETAILS")
                }?.let { it1 ->
                    params.putAll(it1)
                }
                Analytics.logSourceEventDefaults(
                    eventName,
                    additionalMap.addValueNullable(params),
                    source = source,
                    eventCategory = pageId
                )
            }

            AnalyticsEvent.CP_CONFIRM_CLICKED.value -> {


                // Only non-null skuIds are batched; recommendation items appear both in this full
                // list and in the recommendation keys below.
                val cartItemsJsonIdList = getCartJsonIdList(model.currentCartItems)
                val recommendationCartJsonId =
                    getRecommendationCartItemsJsonId(model.currentCartItems)
                val totalAmount = getRecommendationCartItemsAmount(model.currentCartItems)
                // The pricing pair is read as first = selling price and second = MRP, and sent as
                // product_amount_sp and product_amount_mrp.
                val pricing = model.getCartPricingData()
                params["product_amount_mrp"] = pricing.second.toString()
                params["product_amount_sp"] = pricing.first.toString()
                params["no_of_items_in_cart_recommendation"] =
                    recommendationCartJsonId.size.toString()
                params["item_total_recommendation"] = totalAmount
                params["recommendation_added_variants_json"] = recommendationCartJsonId.toString()
                // Unlike the other branches, this one may send several events. Every batch carries
                // the same params plus its own cart_variants_json, so 11 ids with limit 10 produce
                // two events.
                logObservedList(
                    eventName,
                    additionalMap.addValueNullable(params),
                    source,
                    pageId,
                    cartItemsJsonIdList,
                    BATCHING_LIMIT
                )
            }

            AnalyticsEvent.CP_SAMPLING_CONFIRM_CLICKED.value -> {
                model.apiSuccessResponse?.stickyWidgets?.let {
                    getEventMeta(it, "PROCESS_TASK")
                }?.let { it1 ->
                    params.putAll(it1)
                }
                // A missing promotionId is sent as an empty string here, whereas the page-load
                // branches pass it through as null.
                params["promoID"] = model.screenData.promotionId ?: ""
                // amount is the INVOICE widget amount as text, or "" when widgets or the amount
                // are missing.
                val amount = model.apiSuccessResponse?.widgets?.let {
                    getAmount(
                        it,
                        "INVOICE"
                    )
                } ?: ""
                params["amount"] = amount
                params["area_id"] =
                    model.getDropAddress().areaId.toString()
                params["city_id"] =
                    model.getDropAddress().cityId.toString()
                params["city"] = model.getDropAddress().city
                params["type"] = model.getDropAddress().type
                // A null getLocationJson result becomes "" here, while the page-load branches
                // store it unchanged.
                params["drop_loc_JSON"] = getLocationJson(model.getDropAddress()) ?: ""
                // has_freebie is the text "true" or "false" from isNotNullAndNotEmpty on the
                // freebie list, sent alongside the rendered freebie details.
                params["has_freebie"] = model.listOfFreebie.isNotNullAndNotEmpty().toString()
                params["freebie_sku_id_JSON"] = getFreebieSkuIdJSON(model.listOfFreebie)
                // delivery_state_selected reports isBatched, and the same flag is also passed into
                // getCheckedString for type_of_delivery_selected.
                params["delivery_state_selected"] = model.isBatched.toString()
                params["cart_json_id"] = getCartJsonId(model.currentCartItems)
                // type_of_delivery_selected is computed by CheckoutApiHelper.getCheckedString from
                // the selected slot, the deliver-later flag and isBatched.
                params["type_of_delivery_selected"] = CheckoutApiHelper.getCheckedString(
                    model.delayedDeliverySelectedSlot,
                    model.getToDeliverLater(),
                    model.isBatched
                )
                // When no delayed slot is selected, both slot fields become the text "null".
                params["delayed_delivery_slot_start"] =
                    model.delayedDeliverySelectedSlot?.slotStart.toString()
                params["delayed_delivery_slot_end"] =
                    model.delayedDeliverySelectedSlot?.slotEnd.toString()

                // Only the first DELIVERY_OPTIONS sticky widget is examined, and only if it casts
                // to DeliveryOptions. instant_enabled is added as "false" when deliverNow is
                // disabled and is otherwise absent, never "true".
                if (model.apiSuccessResponse?.stickyWidgets?.filter {
                        it.viewTypeForBaseAdapter == "DELIVERY_OPTIONS"
                    }.isNotNullAndNotEmpty()) {
                    (model.apiSuccessResponse?.stickyWidgets?.filter {
                        it.viewTypeForBaseAdapter == "DELIVERY_OPTIONS"
                    }?.get(0) as? DeliveryOptions)?.data?.deliverNow?.let {
                        if (!it.enabled) {
                            params["instant_enabled"] = false.toString()
                        }
                    }
                }

                // Derived from getToDeliverLater alone: true gives "Delayed", false gives "Now".
                params["delivery_type_selected"] =
                    if (model.getToDeliverLater()) "Delayed" else "Now"
                params["final_eta"] = model.getEtaText()

                Analytics.logSourceEventDefaults(
                    eventName,
                    additionalMap.addValueNullable(params),
                    source = source,
                    eventCategory = pageId
                )
            }

            // Error blocker clicks carry only the base keys and additionalMap.
            AnalyticsEvent.ERROR_API_BLOCKER_CLICKED.value -> {
                Analytics.logSourceEventDefaults(
                    eventName,
                    additionalMap.addValueNullable(params),
                    source = source,
                    eventCategory = pageId
                )
            }

            AnalyticsEvent.CP_INSTRUCTION_CLICKED.value -> {
                // Instruction metadata comes from the main widgets list.
                model.apiSuccessResponse?.widgets?.let {
                    getEventMeta(it, "INSTRUCTIONS")
                }?.let { it1 ->
                    params.putAll(it1)
                }
                Analytics.logSourceEventDefaults(
                    eventName,
                    additionalMap.addValueNullable(params),
                    source = source,
                    eventCategory = pageId
                )
            }

            AnalyticsEvent.ADD_PRESCRIPTION_PERMISSION_LOAD.value,
            AnalyticsEvent.ADD_PRESCRIPTION_PERMISSION_CLICKED.value -> {
                model.apiSuccessResponse?.stickyWidgets?.let {
                    getEventMeta(it, "PRESCRIPTION_REQUIRED")
                }?.let { it1 ->
                    params.putAll(it1)
                }
                Analytics.logSourceEventDefaults(
                    eventName,
                    additionalMap.addValueNullable(params),
                    source = source,
                    eventCategory = pageId
                )
            }

            AnalyticsEvent.CP_RECOMMENDATION_WIDGET_DISPLAYED.value -> {
                // page_type_name is set before the metadata merge, so RECOMMENDATIONS metadata
                // with the same key would replace it.
                params["page_type_name"] = "checkout_page"
                model.apiSuccessResponse?.widgets?.let {
                    getEventMeta(it, "RECOMMENDATIONS")
                }?.let { it1 ->
                    params.putAll(it1)
                }
                Analytics.logSourceEventDefaults(
                    eventName,
                    additionalMap.addValueNullable(params),
                    source = source,
                    eventCategory = pageId
                )
            }
            // SKU views and the tab clicks below use the same RECOMMENDATIONS metadata merge but
            // without the page_type_name key.
            AnalyticsEvent.CP_WIDGET_SKU_VIEWED.value -> {
                model.apiSuccessResponse?.widgets?.let {
                    getEventMeta(it, "RECOMMENDATIONS")
                }?.let { it1 ->
                    params.putAll(it1)
                }
                Analytics.logSourceEventDefaults(
                    eventName,
                    additionalMap.addValueNullable(params),
                    source = source,
                    eventCategory = pageId
                )
            }
            AnalyticsEvent.CP_WIDGET_TAB_CLICKED.value -> {
                model.apiSuccessResponse?.widgets?.let {
                    getEventMeta(it, "RECOMMENDATIONS")
                }?.let { it1 ->
                    params.putAll(it1)
                }
                Analytics.logSourceEventDefaults(
                    eventName,
                    additionalMap.addValueNullable(params),
                    source = source,
                    eventCategory = pageId
                )
            }
            AnalyticsEvent.CP_SAMPLING_PAGE_LOAD.value -> {
                // orderValue becomes "" when no INVOICE amount is available.
                val orderValue = model.apiSuccessResponse?.widgets?.let {
                    getAmount(
                        it,
                        "INVOICE"
                    )
                } ?: ""
                params["promoID"] = model.screenData.promotionId
                // Only the exact text "0" counts as sampling; "" or a value like "0.0" is reported
                // as promo.
                params["type"] = if (orderValue == "0") "sampling" else "promo"
                // delivery_state_shown is "true" when a BATCHING sticky widget is present, per
                // isNotNullAndNotEmpty on the filtered list.
                params["delivery_state_shown"] = model.apiSuccessResponse?.stickyWidgets?.filter {
                    it.viewTypeForBaseAdapter == "BATCHING"
                }.isNotNullAndNotEmpty().toString()
                params["address_json"] = getLocationJson(model.getDropAddress())
                params["address_state"] = model.apiSuccessResponse?.stickyWidgets?.let { getAddressState(it) }
                // countdown_shown is always "no" in this branch.
                params["countdown_shown"] = "no"

                Analytics.logSourceEventDefaults(
                    eventName,
                    additionalMap.addValueNullable(params),
                    source = source,
                    eventCategory = pageId
                )
            }
            AnalyticsEvent.CP_PAGE_LOAD.value -> {
                // The INVOICE amount is read twice in this branch: as orderValue for the type key
                // and the checkout tracking call, and as estimated_price.
                val orderValue = model.apiSuccessResponse?.widgets?.let {
                    getAmount(
                        it,
                        "INVOICE"
                    )
                } ?: ""
                params["area_id"] =
                    model.getDropAddress().areaId.toString()
                params["city_id"] =
                    model.getDropAddress().cityId.toString()
                params["promoID"] = model.screenData.promotionId
                params["type"] = if (orderValue == "0") "sampling" else "promo"
                params["delivery_state_shown"] = model.apiSuccessResponse?.stickyWidgets?.filter {
                    it.viewTypeForBaseAdapter == "BATCHING"
                }.isNotNullAndNotEmpty().toString()
                params["drop_loc_JSON"] = getLocationJson(model.getDropAddress())
                params["address_state"] = model.apiSuccessResponse?.stickyWidgets?.let { getAddressState(it) }
                params["countdown_shown"] = "no"
                val estimatedPrice = model.apiSuccessResponse?.widgets?.let {
                    getAmount(
                        it,
                        "INVOICE"
                    )
                } ?: ""
                params["estimated_price"] = estimatedPrice
                params["freebie_sku_id_JSON"] = getFreebieSkuIdJSON(model.listOfFreebie)
                params["delivery_state_shown"] = model.apiSuccessResponse?.stickyWidgets?.filter {
                    it.viewTypeForBaseAdapter == "BATCHING"
                }.isNotNullAndNotEmpty().toString()
                params["address_state"] = model.apiSuccessResponse?.stickyWidgets?.let { getAddressState(it) }
                params["countdown_shown"] = "no"

                params["cart_json_id"] = getCartJsonId(model.currentCartItems)

                params["invoice_id"] = model.apiSuccessResponse?.invoiceId
                val screenDataResponse = model.apiSuccessResponse
                // displayed_savings is null when the response or its analyticsData is absent.
                params["displayed_savings"] = screenDataResponse?.analyticsData?.savingsOnCart
                val uniqueOfferType = getDiscountOptionsUniqueOfferType(model.screenData.discountOptions)
                // Adds one key per distinct offer type. With options of types COUPON, COUPON and
                // BANK, two keys are written, and each holds the list string of matching ids, such
                // as [c1, c2].
                for (offerType in uniqueOfferType) {
                    val availableOfferKey = "${AppHelpers.normalizeKey(offerType)}_available"
                    params[availableOfferKey] = getDiscountOptionsList(model.screenData.discountOptions, offerType).toString()
                }

                // Same first-DELIVERY_OPTIONS check as the sampling confirm branch, but this one
                // also records the disabled tooltip title, or "" when it is missing.
                if (model.apiSuccessResponse?.stickyWidgets?.filter {
                        it.viewTypeForBaseAdapter == "DELIVERY_OPTIONS"
                    }.isNotNullAndNotEmpty()) {
                    (model.apiSuccessResponse?.stickyWidgets?.filter {
                        it.viewTypeForBaseAdapter == "DELIVERY_OPTIONS"
                    }?.get(0) as? DeliveryOptions)?.data?.deliverNow?.let {
                        if (!it.enabled) {
                            params["instant_enabled"] = false.toString()
                            params["instant_disabled_message"] = it.disabledTooltip?.title?.text
                                ?: ""
                        }
                    }
                }

                // The page-load event also merges the three snapping-location strings on top of
                // the combined map.
                Analytics.logSourceEventDefaults(
                    eventName,
                    additionalMap.addValueNullable(params).addValueNullable(getAnalyticsForSnappingLocations(model)),
                    source = source,
                    eventCategory = pageId
                )

                // orderValue.toFloatOrNull yields null for "" or non-numeric text. The item count
                // keeps only the first item per skuId and sums their counts, so A×2, A×1, B×3
                // gives 5. Only the first 17 skuIds are passed.
                Analytics.trackInitiatedCheckout(
                    model.apiSuccessResponse?.subTag,
                    model.screenData.dzid,
                    orderValue.toFloatOrNull(),
                    model.currentCartItems?.distinctBy { it.skuId }?.sumOf { it.count ?: 0 },
                    model.currentCartItems?.map { it.skuId }?.take(17)
                )
            }
            // Out-of-stock warning metadata comes from the main widgets list, not the sticky
            // widgets.
            AnalyticsEvent.CP_PAGE_WARNING_STICKY_LOADED.value -> {
                model.apiSuccessResponse?.widgets?.let {
                    getEventMeta(it, "OOS_ITEMS")
                }?.let { it1 ->
                    params.putAll(it1)
                }
                Analytics.logSourceEventDefaults(
                    eventName,
                    additionalMap.addValueNullable(params),
                    source = source,
                    eventCategory = pageId
                )
            }
            AnalyticsEvent.CP_PAGE_WARNING_STICKY_CLICKED.value -> {
                Analytics.logSourceEventDefaults(
                    eventName,
                    additionalMap.addValueNullable(params),
                    source = source,
                    eventCategory = pageId
                )
            }
            AnalyticsEvent.CP_DELIVERY_FEE_BANNER_LOAD.value -> {
                // orEmpty turns a missing INVOICE amount into "" for total_cart_value.
                val orderValue = model
                    .apiSuccessResponse
                    ?.widgets
                    ?.let {
                        getAmount(
                            it,
                            "INVOICE"
                        )
                    }.orEmpty()
                params["total_cart_value"] = orderValue
                // isMinimumTrue is null when additionalMap is null or lacks is_mov_triggered, true
                // when its value equals "true" ignoring case, and false for any other value.
                val isMinimumTrue = if (additionalMap != null && additionalMap.containsKey("is_mov_triggered")) {
                    additionalMap["is_mov_triggered"].equals("true", ignoreCase = true)
                } else {
                    null
                }
                // Banner loads go through trackDeliveryFeeBannerLoaded instead of
                // logSourceEventDefaults.
                Analytics.trackDeliveryFeeBannerLoaded(
                    source, pageId, isMinimumTrue, additionalMap.addValueNullable(params)
                )
            }
            AnalyticsEvent.CP_DELIVERY_FEE_BANNER_CLICK.value,
            AnalyticsEvent.CP_DELIVERY_FEE_BANNER_DISAPPEAR.value -> {
                val orderValue = model
                    .apiSuccessResponse
                    ?.widgets
                    ?.let {
                        getAmount(
                            it,
                            "INVOICE"
                        )
                    }.orEmpty()
                // Click and disappear events add the same total_cart_value but use the generic
                // logger without the minimum-order flag.
                params["total_cart_value"] = orderValue
                Analytics.logSourceEventDefaults(
                    eventName,
                    additionalMap.addValueNullable(params),
                    source = source,
                    eventCategory = pageId
                )
            }
            AnalyticsEvent.ITEM_ADD_CLICKED.value -> {
                // This branch uses the key page_type, while the recommendation display branch uses
                // page_type_name.
                params["page_type"] = "checkout_page"
                model.apiSuccessResponse?.widgets?.let {
                    getEventMeta(it, "RECOMMENDATIONS")
                }?.let { it1 ->
                    params.putAll(it1)
                }
                Analytics.logSourceEventDefaults(
                    eventName,
                    additionalMap.addValueNullable(params),
                    source = source,
                    eventCategory = pageId
                )
                // After the regular event, an add-to-cart tracking call receives the subTag, the
                // dzid and the first 17 skuIds of the current cart.
                Analytics.trackAddToCart(
                    model.apiSuccessResponse?.subTag,
                    model.screenData.dzid,
                    model.currentCartItems?.map { it.skuId }?.take(17)
                )
            }
            AnalyticsEvent.ITEM_MINUS_CLICKED.value,
            AnalyticsEvent.ITEM_PLUS_CLICKED.value,
            AnalyticsEvent.ITEM_REMOVED_CART.value -> {
                // Quantity changes and removals share the add branch's keys but make no
                // add-to-cart tracking call.
                params["page_type"] = "checkout_page"
                model.apiSuccessResponse?.widgets?.let {
                    getEventMeta(it, "RECOMMENDATIONS")
                }?.let { it1 ->
                    params.putAll(it1)
                }
                Analytics.logSourceEventDefaults(
                    eventName,
                    additionalMap.addValueNullable(params),
                    source = source,
                    eventCategory = pageId
                )
            }
            AnalyticsEvent.SEARCH_RESULTS_CLICKED.value -> {
                // No event is logged for search result clicks
            }
            "cp_sample_widget_loaded",
            "cp_sample_item_scrolled",
            "cp_sample_item_added" -> {
                // The sample-widget and add-more events carry only the base keys plus
                // additionalMap.
                Analytics.logSourceEventDefaults(
                    eventName,
                    additionalMap.addValueNullable(params),
                    source = source,
                    eventCategory = pageId
                )
            }
            "cp_sample_item_deleted" -> {
                Analytics.logSourceEventDefaults(
                    eventName,
                    additionalMap.addValueNullable(params),
                    source = source,
                    eventCategory = pageId
                )
            }
            "cp_add_more_clicked" -> {
                Analytics.logSourceEventDefaults(
                    eventName,
                    additionalMap.addValueNullable(params),
                    source = source,
                    eventCategory = pageId
                )
            }
            AnalyticsEvent.CP_INVOICE_LOADED.value -> {
                Analytics.logSourceEventDefaults(
                    eventName,
                    additionalMap.addValueNullable(params),
                    source = source,
                    eventCategory = pageId
                )
            }
            AnalyticsEvent.SAVING_BANNER_WIDGET_VIEWED.value -> {
                // store_dzid is reassigned from screenData.dzid, the same source as in the base
                // map; funnel_id comes from the task session.
                params["store_dzid"] = model.screenData.dzid
                params["funnel_id"] = model.screenData.taskSession.funnelId
                Analytics.logSourceEventDefaults(
                    eventName,
                    additionalMap.addValueNullable(params),
                    source = source,
                    eventCategory = pageId
                )
            }
            AnalyticsEvent.WIDGET_VIEWED.value -> {
                params["store_dzid"] = model.screenData.dzid
                params["funnel_id"] = model.screenData.taskSession.funnelId
                // os_version is the device's Android release string from Build.VERSION.RELEASE.
                params["os_version"] = Build.VERSION.RELEASE
                Analytics.logSourceEventDefaults(
                    eventName,
                    additionalMap.addValueNullable(params),
                    source = source,
                    eventCategory = pageId
                )
            }
            AnalyticsEvent.WIDGET_CLICKED.value -> {
                params["store_dzid"] = model.screenData.dzid
                params["funnel_id"] = model.screenData.taskSession.funnelId
                params["os_version"] = Build.VERSION.RELEASE
                Analytics.logSourceEventDefaults(
                    eventName,
                    additionalMap.addValueNullable(params),
                    source = source,
                    eventCategory = pageId
                )
            }
            AnalyticsEvent.COUPON_STATUS_POPUP_VIEWED.value -> {
                // Coupon popup views add os_version, while coupon popup clicks add only store_dzid
                // and funnel_id.
                params["os_version"] = Build.VERSION.RELEASE
                params["store_dzid"] = model.screenData.dzid
                params["funnel_id"] = model.screenData.taskSession.funnelId
                Analytics.logSourceEventDefaults(
                    eventName,
                    additionalMap.addValueNullable(params),
                    source = source,
                    eventCategory = pageId
                )
            }
            AnalyticsEvent.COUPON_STATUS_POPUP_CLICKED.value -> {
                params["store_dzid"] = model.screenData.dzid
                params["funnel_id"] = model.screenData.taskSession.funnelId
                Analytics.logSourceEventDefaults(
                    eventName,
                    additionalMap.addValueNullable(params),
                    source = source,
                    eventCategory = pageId
                )
            }
            else -> {
                Analytics.logSourceEventDefaults(
                    eventName,
                    additionalMap.addValueNullable(params),
                    source = source,
                    eventCategory = pageId
                )
            }
        }
    }

    // Logs the event once per batch of cart variant ids
    private fun logObservedList(
        eventType: String,
        additionalMap: Map<String, String>?,
        source: String,
        eventCategory: String,
        cartItemsJsonIdList: MutableList<String>,
        batchingLimit: Int
    ) {
        // Splitting happens only above the limit; a list of 10 or fewer ids, including an empty
        // one, is sent as a single string such as [a1, b2] or [].
        val list = if (cartItemsJsonIdList.size > batchingLimit) {
            getData(cartItemsJsonIdList, batchingLimit)
        } else {
            listOf(cartItemsJsonIdList.toString())
        }
        for (i in list.indices) {
            // Each event gets its own single-entry map holding its batch, combined with the shared
            // additionalMap, so only cart_variants_json differs between the events.
            val newMap =
                mapOf("cart_variants_json" to list[i])
            // Events are sent in batch order, one logSourceEventDefaults call per chunk.
            Analytics.logSourceEventDefaults(
                eventType,
                additionalMap.addValueNullable(newMap),
                source = source,
                eventCategory = eventCategory
            )
        }
    }
}
