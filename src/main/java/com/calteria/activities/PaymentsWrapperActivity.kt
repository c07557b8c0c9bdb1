/*
 * Supplies the callbacks PaymentsWrapperActivity gives its views and dialogs. Several are
 * extension factories returning lambdas that capture the activity and defer the work until
 * invoked. The pay-later pair records whether a LazyPay suggestion was confirmed or cancelled.
 * Three click listeners share one debounce scheme: each keeps its own last-handled time from
 * elapsedRealtime and drops clicks that arrive sooner than intervalMs after it.
 */
package com.calteria.activities

import android.os.SystemClock
import android.view.View
import android.widget.LinearLayout
import app.ui.binding.RadioOptionBinding
import com.calteria.network.PaytmPaymentHelper
import com.calteria.newpayments.model.base.CreatePaymentResponse
import com.calteria.payment.http.PaymentPageResponse
import com.calteria.utils.Analytics
import com.calteria.utils.LoadingDialog
import `in`.calteria.payments.database.SavedCard
import app.payment.PaymentHelper
import app.payment.model.PaymentMode
import payment.cards.PaymentSectionView

internal val noOpAction: () -> Unit = {}

internal val dismissLoadingAction: () -> Unit = { LoadingDialog.dismiss() }

/**
 * The dialog instance is fetched each time the returned lambda runs, not when this factory is
 * called.
 */
internal fun PaymentsWrapperActivity.showLoadingAction(): () -> Unit = {
    LoadingDialog.getInstance(this).show()
}

internal fun PaymentsWrapperActivity.backAction(): () -> Unit = { onBackPressed() }

/**
 * The extras are read when the lambda runs, so starting the activity without extras throws then.
 */
internal fun PaymentsWrapperActivity.addFundsAction(): () -> Unit = {
    PaytmPaymentHelper.openAddFund(this, intent.extras!!)
}

internal fun PaymentsWrapperActivity.retryAction(): () -> Unit = { retryWithDelay(15) }

internal fun PaymentsWrapperActivity.payNowCardClickedHandler(): (SavedCard, String, String) -> Unit =
    this::onPayNowCardClicked

// Wraps a value in single quotes
internal val quoteValue: (String) -> CharSequence = { "'$it'" }

internal fun PaymentsWrapperActivity.addSectionAction(
    layout: LinearLayout,
    section: PaymentSectionView
): () -> Unit = { addPaymentSectionView(layout, section) }

// LazyPay suggestion accepted: link the account if it is not linked yet, otherwise continue with it
internal fun PaymentsWrapperActivity.payLaterSuggestionConfirmAction(response: CreatePaymentResponse): () -> Unit = {
    if (response.failureInfo?.data?.paymentMethod == PaymentMode.LAZYPAY.toString()) {
        // The !! calls cannot throw, because the equality above holds only when failureInfo and
        // data are non-null. A null isLinked counts as linked and goes to continueWithPayLater.
        // The analytics event fires whatever the payment method is.
        if (response.failureInfo!!.data!!.extraData.isLinked == false) {
            PaymentHelper.startPaytmRegistration(this, intent.extras, false)
        } else {
            continueWithPayLater()
        }
    }
    Analytics.trackPayLaterEvent(
        "payLater_suggestion_confirm_clicked",
        response.paymentMethod,
        response.failureInfo?.data?.paymentMethod
    )
}

/**
 * Needs no activity receiver because it only records the cancel.
 */
internal fun payLaterSuggestionCancelAction(response: CreatePaymentResponse): () -> Unit = {
    Analytics.trackPayLaterEvent(
        "payLater_suggestion_cancelled_clicked",
        response.paymentMethod,
        response.failureInfo?.data?.paymentMethod
    )
}

// Ignores clicks that come within intervalMs of the last handled one
internal class BackPressClickListener(private val intervalMs: Long, private val activity: PaymentsWrapperActivity) : View.OnClickListener {
    /**
     * Starting at zero lets the first click through, since elapsed time since boot is normally far
     * above intervalMs.
     */
    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        val previousClickTime = lastClickTime
        if (SystemClock.elapsedRealtime() - previousClickTime < intervalMs)
            return
        else
            activity.onBackPressed()

        // Updated only for handled clicks, so dropped clicks never extend the window. With
        // intervalMs 500, clicks at 1000, 1300 and 1600 ms give handled, dropped (300 < 500) and
        // handled (600 ≥ 500).
        lastClickTime = SystemClock.elapsedRealtime()
    }
}

internal class PayMethodClickListener(
    private val intervalMs: Long,
    private val activity: PaymentsWrapperActivity,
    private val binding: RadioOptionBinding,
    private val method: PaymentPageResponse.PaymentPage.PaymentSection.PaymentMethod
) : View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        val previousClickTime = lastClickTime
        if (SystemClock.elapsedRealtime() - previousClickTime < intervalMs)
            return
        else {
            with(activity) {
                setPaymentSetting(binding)
                selectPaymentMethod(method)
                // The button text is read after the two calls above have run.
                trackPayButtonClickEvent(method.type, binding.actionButton.text.toString())
            }
        }
        lastClickTime = SystemClock.elapsedRealtime()
    }
}

/**
 * Same debounce as BackPressClickListener, but a passing click resets the cart.
 */
internal class DebouncedActionClickListener(private val intervalMs: Long, private val activity: PaymentsWrapperActivity) : View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        val previousClickTime = lastClickTime
        if (SystemClock.elapsedRealtime() - previousClickTime < intervalMs)
            return
        else activity.resetCart()

        lastClickTime = SystemClock.elapsedRealtime()
    }
}
