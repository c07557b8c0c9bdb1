/*
 * Holds the ID selection screen text: the title, the subtitle and the list of supported IDs under
 * their snake_case JSON keys, made Parcelable by @Parcelize.
 */
package `in`.calteria.revampedageverification.data.remotemodels

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class IdSelectionScreenContent(
  @Json(name = "supported_ids")
  val supportedIds: List<SupportedIds>,
  @Json(name = "title")
  val title: String,
  @Json(name = "subtitle")
  val subtitle: String
) : Parcelable
