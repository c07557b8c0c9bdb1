/*
 * Converts PaymentInvoice to and from JSON with a new Gson on each call; a null argument returns
 * null in both directions, and any other string is handed to Gson unchanged.
 */
package app.serialization

import com.google.gson.Gson
import `in`.calteria.revampedorderlisting.data.remote.PaymentInvoice

class PaymentInvoiceJson {

    companion object {

        @JvmStatic
        fun toJson(invoice: PaymentInvoice?): String? {
            if (invoice == null) return null
            return Gson().toJson(invoice)
        }

        @JvmStatic
        fun fromJson(s: String?): PaymentInvoice? {
            if (s == null) return null
            return Gson().fromJson(s, PaymentInvoice::class.java)
        }

    }

}
