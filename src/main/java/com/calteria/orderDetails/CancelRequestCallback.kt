/*
 * Handles the server reply to a ride cancel request for one partner. The loader is hidden on both
 * success and failure. A "200" code shows a cancellation fee dialog when a fee is returned, and
 * that dialog's action then continues to the cancel reason flow. With no fee, the code goes
 * straight to that flow. Any other code shows the server's error.
 */
package com.calteria.orderDetails

import ui.cancellation.CancellationFeeDialog
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.LoaderHelper
import `in`.calteria.pillion.network.PillionRequestCancelResponse
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

class CancelRequestCallback(
        private val activity: OrderDetailsActivity, private val partnerId: String) : Callback<PillionRequestCancelResponse> {
    override fun success(pillionRequestCancelResponse: PillionRequestCancelResponse, response: Response) {
        LoaderHelper.hide()
        if (pillionRequestCancelResponse.code == "200") {
            val cancellationFee = pillionRequestCancelResponse.data?.cancellationFee
            // A fee is null when either the data or its fee is missing, and in both cases the
            // dialog is skipped.
            if (cancellationFee != null) {
                CancellationFeeDialog(
                        activity, cancellationFee, CancellationFeeAction()
                ).show()
            } else {
                activity.handleCancelReasonOf(partnerId)
            }
        } else {
            CalteriaUtils.showError(pillionRequestCancelResponse.error)
        }
    }

    override fun failure(error: RetrofitError?) {
        LoaderHelper.hide()
        CalteriaUtils.handleRetrofitError(error, null)
    }

    /** Callback. */
    inner class CancellationFeeAction: () -> Unit {
        override fun invoke() {
            activity.handleCancelReasonOf(partnerId)
        }
    }
}
