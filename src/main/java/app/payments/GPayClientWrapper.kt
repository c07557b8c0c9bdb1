/*
 * PaymentClientApi adapter that forwards to the Google Pay PaymentsClient. The readiness check
 * sends PaymentRequestBuilder.toJsonString() without reading payload, and loading passes 1123 as
 * the request code without reading requestCode.
 */
package app.payments

import android.app.Activity
import android.content.Context
import com.google.android.apps.nbu.paisa.inapp.client.api.PaymentsClient
import com.google.android.gms.tasks.Task

class GPayClientWrapper(private val paymentClient: PaymentsClient) : PaymentClientApi {

    override fun isReadyToPay(context: Context, payload: String): Task<*> {
        return paymentClient.isReadyToPay(context, PaymentRequestBuilder.toJsonString())
    }

    override fun loadPaymentData(activity: Activity, payload: String, requestCode: Int) {
        return paymentClient.loadPaymentData(activity, payload, 1123)
    }


}
