/*
 * Lists the screen operations for coupon listing: loading, shimmer, error and empty-state toggles,
 * showing all widgets or one tab's widgets, reporting a failed code validation, and closing the
 * screen with an offer type.
 */
package in.calteria.couponCode;

import in.calteria.couponCode.model.CouponAlertData;
import in.calteria.home.http.HomeScreenWidget;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface CouponListingView {
    void showCouponsList(@NotNull List<? extends HomeScreenWidget> widgets);

    void showLoading();

    void hideLoading();

    void hideError();

    void showShimmer();

    void hideShimmer();

    void showSelectedTabWidgets(@NotNull String tagName,@NotNull List<? extends HomeScreenWidget> widgets);

    void showError(Throwable t);

    void showNoCouponsAvailable();

    void hideNoCouponsAvailable();

    void onCouponCodeValidationFailed(@NotNull CouponAlertData data, boolean isCartTab);

    void dismissScreen(@NotNull String offerType);
}
