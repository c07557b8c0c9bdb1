/*
 * Parcelable request payload pairing a name with a timestamp serialized under last_updated_epoch.
 */
package `in`.calteria.homepage.network.api

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class IntentRequestData(
    val name: String,
    @Json(name = "last_updated_epoch")
    val intentLastUpdatedTime: Int
) : Parcelable
