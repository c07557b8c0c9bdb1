/*
 * Builds a coupon status alert dialog, wires it to the widget callback, attaches the platform
 * AlertDialog, and then logs an analytics event for the popup being viewed. The dialog object is
 * created first and given its callback and cancelable flag. Only after that is it handed the
 * AlertDialog built around it.
 */
package `in`.calteria.couponCode

import android.content.Context
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.couponCode.model.CouponAlertData
import `in`.calteria.couponCode.model.CouponCodeStatus
import com.calteria.obvetec.utils.addValueNullable
import widget.WidgetCallback

object CouponAlertDialogHelper {

    fun createAndShowCouponAlertDialog(
        couponAlertData: CouponAlertData,
        context: Context,
        isCancelable: Boolean = false,
        widgetCallback: WidgetCallback,
        couponId: String?,
        couponCodeStatus: CouponCodeStatus
    ) {
        val dialog = CouponAlertDialog.createAlertDialog(couponAlertData, context, couponCodeStatus, couponId)
        dialog.setCallbackAndRender(widgetCallback, isCancelable)
        // The AlertDialog is built from the already configured dialog object and passed back into
        // it, with the same cancelable flag.
        dialog.setAlertDialog(AlertDialogHelper().getAlertDialog(dialog, context), isCancelable)
        widgetCallback.logAnalytics(
            AnalyticsEvent.COUPON_STATUS_POPUP_VIEWED.value,
            addValueNullable(
                mapOf(
                    "coupon_id" to couponId,
                    "coupon_status_type" to
                        if (couponCodeStatus == CouponCodeStatus.APPLIED) {
                            "Success"
                        } else {
                            "Error"
                        },
                    "coupon_name" to couponAlertData.header.text.text,
                    "coupon_extra_info" to couponAlertData.title.text,
                    "coupon_subtitle" to couponAlertData.subtitle?.text
                ),
                couponAlertData.eventMeta
            )
        )
    }
}
