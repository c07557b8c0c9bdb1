/*
 * Parcelable home-screen widget model read from JSON, where the disabled flag comes from the
 * "disable" key.
 */
package `in`.core.model

import android.os.Parcelable
import com.squareup.moshi.Json
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidget
import kotlinx.parcelize.Parcelize

@Parcelize
data class UnknownWidget(
  override val viewTypeForBaseAdapter: String? = null,
  @Json(name = "disable") override val disabled: Boolean?,
  override val eventMeta: Map<String, String>? = null,
  override val styling: CustomStyling?
) : HomeScreenWidget, Parcelable {
  /**
   * A missing styling is replaced by a CustomStyling with all five fields null, so callers never
   * receive null.
   */
  override fun styling(): CustomStyling =
    styling ?: CustomStyling(null, null, null, null, null)
}
