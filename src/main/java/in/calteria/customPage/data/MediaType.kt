/*
 * Media kinds, each annotated with the JSON string that the adapter reads and writes.
 */
package `in`.calteria.customPage.data

import android.os.Parcelable

import com.squareup.moshi.Json

import java.io.Serializable

import kotlinx.parcelize.Parcelize

@Parcelize
enum class MediaType() : Serializable, Parcelable {
  @Json(name = "video")
  VIDEO,
  @Json(name = "lottie")
  LOTTIE,
  @Json(name = "image")
  IMAGE
}
