/*
 * Parcelable analytics event holding an event name and optional metadata map with nullable values.
 */
package `in`.calteria.revampedorderdetails.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OrderDetailsAnalyticsEvent(val eventName: String, val eventData: Map<String, String?>?) :
    Parcelable,
    OrderDetailEvent
