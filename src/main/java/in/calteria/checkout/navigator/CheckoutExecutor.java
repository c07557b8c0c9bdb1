/*
 * Declares the callbacks that checkout code invokes for side effects. They cover analytics and
 * error logging, widget-disappearance reporting, list refresh notices, cart clearing and removing
 * stored prescription uploads. Every method returns void, so implementations act through their own
 * state rather than handing results back.
 */
package in.calteria.checkout.navigator;

import in.core.checkout.model.ImageUploadData;
import in.calteria.checkout.components.state.CheckoutModel;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface CheckoutExecutor {
    void logAnalytics(@NotNull String event, Map<String, String> params, @NotNull CheckoutModel model, @NotNull String source, @NotNull String screenName);

    void notifyUpdatesToRV(@NotNull String others);

    void clearCartData(boolean shouldClearBrandPay, boolean shouldClearPrefs, boolean clearRecords, @NotNull String fromScreen, String screenStack);

    void fetchDataAndFireAnalyticsEvent(@NotNull String screenLoadSource, @NotNull Map<String, String> extraParams);

    void logErrorApiLoad(Throwable throwable);

    void logWidgetDisappeared(@NotNull Map<String, String> validateErrorString);

    void logRevampedRecommendationItemOOS();

    void removePrescriptionFromPrefs(List<ImageUploadData> dataList);
}
