/*
 * Declares the navigation callbacks a task tracking screen needs: finishing, reporting SOS
 * failure, opening the SOS bottom sheet, support or order detail screens, and logging an error for
 * performance tracking.
 */
package in.calteria.revampedtasktracking.navigation;

import in.calteria.revampedorderlisting.data.local.OrderListing;

import org.jetbrains.annotations.NotNull;

public interface TaskTrackingNavigator {
    void finish();
    void sosFailure();
    void goToSupportActivity(@NotNull String orderId);
    void goToOrderDetailsActivity(@NotNull String taskId);
    void logErrorForPerformanceLogging();
    void openSosBottomSheet(@NotNull String orderID, @NotNull String taskID, @NotNull String env,
                            @NotNull String configXml, @NotNull OrderListing orderListing);
}
