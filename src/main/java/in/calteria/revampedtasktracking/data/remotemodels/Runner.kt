/*
 * Models a runner record that Moshi reads from JSON, keeping its id and location channel name.
 */
package `in`.calteria.revampedtasktracking.data.remotemodels

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class Runner(

    @Json(name = "id") val id: String,

    @Json(name = "current_loc_pusher_channel_name")
    val locationPusherChannelName : String
): Parcelable
