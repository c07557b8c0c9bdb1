/*
 * Parcelable widget model that pairs instruction content with an optional action, read from JSON.
 * When absent, the widget type defaults to "INSTRUCTIONS" and disable defaults to false.
 */
package `in`.core.checkout.model

import android.os.Parcelable
import androidx.annotation.Keep

import com.squareup.moshi.Json

import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidget

import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class Instructions(
    @Json(name = "data")
    val data: InstructionsData,

    @Json(name = "disable")
    override val disabled: Boolean? = false,

    @Json(name = "action")
    val action: HomeScreenAction?,

    @Json(name = "event_meta")
    override val eventMeta: Map<String, String>? = null,

    @Json(name = "type")
    override var viewTypeForBaseAdapter: String? = "INSTRUCTIONS",

    override val styling: CustomStyling?,
) : HomeScreenWidget, Parcelable {
    /**
     * Supplies an all-null CustomStyling when the JSON omitted styling, so callers of styling()
     * never receive null.
     */
    override fun styling(): CustomStyling {
        return styling ?: CustomStyling(null, null, null, null, null)
    }
}
