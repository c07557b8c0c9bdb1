/*
 * Navigation callbacks the order listing calls to close itself or to open the details, support,
 * task tracking or pillion page for an order, mostly keyed by orderId.
 */
package in.calteria.revampedorderlisting.navigation;

import in.calteria.pillion.base.NeoAddress;

import org.jetbrains.annotations.NotNull;

public interface OrderListingNavigator {
    void closeOrderListing();

    void openOrderDetailsPage(@NotNull String orderId);

    void openPillionPage(@NotNull String trackingUrl, @NotNull NeoAddress routeDetail);

    void openSupportPage(@NotNull String orderId);

    void openTaskTrackingPage(@NotNull String source, @NotNull String orderId, @NotNull String title);
}
