/*
 * Defines the analytics events a PnD screen reports; every method takes a non-null TrackingInfo
 * plus event data, such as chosen categories and locations, an order-details string or a pop-up
 * flag.
 */
package in.calteria.pnd.analytics;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface PndAnalytics {
    public void pndPageLoad(@NotNull TrackingInfo trackingInfo);
    public void pndCategorySelected(@NotNull TrackingInfo trackingInfo, @NotNull List<String> distinctCategories,@NotNull String pickupLocation, String deliveryLocation);
    public void pndOrderConfirmed(@NotNull TrackingInfo trackingInfo,@NotNull String orderDetails);
    public void ftueWelcomePage(@NotNull TrackingInfo trackingInfo);
    public void ftueHelpPage(@NotNull TrackingInfo trackingInfo,boolean initialPopUp);

    public void logIsUpfront(@NotNull TrackingInfo trackingInfo, boolean isUpfront);
}
