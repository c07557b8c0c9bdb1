package app.payments

import android.app.Activity
import android.content.Context
import com.google.android.gms.tasks.Task

/**
 * The Google Pay client calls the app makes: a readiness check and the start of a payment.
 */
interface PaymentClientApi {
    fun isReadyToPay(context: Context, payload: String): Task<*>

    fun loadPaymentData(activity: Activity, payload: String, requestCode: Int)
}
