/*
 * Builds Google Pay UPI request JSON. Each request starts as a fresh copy of a base object holding
 * apiVersion 2 and minor 0. toJsonString gives a readiness request listing only the bare UPI type.
 * buildTransactionRequest adds a full UPI method with payee, reference and direct tokenization,
 * plus a fixed INR transactionInfo block.
 */
package app.payments

import `in`.calteria.extensions.isNull
import logging.CrashlyticsLogger
import org.json.JSONArray
import org.json.JSONObject

object PaymentRequestBuilder {

    private var logger: CrashlyticsLogger.Companion = CrashlyticsLogger

    /**
     * One shared base request object. Every build call copies it and returns the copy, so a result
     * that is kept does not change on the next call.
     */
    private val baseRequest = JSONObject()
    init {
        baseRequest.put("apiVersion", 2)
        baseRequest.put("apiVersionMinor", 0)
    }

    /**
     * One shared instance is placed into each readiness request's array and serialised there.
     */
    private val upiMethod = JSONObject()
    init {
        upiMethod.put("type", "UPI")
    }

    private fun buildPaymentMethod(payeeVpa: String, payeeName: String, mcc: String, transactionReferenceId: String,
                                   referenceUrl: String?, transactionId: String?): JSONObject {
        val paymentMethod = JSONObject()
        paymentMethod.put("type", "UPI")
        val parameters = JSONObject()
        parameters.put("payeeVpa", payeeVpa)
        parameters.put("payeeName", payeeName)
        // org.json drops a key when put with null, so a null referenceUrl or transactionId leaves
        // that key out.
        parameters.put("referenceUrl", referenceUrl)
        parameters.put("mcc", mcc)
        parameters.put("transactionReferenceId", transactionReferenceId)
        parameters.put("transactionId", transactionId)
        paymentMethod.put("parameters", parameters)

        val tokenizationSpecification = JSONObject()
        tokenizationSpecification.put("type", "DIRECT")

        paymentMethod.put("tokenizationSpecification", tokenizationSpecification)

        return paymentMethod
    }

    fun toJsonString(): String {
        // Sets allowedPaymentMethods to the bare UPI method on a copy of the base request.
        val request = JSONObject(baseRequest.toString())
        request.put("allowedPaymentMethods", JSONArray().put(upiMethod))
        return request.toString()
    }

    fun buildTransactionRequest(payeeVPA: String, payeeName: String, mcc: String, transactionReferenceId: String,
                                totalPrice: Double?, transactionNote: String,
                                referenceUrl: String? = null, transactionId: String? = null): JSONObject {

        // A null price is only logged. The request is still built, and totalPrice is omitted
        // because put with null drops the key.
        if (totalPrice.isNull()) logger.warning("Total price of PaymentRequest is null")

        val request = JSONObject(baseRequest.toString())
        request.put("allowedPaymentMethods", JSONArray().put(buildPaymentMethod(payeeVPA, payeeName, mcc, transactionReferenceId, referenceUrl, transactionId)))

        val transactionInfo = JSONObject()
        // The status is always FINAL and the currency always INR, whatever amount is passed.
        transactionInfo.put("totalPriceStatus", "FINAL")
        transactionInfo.put("totalPrice", totalPrice)
        transactionInfo.put("currencyCode", "INR")
        transactionInfo.put("transactionNote", transactionNote)

        request.put("transactionInfo", transactionInfo)

        return request
    }

}
