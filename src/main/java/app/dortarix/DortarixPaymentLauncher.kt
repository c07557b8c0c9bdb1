/*
 * Opens the Dortarix payment gateway activity for a UPI payment. The caller's invoice, order, task
 * and payment-type values travel as string extras, and the transaction details travel as one
 * DortarixUPIRequestPayload with action upiTxn and display note Acme Order.
 */
package app.dortarix

import android.app.Activity
import android.content.Intent
import com.calteria.newpayments.paymentGateway.dortarix.DortarixPaymentGatewayActivity
import com.calteria.newpayments.paymentGateway.dortarix.DortarixUPIRequestPayload
import androidx.core.app.ActivityCompat

object DortarixPaymentLauncher {

    fun launchUpiPayment(
        activity: Activity,
        upiPackageName: String?,
        dortarixOrderId: String,
        clientAuthToken: String,
        invoiceID: String,
        orderID: String,
        taskID: String,
        customerVpa: String? = null,
        isUpiSdkPresent: Boolean,
        endUrls: List<String>?,
        paymentMethod: String,
        paymentTypeUpi: String? = null
    ) {
        val calteriaIntent = Intent(activity, DortarixPaymentGatewayActivity::class.java).apply {
            putExtra("calteria_invoice_id", invoiceID)
            putExtra("calteria_order_id", orderID)
            putExtra("calteria_task_id", taskID)
            putExtra("calteria_payment_method", paymentMethod)
            // paymentTypeUpi defaults to null and is still put as an extra, so the receiving
            // screen reads null for this key.
            putExtra("calteria_payment_type_upi", paymentTypeUpi)
            putExtra(
                "DortarixUPIPayload",
                DortarixUPIRequestPayload(
                    "upiTxn",
                    dortarixOrderId,
                    isUpiSdkPresent,
                    upiPackageName,
                    "Acme Order",
                    clientAuthToken,
                    false,
                    customerVpa,
                    endUrls
                )
            )
        }
        // The calling activity receives request code 1122 in its activity-result callback when the
        // gateway returns, so the result is routed by that code.
        ActivityCompat.startActivityForResult(activity, calteriaIntent, 1122, null)
    }
}
