package `in`.calteria.checkout.ui.jioonepay

import android.annotation.SuppressLint
import android.util.Base64
import android.webkit.JavascriptInterface
import org.json.JSONException
import org.json.JSONObject

/**
 * Javascript interface for JioOnePay web view. along with APIs called within web and vice versa
 */
 class JioOnePayInterface(val callback: WebJSInterface) {
    companion object {
        const val TAG = "JioOnePayInterface"

        // WEB APIs ->
        // The native app uses the below names to call web APIs
        const val WEB_METHOD_PSP_APPS_LIST = "pspAppsResponseList"
        const val WEB_METHOD_PAYMENT_CONFIRMATION = "paymentConfirmationCallBack"

        // NATIVE APIs ->
        // JS web interface uses the below names to call Native APIs
        const val NATIVE_METHOD_LAUNCH_PSP_APP_UPI_PAYMENT = "launchPspAppForUpiPayment"
        const val NATIVE_METHOD_GET_PSP_APPS_LIST = "getPspAppsList"
        const val NATIVE_METHOD_PAYMENT_CONFIRMATION = "paymentconfirmation"
    }



    /**
     * Without this annotation JavaScript cannot see the method; WebView calls it off the main
     * thread.
     */
    @JavascriptInterface
    @SuppressLint("FunctionNaming")
    @Throws(JSONException::class)
    fun __externalCall(encodedData: String) {
        // The payload is Base64-encoded JSON; malformed Base64 throws IllegalArgumentException.
        val decode: ByteArray = Base64.decode(encodedData, Base64.DEFAULT)
        val receivedData: String = String(decode)
        val jsonObject = JSONObject(receivedData)
        // A missing "type" throws JSONException, and unknown types are silently ignored. Matching
        // is case-sensitive.
        when (jsonObject.getString("type")) {
            NATIVE_METHOD_GET_PSP_APPS_LIST -> {
                callback.getPspAppsList()
            }

            NATIVE_METHOD_PAYMENT_CONFIRMATION -> {

                // optString returns "" when "value" is absent, so the callback never receives
                // null.
                callback.paymentConfirmation(jsonObject.optString("value"))
            }

            NATIVE_METHOD_LAUNCH_PSP_APP_UPI_PAYMENT -> {
                callback.launchPspAppForUpiPayment(jsonObject.optString("value"))
            }

        }

    }


}
