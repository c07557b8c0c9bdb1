package com.calteria.store.sku

import `in`.calteria.store.udf.DismissCartLimitReachedTooltip
import `in`.calteria.store.udf.UDFDiscount
import `in`.calteria.store.udf.UDFEvents

/**
 * The add-ons screen as host of its variant sheets: the revamped snackbar over the cart bar, the
 * UDF pop-up and the slide of the bottom views.
 */
interface GsonHolder {

    /**
     * True when the revamped snackbar (the cart bar) is the one to show.
     */
    fun shouldShowRevampSnackbar(): Boolean

    fun initSnackbars()

    fun initUdfPopup(
        udfDiscount: UDFDiscount,
        dzId: String,
        udfEvents: UDFEvents,
        dismissCartLimitReachedTooltip: DismissCartLimitReachedTooltip
    )

    fun initUdfPopupWithText(
        firstText: String?,
        secondText: String?,
        thirdText: String?,
        fourthText: String?
    )

    fun showGenericSnackbar(title: String?, titleColor: String?, bgColor: String?, imageUrl: String?)

    fun animateViewsIn()

    fun animateViewsOut()
}
