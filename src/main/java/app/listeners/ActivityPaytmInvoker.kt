/*
 * Launches the payment flow in one of three ways and reports, through getScreenName, the installed
 * version of the external app with package net.one97.paytm. onAttach opens that app's recharge
 * payment screen with flat extras, onDetach opens its splash screen with the payment details
 * nested in a "bill" bundle, and onRefresh opens this app's own fund activity. All three start for
 * a result with request code 1124, so the activity receives every outcome under the same code.
 */
package app.listeners

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import com.calteria.activities.PaytmFundActivity
import payment.PaytmInvokeFlowData

class ActivityPaytmInvoker(private val activity: Activity) : ScreenCallbacks {
    override fun getScreenName(): String? {
            val packageManager = activity.packageManager
            try {
                val pInfo = packageManager.getPackageInfo("net.one97.paytm", 1)
                return pInfo.versionName
            } catch (e: PackageManager.NameNotFoundException) {
                timber.log.Timber.e(e)
                // A null return tells the caller the external app is not installed.
                return null
            }

        }

    override fun onAttach(data: PaytmInvokeFlowData) {
        val paytmIntent = Intent()
        paytmIntent.component = ComponentName("net.one97.paytm", "net.one97.paytm.AJRRechargePaymentActivity")
        paytmIntent.putExtra("paymentmode", 2)
        paytmIntent.putExtra("enable_paytm_invoke", true)
        paytmIntent.putExtra("paytm_invoke", true)
        // The amount is sent as text, e.g. 150 becomes "150.0".
        paytmIntent.putExtra("price", java.lang.Double.toString(data.amount.toDouble()))
        paytmIntent.putExtra("nativeSdkEnabled", true)
        paytmIntent.putExtra("orderid", data.orderId)
        paytmIntent.putExtra("txnToken", data.txnToken)
        paytmIntent.putExtra("mid", data.mid)
        activity.startActivityForResult(paytmIntent, 1124)
    }

    override fun onDetach(data: PaytmInvokeFlowData) {
        val paytmIntent = Intent()
        val extras = Bundle()
        // Unlike onAttach, the amount here stays a double inside the nested bundle.
        extras.putDouble("nativeSdkForMerchantAmount", data.amount.toDouble())
        extras.putString("orderid", data.orderId)
        extras.putString("txnToken", data.txnToken)
        extras.putString("mid", data.mid)

        paytmIntent.component = ComponentName("net.one97.paytm", "net.one97.paytm.AJRJarvisSplash")

        paytmIntent.putExtra("paymentmode", 2)
        paytmIntent.putExtra("bill", extras)

        activity.startActivityForResult(paytmIntent, 1124)
    }

    override fun onRefresh(data: PaytmInvokeFlowData) {
        val fundIntent = Intent(activity, PaytmFundActivity::class.java)
        val bundle = Bundle()
        // Passes order id, mid and token but no amount.
        bundle.putBoolean("is_invoke_flow", true)
        bundle.putString("orderid", data.orderId)
        bundle.putString("mid", data.mid)
        bundle.putString("txnToken", data.txnToken)
        fundIntent.putExtras(bundle)
        activity.startActivityForResult(fundIntent, 1124)
    }
}
