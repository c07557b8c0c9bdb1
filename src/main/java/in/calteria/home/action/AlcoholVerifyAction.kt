/*
 * Moshi-mapped, Parcelable home-screen action naming a verification task id and whether a support
 * button is shown.
 */
package `in`.calteria.home.action

import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class AlcoholVerifyAction(
  @Json(name = "task_id") val taskId: String,
  @Json(name = "show_support_button") val showSupportButton: Boolean,
  @Json(name = "type") val type: String
) : HomeScreenAction() {
  companion object {
    const val TYPE = "ALCOHOL_VERACITY"
  }

  /**
   * Returns the constant rather than the parsed type field.
   */
  override fun type(): String = TYPE
}
