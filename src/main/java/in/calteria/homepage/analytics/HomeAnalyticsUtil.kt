/*
 * Turns viewed home-page widgets and addresses into analytics payloads and builds search funnel
 * ids. Viewed items live in a ConcurrentHashMap whose value stays true until the item is logged.
 * Both batch loops walk that map, skip false entries, flatten up to one batch of true ones into
 * parallel lists through getCategoryDetailsData, flip them to false and report the new logged
 * count. logViewedData first adds the category items shown in a visible range, then runs the same
 * loop as logAnalyticsInBatch. The search helpers map a page type and source to a funnel string.
 */
package `in`.calteria.homepage.analytics

import com.calteria.pojo.Addresses
import `in`.calteria.extensions.isNull
import `in`.calteria.home.uimodels.CategoryWidgetItemUiModel
import `in`.calteria.homepage.components.state.HomePageType
import java.util.concurrent.ConcurrentHashMap
import json.adapters.WidgetModel
import kotlin.ranges.IntRange

@Suppress("ALL")
object HomeAnalyticsUtil {

    /**
     * `capacity` is the count already logged; entries still true are not yet logged and are
     * emitted in batches of up to `range`, each set to false once logged. Example: 25 entries, 10
     * logged, capacity 10, range 10 gives batches of 10 and 5, reporting 20 then 25. With a
     * `range` that is not positive nothing is logged.
     */
    fun <T : CalteriaWidgetAnalyticsModel> logAnalyticsInBatch(
        viewedItems: ConcurrentHashMap<T, Boolean>,
        capacity: Int,
        range: Int,
        action: (value: MutableMap<Any, MutableList<Any>>) -> Unit,
        updateIndexAction: (Int) -> Unit,
    ) {
        viewedItems.apply {
            var firstIndex = capacity
            // The outer loop runs while the map holds more entries than are counted as logged, so
            // it relies on capacity matching the number of false entries.
            while (size > firstIndex) {
                // A fresh iterator each round restarts from the start of the map's hash order, not
                // insertion order, so batches follow hash order.
                val iterator = entries.iterator()
                val it = mutableMapOf<Any, MutableList<Any>>()
                var index = firstIndex
                // Skip the entries already logged (false), then collect the next batch
                while (iterator.hasNext()) {
                    val entry = iterator.next()
                    if (!entry.value) {
                        continue
                    }
                    if (index >= firstIndex + range) {
                        break
                    }
                    when (val key = entry.key) {
                        is CategoryDetails -> getCategoryDetailsData(it, key)
                        // Add cases according to Analytics Model class
                        else -> {
                            // Do Nothing
                        }
                    }
                    entry.setValue(false)
                    index++
                }
                // No true entry was found, so stop here rather than loop forever when capacity is
                // below the map size.
                if (index == firstIndex) {
                    break
                }
                action(it)
                updateIndexAction(index)
                firstIndex = index
            }
        }
    }

    /**
     * Here streamSize is the count already logged and capacity is the batch size, the reverse of
     * logAnalyticsInBatch. Example: range 0..4 over five category items, an empty map, streamSize
     * 0 and capacity 3 give batches of 3 and 2, with updateIndexAction(3) and then
     * updateIndexAction(5).
     */
    inline fun <T1 : WidgetModel, reified T2 : CalteriaWidgetAnalyticsModel> logViewedData(
        list: List<T1>,
        viewedItems: ConcurrentHashMap<T2, Boolean>,
        range: IntRange,
        capacity: Int,
        streamSize: Int,
        action: (value: MutableMap<Any, MutableList<Any>>) -> Unit,
        updateIndexAction: (Int) -> Unit = {},
    ) {
        range.forEach { i ->
            when (val currentData = list.getOrNull(i)) {
                is CategoryWidgetItemUiModel -> {
                    // The reified cast yields null when T2 is not CategoryDetails, so such items
                    // are skipped; getOrNull skips indexes past the end of the list.
                    val categoryDetails = getCategoryDetails(currentData) as? T2
                    if (categoryDetails != null) {
                        // putIfAbsent keeps an already logged item at false, so scrolling back
                        // over it does not log it again.
                        viewedItems.putIfAbsent(categoryDetails, true)
                    }
                }
                // Add cases according to Analytics Model class
                else -> {
                    // Do Nothing
                }
            }
        }
        var firstIndex = streamSize
        while (viewedItems.size > firstIndex) {
            val iterator = viewedItems.entries.iterator()
            val it = mutableMapOf<Any, MutableList<Any>>()
            var index = firstIndex
            // Skip the entries already logged, then collect the next batch
            while (iterator.hasNext()) {
                val entry = iterator.next()
                if (!entry.value) {
                    continue
                }
                if (index >= firstIndex + capacity) {
                    break
                }
                when (val key = entry.key) {
                    is CategoryDetails -> getCategoryDetailsData(it, key)
                    // Add cases according to Analytics Model class
                    else -> {
                        // Do Nothing
                    }
                }
                entry.setValue(false)
                index++
            }
            if (index == firstIndex) {
                break
            }
            action(it)
            updateIndexAction(index)
            firstIndex = index
        }
    }

    fun getAddressAnalyticsData(
        addresses: Addresses,
    ): Map<String, String> {
        // Six fixed keys; the area and city ids are stringified.
        return mapOf(
            "saved_as" to addresses.tag,
            "lat" to addresses.lat,
            "lng" to addresses.lng,
            "area_id" to addresses.areaId.toString(),
            "city_id" to addresses.cityId.toString(),
            "address_id" to addresses.id,
        )
    }

    /**
     * A null title becomes an empty id. Missing meta values default to "false" for oos_flag and to
     * empty text for the other fields.
     */
    fun getCategoryDetails(it: CategoryWidgetItemUiModel) = CategoryDetails(
        it.title.orEmpty(),
        it.eventMeta?.get("oos_flag") ?: "false",
        it.eventMeta?.get("offer_label_text") ?: "",
        it.eventMeta?.get("aspect_ratio") ?: "",
    )

    fun getCategoryDetailsData(
        data: MutableMap<Any, MutableList<Any>>,
        element: CategoryDetails,
    ) {
        // The four keys hold parallel lists, so position i in each list belongs to the same
        // category; two categories a and b give category_viewed [a, b].
        if (data["category_viewed"].isNull()) {
            data["category_viewed"] = mutableListOf(element.id)
        } else {
            data["category_viewed"]?.add(element.id)
        }
        if (data["oos_flag"].isNull()) {
            data["oos_flag"] = mutableListOf(element.oosFlag)
        } else {
            data["oos_flag"]?.add(element.oosFlag)
        }
        if (data["offer_label_text"].isNull()) {
            data["offer_label_text"] = mutableListOf(element.offerLabelText)
        } else {
            data["offer_label_text"]?.add(element.offerLabelText)
        }
        if (data["aspect_ratio"].isNull()) {
            data["aspect_ratio"] = mutableListOf(element.aspectRatio)
        } else {
            data["aspect_ratio"]?.add(element.aspectRatio)
        }
    }

    private fun getSourceForSearch(
        homePageType: HomePageType?,
        source: String,
    ): String {
        var finalSource = source
        // Only "Organic" is rewritten; any other source passes through unchanged.
        when (source) {
            "Organic" -> {
                finalSource = if (homePageType == HomePageType.GROCERY) {
                    "CALTERIA_DAILY"
                } else {
                    "none"
                }
            }
        }
        return finalSource
    }

    /**
     * Example: GROCERY with "Organic" gives "GRID_Search_Dunzodaily/none/CALTERIA_DAILY"; STORES with
     * "Organic" gives "GRID_Search/none/none". A null page type takes the else branch.
     */
    fun getFunnelIdForSearch(homePageType: HomePageType?, source: String): String {
        return when (homePageType) {
            HomePageType.GROCERY -> {
                "GRID_Search_Dunzodaily/none/${
                    getSourceForSearch(
                        homePageType,
                        source
                    )
                }"
            }
            // STORES and every other type, including null, give the same prefix.
            HomePageType.STORES -> {
                "GRID_Search/none/${getSourceForSearch(homePageType, source)}"
            }

            else -> {
                "GRID_Search/none/${getSourceForSearch(homePageType, source)}"
            }
        }
    }
}
