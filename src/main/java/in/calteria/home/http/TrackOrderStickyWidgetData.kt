/*
 * Holds the widget's type, the task reference id used for the widget's identity, and the displayed
 * items.
 */
package `in`.calteria.home.http

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class TrackOrderStickyWidgetData(
    val type: String,
    @Json(name = "task_reference_id")
    val taskReferenceId: String?,
    val items: List<TrackOrderStickyItem>
) : Parcelable
