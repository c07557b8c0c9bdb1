/*
 * Collects the analytics event name strings for the order listing screen as constants on a
 * singleton. The private constructor keeps INSTANCE as the only object.
 */
package in.calteria.revampedorderlisting.analytics;

import org.jetbrains.annotations.NotNull;

public final class OrderListingAnalytics {

    /**
     * Singleton that holds no state, because every value here is a static constant.
     */
    @NotNull
    public static final OrderListingAnalytics INSTANCE = new OrderListingAnalytics();
    @NotNull
    public static final String ORDER_LISTING_PAGE_LOAD = "order_listing_page_load";
    @NotNull
    public static final String ORDER_LISTING_SEARCH_CLICKED = "order_listing_search_clicked"; //clicked on search button
    /**
     * The value has a card_button segment that the constant name leaves out; anything matching on
     * events has to use the value.
     */
    @NotNull
    public static final String ORDER_LISTING_CARD_CLICKED = "order_listing_card_button_clicked";
    @NotNull
    public static final String ORDER_LISTING_PAYMENT_BUTTON_CLICKED = "order_listing_payment_button_clicked";
    @NotNull
    public static final String ORDER_LISTING_SEARCH_RESULTS_CLICKED = "order_listing_search_results_clicked";
    @NotNull
    public static final String ORDER_LISTING_SEARCH_RESULTS_LOAD = "order_listing_search_results_load";
    /**
     * Separate from the results-load event, so an empty search and a search with results can be
     * told apart.
     */
    @NotNull
    public static final String ORDER_LISTING_SEARCH_NO_RESULTS_LOAD = "order_listing_search_no_results_load";


    /**
     * Private, so INSTANCE is the only object that can exist.
     */
    private OrderListingAnalytics() {
    }
}
