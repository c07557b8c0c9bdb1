/*
 * Holds the OTP row's icon URL, styled text, background colour and tap action. Moshi maps these
 * fields from snake_case JSON keys, and the class is parcelable.
 */
package `in`.calteria.revampedtasktracking.data.remotemodels

import android.os.Parcelable
import com.calteria.pojo.SpanText
import com.squareup.moshi.Json
import `in`.calteria.home.action.HomeScreenAction
import kotlinx.parcelize.Parcelize

@Parcelize
data class OTPViewData(
    @Json(name = "icon_url") val iconUrl: String,
    @Json(name = "text") val text: SpanText,
    @Json(name = "background_color") val bgColor: String,
    @Json(name = "action") val action: HomeScreenAction
) : Parcelable
