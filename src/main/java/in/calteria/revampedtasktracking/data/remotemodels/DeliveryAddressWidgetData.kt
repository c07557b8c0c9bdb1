package `in`.calteria.revampedtasktracking.data.remotemodels

import android.os.Parcelable
import com.calteria.pojo.SpanText
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * Title, address and icon are required; the tag is optional.
 */
@Parcelize
data class DeliveryAddressWidgetData(
    @Json(name = "title") val title: SpanText,
    @Json(name = "tag") val tag: SpanText?,
    @Json(name = "address") val address: SpanText,
    @Json(name = "icon_url") val iconUrl: String
) : Parcelable
