/*
 * Serializable bundle of optional string fields, all defaulting to null, so it can be passed
 * through Bundles or Intents.
 */
package app.dialogs

import java.io.Serializable

data class EnterCvvDialogAnalyticsData(
        val paymentType: String? = null,
        val taskId: String? = null,
        val orderAmount: String? = null,
        val orderTag: String? = null,
        val orderSubtag: String? = null,
        val funnelId: String? = null,
        val sourcePage: String? = null
):Serializable {
    /**
     * Shorter form that fills only the first three fields and leaves the rest null.
     */
    constructor(paymentType: String?, taskId: String?, orderAmount: String?) :
            this(paymentType, taskId, orderAmount, null, null, null, null)
}
