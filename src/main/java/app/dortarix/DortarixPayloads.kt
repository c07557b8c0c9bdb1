/*
 * Builds JSON request bodies for the in.dortarix.hyperapi service by splicing arguments and stored
 * session and config values into text templates. Each builder uses the same envelope: a requestId,
 * a service and a payload object whose action picks the operation. The app-pay, initiate and card
 * builders return the raw String, while the two UPI builders parse their text into a JSONObject.
 * No builder keeps state, and values are spliced in exactly as given.
 */
package app.dortarix

import com.calteria.newpayments.paymentGateway.dortarix.DortarixUPIRequestPayload
import com.calteria.preferences.ConfigPreferences
import com.calteria.utils.BaseUrlProvider
import com.calteria.utils.UserSession
import org.json.JSONObject

object DortarixPayloads {

    /**
     * Reads the wallet mobile number from the current UserSession each time it is called. A null
     * clientAuthToken or orderId is written inside its quotes as the text null, because Kotlin
     * string templates render null that way.
     */
    fun buildAppPayTxnPayload(
        clientAuthToken: String?,
        orderId: String?,
        appPayTxnCredPayRequestId: String
    ) = """{
    "requestId": "$appPayTxnCredPayRequestId",
    "service": "in.dortarix.hyperapi",
    "payload": {
        "action": "appPayTxn",
        "orderId": "$orderId",
        "paymentMethod": "CRED",
        "clientAuthToken": "$clientAuthToken",
        "application":"CRED",
"walletMobileNumber": "${UserSession.getInstance().phoneNumber}" 
} }"""

    /**
     * Merchant id, client id, environment and customerId are fetched from their stores on every
     * call, so the request holds whatever those stores contain at build time. trimIndent removes
     * the shared leading tabs.
     */
    fun buildInitiatePayload(
        dortaRixRequestId: String,
    ) = """
			{
				"requestId" : "$dortaRixRequestId",
				"service" : "in.dortarix.hyperapi",
				"payload" : {
					"action" : "initiate",
					"merchantId" : "${ConfigPreferences.dortarixMerchantId}",
					"clientId" : "${ConfigPreferences.dortarixClientId}",
					"environment" : "${BaseUrlProvider.getEnvironment()}",
					"customerId" : "${UserSession.getInstance().phoneNumber}",
					"eligibilityInInitiate" : true
				}
			}""".trimIndent()


    /**
     * Sends the full card details with saveToLocker fixed to true and an empty endUrls array.
     * cardBrand fills the paymentMethod field.
     */
    @Suppress("LongParameterList")
    fun buildCardTxnPayload(
        clientAuthToken: String,
        orderId: String,
        cardTxnRequestId: String,
        cardBrand: String,
        nameOnCard: String,
        cardNumber: String,
        cardExpMonth: String,
        cardExpYear: String,
        cardCVV: String
    ) = """{
    "requestId": "$cardTxnRequestId",
    "service": "in.dortarix.hyperapi",
    "payload": {
        "action": "cardTxn",
        "orderId": "$orderId",
        "endUrls": [
        ],
        "paymentMethod": "$cardBrand",
        "nameOnCard": "$nameOnCard",
        "cardNumber": "$cardNumber",
        "cardExpMonth": "$cardExpMonth",
        "cardExpYear": "$cardExpYear",
        "cardSecurityCode": "$cardCVV",
        "saveToLocker": true,
        "clientAuthToken": "$clientAuthToken"
    }
}"""

    /**
     * Pays with a stored cardToken in place of the card number, name and expiry, and sets
     * showLoader to true.
     */
    fun buildCardTokenTxnPayload(
        clientAuthToken: String,
        orderId: String,
        cardTxnRequestId: String,
        cardBrand: String,
        cardToken: String,
        cardCVV: String
    ) = """{
  "requestId": "$cardTxnRequestId",
  "service": "in.dortarix.hyperapi",
  "payload": {
    "action": "cardTxn",
    "orderId": "$orderId",
    "paymentMethod": "$cardBrand",
    "endUrls": [
    ],
    "cardToken": "$cardToken",
    "cardSecurityCode": "$cardCVV",
    "clientAuthToken": "$clientAuthToken",
    "showLoader": true
  }
}"""


    /**
     * upiSdkPresent is inserted without quotes, so it parses as a JSON boolean. A null endUrls
     * list becomes an empty list rendered as [], so the key is always present. JSONObject throws
     * JSONException if the assembled text is not valid JSON.
     */
    fun createUpiRequestJson(
        requestID: String,
        service: String,
        requestRequestPayload: DortarixUPIRequestPayload
    ): JSONObject =
        """
			{
			  "requestId": "$requestID",
			  "service": "$service",
			  "payload": {
			    "action": "${requestRequestPayload.transactionAction}",
			    "orderId": "${requestRequestPayload.orderID}",
				"custVpa": "${requestRequestPayload.customerVPA}",
			    "upiSdkPresent": ${requestRequestPayload.upiSDKPresent},
				"endUrls" : ${requestRequestPayload.endUrls ?: emptyList()},
			    "displayNote": "${requestRequestPayload.displayNote}",
			    "clientAuthToken": "${requestRequestPayload.clientAuthToken}"
			  }
			}
		""".trimIndent().run { JSONObject(this) }

    /**
     * Uses the same envelope as the VPA request, but names the UPI app through payWithApp instead
     * of sending custVpa and endUrls. showLoader is an unquoted boolean.
     */
    fun createPayWithAppRequestJson(
        requestID: String,
        service: String,
        requestRequestPayload: DortarixUPIRequestPayload
    ): JSONObject =
        """
			{
			  "requestId": "$requestID",
			  "service": "$service",
			  "payload": {
			    "action": "${requestRequestPayload.transactionAction}",
			    "orderId": "${requestRequestPayload.orderID}",
			    "upiSdkPresent": ${requestRequestPayload.upiSDKPresent},
			    "payWithApp": "${requestRequestPayload.upiPackageName}",
			    "displayNote": "${requestRequestPayload.displayNote}",
			    "clientAuthToken": "${requestRequestPayload.clientAuthToken}",
			    "showLoader": ${requestRequestPayload.showLoader}
			  }
			}
		""".trimIndent().run { JSONObject(this) }
}
