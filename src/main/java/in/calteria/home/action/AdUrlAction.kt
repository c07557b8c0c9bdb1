/*
 * Moshi-mapped, Parcelable home-screen ad action carrying a URL and an ad view id.
 */
package `in`.calteria.home.action

import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class AdUrlAction(
  @Json(name = "type") val type: String,
  @Json(name = "url") val url: String,
  @Json(name = "ad_view_id") val adViewId: String
) : HomeScreenAction() {
  companion object {
    const val TYPE = "AD_URL_ACTION"
  }

  /**
   * Constant, independent of the JSON "type" value.
   */
  override fun type(): String = TYPE
}
