package `in`.calteria.home.http

import android.os.Parcelable
import androidx.annotation.StringDef
import com.squareup.moshi.Json
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.others.RedefinedLocation
import kotlinx.parcelize.Parcelize

@Parcelize
data class LocationSelectorWidget(
    val title: String?,
    val editable: Boolean? = true,
    val iconUrl: String?,
    @LocationSelectorWidget.Companion.LocationType val locationType: String,
    val placeholderText: String?,
    val action: HomeScreenAction,
    @Json(name = "disable") override val disabled: Boolean?,
    @Json(name = "prefilledLocation") var location: RedefinedLocation? = null,
    val mandatory: Boolean?,
    @Json(name = "bgColor") val backgroundColor: String?,
    override val eventMeta: Map<String, String>? = null,
    @Json(name = "type") override var viewTypeForBaseAdapter: String? = TYPE,
    override val styling: CustomStyling? = null
) : HomeScreenWidget, Parcelable {

    /**
     * Never returns null: when the payload carries no styling, an all-null CustomStyling is
     * returned instead, so callers need no null check.
     */
    override fun styling() = styling ?: CustomStyling(null, null, null, null, null)

    companion object {
        /* Used to identify if widget is of type location widget */
        const val TYPE = "LOCATION_SELECTOR"

        /* Used to identify if widget is of type pickup location widget */
        const val PICKUP_LOCATION = "PICKUP"

        /* Used to identify if widget is of type drop location widget */
        const val DROP_LOCATION = "DROP"

        // Retention is SOURCE, so lint checks values only at compile time; strings parsed from
        // JSON are not limited to PICKUP or DROP at runtime.
        @StringDef(PICKUP_LOCATION, DROP_LOCATION)
        @Retention(AnnotationRetention.SOURCE)
        annotation class LocationType
    }
}
