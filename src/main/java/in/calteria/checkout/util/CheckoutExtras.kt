/*
 * Checkout helpers: a connectivity check, a new random UUID string on every requestId read, and
 * the stored user id.
 */
package `in`.calteria.checkout.util

import android.content.Context
import com.calteria.utils.AppPreferences
import java.util.UUID
import com.calteria.utils.ConnectivityUtils

object CheckoutExtras {

    fun isInternetOn(context: Context) = ConnectivityUtils.isConnected(context)
    val requestId: String get() = UUID.randomUUID().toString()
    val userId: String get() = AppPreferences.getInstance().getUserId()
}
