/*
 * Turns each view effect into calls on the listing view, deciding which loading indicators to hide
 * and which list, error, empty state or dialog to show. It holds no state, so each call acts only
 * on the fields of the effect passed in.
 */
package `in`.calteria.couponCode

class CouponListingViewRenderer(private val view: CouponListingView) {
    fun updateView(viewEffect: CouponListingViewEffect) {
        when (viewEffect) {
            is RenderCouponsListEffect -> {
                view.hideLoading()
                view.hideShimmer()
                view.hideNoCouponsAvailable()
                view.showCouponsList(viewEffect.widgets)
            }

            is RenderCouponsErrorEffect -> {
                view.hideLoading()
                view.hideShimmer()
                view.showError(viewEffect.throwable)
            }

            is RenderNoCouponsErrorEffect -> {
                view.hideLoading()
                view.hideShimmer()
                view.showNoCouponsAvailable()
            }

            is RenderLoadingStateViewEffect -> {
                // Loading for a coupon validation keeps any shown error; every other load clears
                // it first.
                if (!viewEffect.isCouponValidateRelated) {
                    view.hideError()
                }
                // The first page fetch shows the shimmer placeholder, and later fetches show the
                // plain loading indicator.
                if (viewEffect.isPageFetchedForFirstTime) {
                    view.showShimmer()
                } else {
                    view.showLoading()
                }
            }

            is RenderCouponValidationFailedDialogEffect -> {
                view.hideLoading()
                // Unlike the list, error and no-coupons effects, this one leaves the shimmer as it
                // is.
                view.onCouponCodeValidationFailed(viewEffect.dialog, viewEffect.shouldRefreshPage)
            }
            is RenderUpdateFilteredCouponWidgetsViewEffect -> {
                view.showSelectedTabWidgets(viewEffect.tag, viewEffect.widgets)
            }
            is RenderCouponValidationSuccessViewEffect -> {
                view.dismissScreen(viewEffect.couponId)
            }
        }
    }
}
