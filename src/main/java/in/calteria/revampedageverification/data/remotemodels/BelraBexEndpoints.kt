/*
 * Moshi maps the JSON keys "ocr" and "face_match" to these two endpoint strings, and @Parcelize
 * makes the object Parcelable.
 */
package `in`.calteria.revampedageverification.data.remotemodels

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class BelraBexEndpoints(
  @Json(name = "ocr")
  val belrabexOcrEndpoint: String,
  @Json(name = "face_match")
  val belraBexFaceMatchEndpoint: String
) : Parcelable
