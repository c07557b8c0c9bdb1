/*
 * Callbacks for rendering the order details screen: a header, a widget list with live diffs,
 * sticky widgets, loading and error states, bottom sheets, a pricing breakdown and toasts.
 * Loading, error, widgets and the confirm-items loader are each offered as a show and a hide call
 * on the same piece of state.
 */
package in.calteria.revampedorderdetails.interfaces;

import app.tracking.WidgetDiff;

import in.calteria.home.http.HomeScreenWidget;
import in.calteria.pnd.http.GetPndPricingResponse;
import in.calteria.revampedorderdetails.api.OrderDetailBottomSheetData;
import in.calteria.revampedorderdetails.api.OrderDetailHeader;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public abstract interface OrderDetailView {
  public abstract void setHeader(@NotNull()
  OrderDetailHeader header);

  public abstract void showWidgets(@NotNull()
  List<? extends HomeScreenWidget> widgets);

  public abstract void hideWidgets();

  /**
   * The changes of a live update to the widget list, applied as the tracking applies its own.
   */
  public abstract void loadWidgetUpdates(@NotNull()
  WidgetDiff widgetUpdates);

  public abstract void showStickyWidgets(@NotNull()
  List<? extends HomeScreenWidget> widgets);

  public abstract void showLoading();

  public abstract void hideLoading();

  public abstract void logPageLoad(Map<String, String> taskId);

  /**
   * Only message is marked non-null, so an implementation must accept a message arriving without a
   * throwable.
   */
  public abstract void showError(Throwable throwable, @NotNull()
  String message);

  public abstract void hideError();

  public abstract void showAlcoholBottomSheet(@NotNull()
  String taskId, boolean show);

  public abstract void showOrderDetailBottomSheet(@NotNull()
  String taskId, @NotNull()
  OrderDetailBottomSheetData showRetryItemsIntake);

  public abstract void checkAndShowOrderDetailBottomSheet(@NotNull()
  String taskId, @NotNull()
  OrderDetailBottomSheetData taskData);

  public abstract void showConfirmItemsLoader();

  public abstract void hideConfirmItemsLoader();

  public abstract void hideActionButtonLoader(@NotNull()
  String taskId, @NotNull()
  String status, boolean show);

  /**
   * Accepts a list of any Pricing subtype, together with the task it belongs to.
   */
  public abstract void showPricingBreakdown(@NotNull()
  List<? extends GetPndPricingResponse.Pricing> pricings, @NotNull()
  String taskId);

  public abstract void showToast(@NotNull()
  String toast);
}
