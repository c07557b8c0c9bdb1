/*
 * Holds the activity, container view and request JSON that this PaymentRequest carries.
 */
package payment

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import org.json.JSONObject

data class DortaRixPaymentRequest(
    val activity: FragmentActivity,
    val viewGroup: ViewGroup,
    val requestJsonObject: JSONObject
) : PaymentRequest
