/*
 * Three optional sections of support-page data, read from snake_case JSON keys via Moshi and
 * passed between Android components as a Parcelable.
 */
package `in`.calteria.freshbot.http

import android.os.Parcelable

import com.squareup.moshi.Json

import kotlinx.parcelize.Parcelize

@Parcelize
data class SupportPageData(
    @Json(name = "orders_data") val recentOrderData: RecentOrderData? = null,
    @Json(name = "inactive_channels_data") val inactiveChannelsData: InactiveChannelData? = null,
    @Json(name = "active_channels_data") val activeChannelsData: ActiveChannelData? = null
) : Parcelable
