/*
 * Moshi-mapped, Parcelable home-screen ad action carrying a package name, a fallback URL and an ad
 * view id.
 */
package `in`.calteria.home.action

import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class AdAppAction(
  @Json(name = "type") val type: String,
  @Json(name = "package_name") val packageName: String,
  @Json(name = "fallback_url") val fallbackUrl: String,
  @Json(name = "ad_view_id") val adViewId: String
) : HomeScreenAction() {
  companion object {
    const val TYPE = "AD_APP_ACTION"
  }

  /**
   * Returns the fixed constant, whatever the parsed type field holds.
   */
  override fun type(): String = TYPE
}
