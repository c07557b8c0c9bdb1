/*
 * Holds the amount, order id, token and mid needed to invoke the flow; the other fields are
 * mutable and have defaults.
 */
package payment

import `in`.calteria.others.http.LocationDetailsCap

data class PaytmInvokeFlowData(
    val amount: Int,
    val orderId: String,
    val txnToken: String,
    val mid: String,
    var taskId: String = "",
    var invokeFLowFromRetry: Boolean = false,
    var sourcePage: String? = null,
    var dzid: String? = null,
    var funnelId: String? = null,
    var dropDetails: LocationDetailsCap? = null
)
