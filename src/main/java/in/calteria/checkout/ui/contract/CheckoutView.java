/*
 * Declares what the checkout screen must be able to show or hide: widget lists, sticky widgets,
 * toolbar delivery text, loading and error states, alerts and bottom sheets.
 */
package in.calteria.checkout.ui.contract;

import in.calteria.checkout.http.BottomAlert;
import in.calteria.checkout.http.BottomStickyAlert;
import in.calteria.couponCode.model.CouponAlertData;
import in.calteria.home.http.HomeScreenWidget;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface CheckoutView {

    /**
     * Takes a list of any HomeScreenWidget subtype, so callers can pass narrower lists without
     * copying.
     */
    void showWidgets(@NotNull List<? extends HomeScreenWidget> it);

    void hideLoading();

    void hideError();

    void showLoading();

    void refreshCartItems();

    void hideTopStickyWidget();

    void hideWidgets();

    /**
     * isOutOfHours is a boxed Boolean and may be null, unlike baseEtaEnabled, so implementations
     * must handle a missing value.
     */
    void showToolbarInfo(String delieveryMessage, String deliveryTimeMessage, Boolean isOutOfHours, boolean baseEtaEnabled);

    void hideToolbarInfo();

    void showAlertDialog(@NotNull CouponAlertData it);

    void showError(Throwable it);

    void removeRemovableWidgetWithDelay();

    void showBottomSheet(@NotNull BottomAlert it);

    void hideBottomSheet();

    void showBottomStickyAlert(@NotNull BottomStickyAlert it);

    void showTopStickyWidget(@NotNull List<? extends HomeScreenWidget> it);

    void showStickyWidgets(@NotNull List<? extends HomeScreenWidget> it);

    void hideStickyWidgets();

}
