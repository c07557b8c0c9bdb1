/*
 * Wraps one widget id, read from the JSON key widget_id, as SpyScrollData's optional action.
 */
package `in`.calteria.productdetails.model.api

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class SpyAction(@Json(name = "widget_id") val widgetId: String) : Parcelable
