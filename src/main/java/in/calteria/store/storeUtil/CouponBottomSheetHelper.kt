/*
 * Builds a coupon bottom sheet from the action, connects its callback and logger, and shows it
 * through BottomSheetHelper. The behaviour callback expands the sheet and limits it to 80% of the
 * screen height. The dialog that comes back is then given to the sheet, and dismissing it logs the
 * coupon code, title and subtitle together with the action's event meta.
 */
package `in`.calteria.store.storeUtil

import android.content.Context
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.home.action.CouponBottomSheetAction
import `in`.calteria.home.utils.addValueNullable
import `in`.calteria.others.BottomSheetHelper
import widget.AnalyticsLogger
import widget.WidgetCallback

object CouponBottomSheetHelper {
    /**
     * This is a fraction of the screen height. On a screen 2000 px tall, the cap is 1600 px.
     */
    private const val EIGHTY_PERCENTAGE = 0.8
    fun createAndShowCouponBottomSheet(action: CouponBottomSheetAction, context: Context, widgetCallback: WidgetCallback, analyticsLogger: AnalyticsLogger) {
        val couponBottomSheet = CouponBottomSheet.createBottomSheet(action, context)
        couponBottomSheet.setCouponBottomSheet(widgetCallback, analyticsLogger)
        val bottomSheetDialog: BottomSheetDialog = BottomSheetHelper().show(couponBottomSheet, context, true, object : BottomSheetHelper.SetBottomSheetBehaviour {
            override fun setBehaviour(view: View) {
                val behavior = BottomSheetBehavior.from(view.parent as View)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                // The Material version in use has no setMaxHeight, so the laid-out sheet is capped
                // at the same height instead.
                val sheet = view.parent as View
                // The posted block runs after layout, so sheet.height holds the measured height.
                // Read any earlier, it may still be 0.
                sheet.post {
                    val maxHeight = (context.resources.displayMetrics.heightPixels * EIGHTY_PERCENTAGE).toInt()
                    if (sheet.height > maxHeight) {
                        sheet.layoutParams.height = maxHeight
                        sheet.requestLayout()
                    }
                }
                // The peek height uses the same 80% as the cap, so the collapsed sheet matches the
                // largest height allowed.
                behavior.peekHeight = (context.resources.displayMetrics.heightPixels * EIGHTY_PERCENTAGE).toInt()
            }

        })
        // This happens after show returns, because the dialog only exists from that point.
        couponBottomSheet.setBottomSheet(bottomSheetDialog)
        bottomSheetDialog.setOnDismissListener {
            analyticsLogger.logAnalytics(AnalyticsEvent.PAGE_COUPON_BOTTOM_SHEET_DISMISSED.value, mapOf(
                    "coupon_code" to action.couponCode,
                    "coupon_title" to action.title,
                    "coupon_subtitle" to action.subtitle
            ).addValueNullable(action.eventMeta))
        }
    }
}
