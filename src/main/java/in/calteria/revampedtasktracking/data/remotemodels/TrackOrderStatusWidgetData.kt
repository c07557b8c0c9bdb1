package `in`.calteria.revampedtasktracking.data.remotemodels

import android.os.Parcelable
import com.calteria.pojo.SpanText
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * Title and subtitle are required; the icon and the progress bar may be absent.
 */
@Parcelize
data class TrackOrderStatusWidgetData(
    @Json(name = "title") val title: SpanText,
    @Json(name = "subtitle") val subtitle: List<SpanText>,
    @Json(name = "icon_url") val iconUrl: String?,
    @Json(name = "progress_bar") val progressBar: ProgressBarData?
) : Parcelable
