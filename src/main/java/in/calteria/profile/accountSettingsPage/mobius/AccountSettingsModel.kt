/*
 * Immutable, parcelable state for the settings page: screen data, user id, network state and the
 * latest response or error. Each transition returns a copy, so the renderer compares whole values
 * and the state can be saved and restored through a Parcel.
 */
package `in`.calteria.profile.accountSettingsPage.mobius

import android.os.Parcelable
import `in`.calteria.home.http.NetworkCallState
import `in`.calteria.profile.accountSettingsPage.model.AccountSettingScreenData
import `in`.calteria.profile.accountSettingsPage.model.AccountSettingsResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class AccountSettingsModel(
  val screenData: AccountSettingScreenData,
  val networkState: NetworkCallState,
  val response: AccountSettingsResponse?,
  val error: Throwable?,
  val userId: String
) : Parcelable {

  companion object {
    fun initialModel(
      screenData: AccountSettingScreenData,
      userId: String
    ): AccountSettingsModel {
      return AccountSettingsModel(
        screenData = screenData,
        networkState = NetworkCallState.IN_FLIGHT,
        response = null, error = null,
        userId = userId
      )
    }
  }

  /**
   * Keeps any earlier response and error and changes only the network state.
   */
  fun fetchPage(): AccountSettingsModel {

    return copy(networkState = NetworkCallState.IN_FLIGHT)
  }

  /**
   * Clears the error, so a success never carries an earlier failure.
   */
  fun apiSuccessfulModel(response: AccountSettingsResponse): AccountSettingsModel {

    return copy(
      response = response,
      networkState = NetworkCallState.SUCCEEDED, error = null
    )
  }

  /**
   * Drops the response, so a failed state holds no earlier data.
   */
  fun apiFailureModel(error: Throwable): AccountSettingsModel {

    return copy(
      error = error, networkState = NetworkCallState.FAILED,
      response = null
    )
  }
}
