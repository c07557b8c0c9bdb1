package com.calteria.payment

import app.payment.PaymentHelper
import com.calteria.pojo.PaymentModeObject
import com.calteria.preferences.ConfigPreferences
import com.calteria.utils.AppPreferences
import org.json.JSONObject

/**
 * Reads the payment mode a pay button should start with: the task's allowed modes, the stored last
 * payment method and the saved card it points to.
 */
object PaymentModeHelper {

    /**
     * The mode named [name] from [modes], or the first "ONLINE" mode met before it. With no modes,
     * the stored Simpl config stands in as an ONLINE mode carrying its visibility status; a missing
     * config gives null.
     */
    @JvmStatic
    fun findPaymentMode(modes: List<PaymentModeObject>?, name: String?): PaymentModeObject? {
        if (name == null) {
            return null
        }
        if (modes == null || modes.isEmpty()) {
            try {
                var json = JSONObject(ConfigPreferences.getSimplConfig())
                if (json.has("status")) {
                    json = json.getJSONObject("status")
                    return PaymentModeObject("ONLINE", json.optString("visibility_status"))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }
        for (mode in modes) {
            if (mode.paymentMode != null && mode.paymentMode == name) {
                return mode
            } else if ("ONLINE" == mode.paymentMode) {
                return mode
            }
        }
        return null
    }

    /**
     * The pay sheet's state for the last payment method used: 3 saved card, 5 cash, 6 Simpl (when
     * [availableBalance] covers [amount]), 7/8 Paytm with enough/too little balance, 9 Google Pay,
     * 10 UPI, and 4 (all options) otherwise.
     */
    @JvmStatic
    fun getPaymentState(amount: Double?, availableBalance: Double?): Int {
        return PaymentHelper.getPaymentModeCode(AppPreferences.getInstance(), amount, availableBalance)
    }

    /** The reference of the saved card last paid with, or "" when the last method was no saved card. */
    @JvmStatic
    fun getCardToken(): String {
        return PaymentHelper.getCardReference(AppPreferences.getInstance())
    }
}
