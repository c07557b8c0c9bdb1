/*
 * Home-screen widget model for an app rating decision, read by Moshi from the data, event_meta,
 * disable and type keys. The type defaults to TYPE so adapters can select its view.
 */
package `in`.calteria.feedback.model

import android.os.Parcelable
import com.squareup.moshi.Json
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidget
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppRatingDecision(
    @Json(name = "data")
    val data: AppRatingDecisionData,
    @Json(name = "event_meta") override val eventMeta: Map<String, String>? = null,
    @Json(name = "disable") override val disabled: Boolean? = false,
    @Json(name = "type") override var viewTypeForBaseAdapter: String? = TYPE,
    override val styling: CustomStyling?

) : HomeScreenWidget, Parcelable, Serializable {

    companion object {
        const val TYPE = "app_rating__decision"
    }

    override fun styling(): CustomStyling {
        // A missing styling becomes an all-null CustomStyling, so callers never receive null.
        return styling ?: CustomStyling(null, null, null, null, null)
    }
}
