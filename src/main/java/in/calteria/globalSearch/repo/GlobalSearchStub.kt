/*
 * Builds fixed, ready-made objects for global search: screen data, search tabs, cart items, a
 * product and a full landing-page widget list. Instance members give per-instance values, and
 * getScreenData and getSearchTabs turn a few flags into screen data and tabs. Companion members
 * build shared widgets through private factory functions. Some values are created anew on each
 * read because they use getters, while landingPageResponse is built once when the companion is
 * first used. No call order is required, since nothing here changes after it is built.
 */
package `in`.calteria.globalSearch.repo

import com.calteria.fragments.GlobalSearchFragmentScreenData
import com.calteria.pojo.Addresses
import com.calteria.pojo.cart.CartItem
import com.calteria.pojo.sku.ProductItem
import `in`.core.CheckoutAction
import `in`.core.SearchBubbleAction
import `in`.core.ui.CalteriaSpan
import `in`.calteria.globalSearch.data.LandingPageResponse
import `in`.calteria.globalSearch.data.QueryContext
import `in`.calteria.globalSearch.data.SearchTabType
import `in`.calteria.globalSearch.data.SearchTabs
import `in`.calteria.globalSearch.data.UserLocation
import `in`.calteria.home.action.OthersAction
import `in`.calteria.home.action.StoreAction
import `in`.calteria.home.http.AutoScrollCarouselWidgetItem
import `in`.calteria.home.http.AutoScrollCarouselWidgetRevamped
import `in`.calteria.home.http.BubbleConfigData
import `in`.calteria.home.http.BubbleItem
import `in`.calteria.home.http.BubbleWidgetData
import `in`.calteria.home.http.HomeScreenWidget
import `in`.calteria.home.http.LabelWidget
import `in`.calteria.home.http.RecentSearchWidgetData
import `in`.calteria.home.http.SpaceWidget
import `in`.calteria.home.http.StoreCollectionWidget
import `in`.calteria.home.http.StoreWidgetItem
import `in`.calteria.store.data.Location
import `in`.calteria.store.data.StoreScreenContext
import `in`.calteria.task.TaskSession
import app.feedback.action.ScreenAction

/**
 * Values that can vary per caller live on the instance, while the widget fixtures in the companion
 * need no instance to read.
 */
class GlobalSearchStub {

    /**
     * dzid and userId hold the same string, so code that compares the two sees them as equal.
     */
    val dzid = "some-dzid"
    val userId = "some-dzid"
    val subTag = "some_subTag"
    /**
     * The same coordinates appear as strings here and as doubles in userCurrentLocation, so both
     * forms point to one place.
     */
    val location = Location("12.22222", "78.11111")
    val userCurrentLocation = UserLocation(12.22222, 78.11111, 1, 123)
    val city = 22
    /**
     * Runs during construction and calls getProduct, which sets skuId, dzid and category but not
     * title.
     */
    val productItem = getProduct()
    /**
     * Holds one cart item whose product values differ from productItem, so the two cannot be
     * confused when matched by skuId or dzid.
     */
    val cartItems = listOf(
        CartItem().apply {
            product = ProductItem().apply {
                title = "a-prod-title"
                skuId = "a-prod-sku-id"
                dzid = "a-prod-dz-id"
                category = "a-prod-category"
            }
        }
    )
    /**
     * A custom getter, so each read makes a new CheckoutAction with its own empty list, and two
     * reads are never the same instance.
     */
    val checkoutAction: ScreenAction get() = CheckoutAction(ArrayList())
    /**
     * Does nothing when invoked.
     */
    val getResetAction: () -> Unit = { }
    /**
     * Each read makes a new Throwable with the message "Error Response.", so identity checks
     * between two reads fail.
     */
    val failureResponse: Throwable get() = Throwable("Error Response.")
    val maxCountTooltipText: String = ""
    val maxCountTooltipTextColor: String = ""
    val maxCountTooltipDuration: Int = 1000
    val bgColor = "#EF702E"
    /**
     * The backslash-escaped dollar signs keep "$R$" as literal text rather than a Kotlin string
     * template.
     */
    val icon =
        "https://images.example/catalog/tr:n-\$R\$_store_thumbnail/stores/afabcd93-75fb-4052-b227-93605762c36b-1551159573662-store_image.jpg"

    /**
     * Builds screen data from positional arguments. source fills both the positional source slot
     * and the named sourcePage, and subTag fills the TaskSession and three other slots. For
     * example, getScreenData(isHomeSearch = false) gives the default data with only that flag
     * turned off.
     */
    fun getScreenData(
        isHomeSearch: Boolean = true, storeLocalSearch: Boolean = true,
        context: StoreScreenContext? = null, source: String = "home"
    ) =
        GlobalSearchFragmentScreenData(
            TaskSession("", subTag, "", "", "", Addresses()),
            source,
            null,
            isHomeSearch,
            location,
            city,
            subTag,
            10,
            subTag,
            null,
            storeLocalSearch,
            null,
            context = context,
            sourcePage = source
        )

    /**
     * Always returns two tabs, Item first and then Store, with type strings taken from the enum's
     * toString. The two selected flags are independent, so both or neither tab can be selected.
     * Each query stays null unless one is passed in.
     */
    fun getSearchTabs(
        itemQuery: String? = null,
        storeQuery: String? = null,
        itemSelected: Boolean = false,
        storeSelected: Boolean = false
    ): List<SearchTabs> =
        listOf(
            SearchTabs(
                "Item",
                SearchTabType.ITEM.toString(),
                itemSelected,
                "Item",
                itemQuery
            ),
            SearchTabs(
                "Store",
                SearchTabType.STORE.toString(),
                storeSelected,
                "Store",
                storeQuery
            )
        )

    /**
     * Builds a new ProductItem on each call and sets three fields one after another.
     */
    private fun getProduct(): ProductItem {
        val product = ProductItem()
        product.skuId = "someSkuId"
        product.dzid = "someDzId"
        product.category = "someCategory"
        return product
    }

    companion object {

        /**
         * Uses a getter, so each access builds a new widget holding five bubbles in a fixed order,
         * Milk first and Puri Chole last.
         */
        val recentSearchWidget: HomeScreenWidget
            get() = RecentSearchWidgetData(
                listOf(
                    getBubbleItem("Milk"),
                    getBubbleItem("Eggs"),
                    getBubbleItem("Dosa"),
                    getBubbleItem("Banana"),
                    getBubbleItem("Puri Chole")
                ),
                false,
                null,
                "RECENT_SEARCH_ITEMS"
            )

        /**
         * Built once when the companion initialises and shared by every reader. It holds eleven
         * widgets in a fixed order. Its recent-search widget has a null item list, unlike
         * recentSearchWidget, which has five items. The first bubble collection has fourteen
         * items. The second has only the first nine of those titles, in the same order. Each store
         * collection holds five identical items, and the carousel holds two identical items.
         */
        val landingPageResponse =
            LandingPageResponse(
                listOf(
                    RecentSearchWidgetData(null, false, null, "RECENT_SEARCH_ITEMS"),
                    SpaceWidget("#EEF0F7", 8, null, null, null, false, null, "SEPARATOR"),
                    LabelWidget(
                        "Let's kick start your morning",
                        "#000000",
                        null,
                        null,
                        false,
                        "LABEL",
                        "This is subtitle",
                        "#000000",
                        null,
                        null,
                        null
                    ),
                    BubbleWidgetData(
                        null,
                        BubbleConfigData(
                            "#BDF9D4",
                            "#0F1938",
                            "#8EF2C2"
                        ),
                        listOf(
                            getBubbleItem("Idly Vada"),
                            getBubbleItem("Milk"),
                            getBubbleItem("Bread"),
                            getBubbleItem("Eggs"),
                            getBubbleItem("Classic Milds"),
                            getBubbleItem("Masala Dosa"),
                            getBubbleItem("Chai"),
                            getBubbleItem("Bhature Chane"),
                            getBubbleItem("Aloo Paratha"),
                            getBubbleItem("Cheese"),
                            getBubbleItem("Paneer"),
                            getBubbleItem("Omelet"),
                            getBubbleItem("Milk Shake"),
                            getBubbleItem("Upma")
                        ),
                        false,
                        null,
                        "BUBBLE_COLLECTION"
                    ),
                    StoreCollectionWidget(
                        "STORE_COLLECTIONS",
                        null,
                        null,
                        null,
                        listOf(
                            getStoreCollectionItem(),
                            getStoreCollectionItem(),
                            getStoreCollectionItem(),
                            getStoreCollectionItem(),
                            getStoreCollectionItem()
                        ),
                        2.5f,
                        1.0f,
                        false,
                        null,
                        null
                    ),
                    SpaceWidget("#EEF0F7", 8, null, null, null, false, null, "SEPARATOR"),
                    LabelWidget(
                        "Let's kick start your morning",
                        "#000000",
                        null,
                        null,
                        false,
                        "LABEL",
                        "This is subtitle",
                        "#000000",
                        null,
                        null,
                        null
                    ),
                    BubbleWidgetData(
                        null,
                        BubbleConfigData(
                            "#FBEBBF",
                            "#0F1938",
                            "#FCDF90"
                        ),
                        listOf(
                            getBubbleItem("Idly Vada"),
                            getBubbleItem("Milk"),
                            getBubbleItem("Bread"),
                            getBubbleItem("Eggs"),
                            getBubbleItem("Classic Milds"),
                            getBubbleItem("Masala Dosa"),
                            getBubbleItem("Chai"),
                            getBubbleItem("Bhature Chane"),
                            getBubbleItem("Aloo Paratha")
                        ),
                        false,
                        null,
                        "BUBBLE_COLLECTION"
                    ),
                    StoreCollectionWidget(
                        "STORE_COLLECTIONS",
                        null,
                        null,
                        null,
                        listOf(
                            getStoreCollectionItem(),
                            getStoreCollectionItem(),
                            getStoreCollectionItem(),
                            getStoreCollectionItem(),
                            getStoreCollectionItem()
                        ),
                        2.5f,
                        1.0f,
                        false,
                        null,
                        null
                    ),
                    SpaceWidget("#EEF0F7", 8, null, null, null, false, null, "SEPARATOR"),
                    AutoScrollCarouselWidgetRevamped(
                        "some id", "Errand Helper", null, listOf(
                            getAutoScrollCarouselWidgetItem(), getAutoScrollCarouselWidgetItem()
                        ), true, 1.0f, 3, null, false, "BANNER_TYPE_SCROLLABLE_REVAMP_V1",
                        null, null, null, false
                    )
                ),
                "calteriaDailySearch", "search for an item in Quick Mart"
            )

        /**
         * The title is used twice: as the bubble's label and as the query in its
         * SearchBubbleAction. For example, getBubbleItem("Eggs") gives a bubble labelled Eggs
         * whose action searches for Eggs. The query context is always "STORE", with the ITEM tab
         * selected.
         */
        private fun getBubbleItem(title: String) =
            BubbleItem(
                title,
                null,
                SearchBubbleAction(
                    "SEARCH_QUERY",
                    QueryContext("STORE", "", null, "", ""),
                    title,
                    SearchTabs("ITEM", "ITEM", true, "Items", null)
                ),
                null,
                null,
                "",
                false
            )

        /**
         * Each call builds a new StoreWidgetItem with the same values, so items in one list
         * compare equal field by field but are separate instances. The store identifier string
         * appears both in the StoreAction and in the image URL path. The ribbon banner carries one
         * span.
         */
        private fun getStoreCollectionItem() =
            StoreWidgetItem(
                StoreAction(
                    "BUY",
                    "grocery",
                    "GRID_grocery",
                    "4be6c612-1888-4eef-be77-9952267066be",
                    null,
                    "12 Example Road, Sample Colony, Sample City 000000",
                    null,
                    null,
                    "eyJvZmZlcklkIjpudWxsLCJvZmZlclR5cGUiOm51bGwsInNlYXJjaFRleHQiOiIiLCJwcmV2UGFnZVN0b2NrT3V0TGV2ZWwiOiJub3JtYWwiLCJwcmV2UGFnZSI6IlNUT1JFX0xJU1RJTkdfUEFHRSJ9",
                    null,
                    "",
                    "",
                    StoreScreenContext(null, null, "grocery", null, "normal", null, null, null),
                    true,
                    1,
                    null,
                    null,
                    null,
                    null,
                    null,
                    "STORE"
                ),
                null,
                "15 MINS",
                "Green Valley Store",
                "https://images.example/catalog/tr:n-\$R\$_store_thumbnail/stores/4be6c612-1888-4eef-be77-9952267066be-1550756615199-store_image.jpg",
                "4.2",
                StoreCollectionWidget.RibbonBanner(
                    null,
                    "WRAP/FULL",
                    "15% OFF",
                    "#FFFFFF",
                    listOf(CalteriaSpan(7, "#FFFFFF", 0))
                ),
                "02 orders last week",
                "",
                false
            )

        /**
         * Every call returns the same carousel content. The escaped "$w$" and "$h$" stay as
         * literal text in the image URL, and the item's OthersAction has its boolean argument set
         * to false.
         */
        private fun getAutoScrollCarouselWidgetItem() =
            AutoScrollCarouselWidgetItem(
                "https://images.example/tr:w-\$w\$,h-\$h\$_home_banner/icons/newHome/promoBanner/kitImageUrl/homescreen/assistantt2.png",
                null,
                "Errand Helper",
                "This is subtitle",
                null,
                OthersAction(
                    "OTHERS",
                    "Others",
                    "BANNER_dunzoassistantt2",
                    "",
                    "OTHERS_PAGE",
                    "",
                    false,
                    "OTHERS"
                ),
                null
            )
    }
}
