/*
 * Carries a custom page's header settings as Moshi maps them from JSON, and can travel between
 * Android components as a Parcelable.
 */
package `in`.calteria.customPage.data

import android.os.Parcelable
import com.calteria.pojo.Media
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * Every field is non-null, and each JSON key matches its property name.
 */
@Parcelize
data class CustomPageHeader(
  @Json(name = "media") val media: Media,
  @Json(name = "scrollStateCollapsedColor") val scrollStateCollapsedColor: String,
  @Json(name = "scrollStateExpandedColor") val scrollStateExpandedColor: String,
  @Json(name = "theme") val theme: Theme,
  @Json(name = "title") val title: String,
  @Json(name = "viewPortHeightPercentage") val viewPortHeightPercentage: Int
) : Parcelable
