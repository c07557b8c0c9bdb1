package com.calteria.activities

import android.view.LayoutInflater
import android.view.View
import com.calteria.utils.Analytics
import `in`.calteria.others.BottomSheetHelper
import `in`.calteria.others.confirmorder.views.DeliveryBreakupView
import `in`.calteria.others.http.PricingItem

class CheckoutActivity : BaseAppBarActivity() {

    /**
     * Shows the pricing breakdown in a new bottom sheet, replacing the activity's current
     * bottomSheetDialog reference.
     */
    class BreakupCallback(
        private val host: CheckoutActivity
    ) : BreakdownListener {
        override fun onBreakdownReady(
            breakdown: List<PricingItem>,
            onConfirm: String?,
            breakdownTitle: String
        ) {
            host.let {
                // The click is only tracked when screenData is present; the sheet is still shown
                // without it.
                it.screenData?.let { screenData ->
                    Analytics.trackBreakupClicked(
                        screenData.dzid,
                        onConfirm,
                        screenData.taskSession.sessionId,
                        screenData.taskSession.sessionTag,
                        screenData.taskSession.funnelId,
                        screenData.source,
                        null
                    )
                }
                // Runs before the breakup sheet is built, so the dialog stored below is the only
                // one the activity keeps.
                it.dismissAndTrack()

                val bottomSheetHelper = BottomSheetHelper()

                // Let's show a new bottom sheet with the breakdown message
                val itemView: View = DeliveryBreakupView().getView(
                    LayoutInflater.from(it),
                    it,
                    breakdown,
                    breakdownTitle,
                    DeliveryBreakupCallbacks(it),
                    it.source,
                    it.screenData?.taskSession?.sessionId,
                    it.screenData?.taskSession?.sessionTag,
                    it.screenData?.taskSession?.funnelId
                )
                it.bottomSheetDialog =
                    bottomSheetHelper.show(itemView, it, false, BreakupBottomSheetBehaviour())
            }
        }
    }

    class InstructionsCallback(private val host: CheckoutActivity) : InstructionsListener {

        override fun onInstructionsChanged(instructions: String) {
            host.deliveryInstruction = instructions
        }
    }

    class PromoCodeCallback(private val host: CheckoutActivity) : PromoCodeListener {

        override fun onPromoCodeApplied(promotionalCode: String) {
            host.apply {
                // A newly entered code is stored but marked not yet applied.
                couponApplied = false
                couponCode = promotionalCode
            }
        }
    }

    private class TrackScreenAction(private val host: CheckoutActivity) : () -> Unit {
        override fun invoke() {
            // No event is sent when screenData or its taskSession is null.
            host.screenData?.taskSession?.let {
                Analytics.trackCheckoutEvent(
                    it.sessionId, it.sessionTag, it.funnelId,
                    host.screenData?.source, null
                )
            }
        }
    }
}
