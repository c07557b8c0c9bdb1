/*
 * Holds a failed home screen request with its error code, URL and message. It is Parcelable
 * through @Parcelize, so it can be passed between Android components. Its optional cancel tooltip
 * config becomes a back-press popup whose button clicks route their actions back through the given
 * fragment.
 */
package `in`.calteria.homepage.components

import android.os.Parcelable
import com.calteria.user.R
import `in`.calteria.home.PopupDialog
import `in`.calteria.home.PopupDialogCallbacks
import `in`.calteria.home.ServerTooltip
import `in`.calteria.homepage.fragment.HomepageFragment
import `in`.calteria.homepage.network.api.HomeScreenRequest
import `in`.calteria.homepage.network.api.HomeScreenResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class HomeErrorData(
  val request: HomeScreenRequest,
  val errorCode: String,
  val url: String,
  val errorMessage: String?,
  val cancel: HomeScreenResponse.ToolTipData? = null
) : Parcelable {

  /**
   * The back-press popup from the cancel config, or null without one. errorType goes to the
   * button actions as their source.
   */
  fun getBackPressPopUp(errorType: String, fragment: HomepageFragment): PopupDialog? {
    // The elvis return exits before any dialog is built, so no context is needed when there is no
    // cancel config.
    val tooltip = ServerTooltip.from(cancel ?: return null)
    return PopupDialog(fragment.requireContext()).apply {
      setCustomContentView(R.layout.popup_tooltip)
      setupData(object : PopupDialogCallbacks(tooltip) {
        override fun onPositiveClicked() {
          // Each button runs its action first and then dismisses the dialog.
          fragment.handleTooltipActions(tooltip.button1.action, errorType)
          dismiss()
        }

        override fun onNegativeClicked() {
          // The second button is optional; without it, a negative click only dismisses.
          tooltip.button2?.let { fragment.handleTooltipActions(it.action, errorType) }
          dismiss()
        }

        override fun onCloseClicked() = dismiss()
      })
    }
  }
}
