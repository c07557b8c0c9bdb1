/*
 * Holds parcelable error content: a title, an optional image and optional action label pieces,
 * with image_url mapped for both Gson and Moshi.
 */
package `in`.calteria.checkout.http

import android.os.Parcelable
import com.calteria.pojo.SpanText
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class ErrorItems(
  val title: SpanText, @SerializedName("image_url")
  @Json(name = "image_url")
  val imageUrl: String?,
  val actionLabelPrefix: SpanText?,
  val actionLabelSuffix: SpanText?,
  val actionLabel: ActionLabel?
) : Parcelable
