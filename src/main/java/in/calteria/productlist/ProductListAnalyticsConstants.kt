package `in`.calteria.productlist

/**
 * Event-name strings for the product list page's load and dismissal, read through the companion's
 * compile-time constants.
 */
class ProductListAnalyticsConstants {
    companion object {
        const val PRODUCT_LIST_PAGE_LOAD = "smart_list_page_load"
        const val PRODUCT_LIST_PAGE_DISMISSED = "smart_list_page_dismissed"
    }
}
