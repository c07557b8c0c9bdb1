/*
 * Parcelable wrapper for a nullable list of nullable timing analytics entries.
 */
package `in`.calteria.checkout.delayeddelivery.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DelayedDeliveryAnalytics(val data: List<DiscountDeliveryTimingAnalytics?>?) : Parcelable
