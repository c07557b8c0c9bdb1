/*
 * Carries the activity and payload for a PaymentRequest; the task, quick-pay and funnel fields may
 * be null.
 */
package payment

import androidx.fragment.app.FragmentActivity
import org.json.JSONObject

data class GooglePayPaymentRequest(
    val activity: FragmentActivity,
    val payload: JSONObject,
    val taskId: String?,
    val isQuickPay: Boolean?,
    val funnelId: String?
) : PaymentRequest
