/*
 * Parcelable state of the account deletion screen, changed only through its copy helpers. The
 * initial model is IDLE with no response. Success stores the response and clears the error, while
 * failure clears the response and stores the error.
 */
package `in`.calteria.profile.accountDeletionPage.mobius

import android.os.Parcelable

import `in`.calteria.home.http.NetworkCallState
import `in`.calteria.profile.accountDeletionPage.model.AccountDeletionResponse
import `in`.calteria.profile.accountDeletionPage.model.DeleteAccountScreenData

import kotlinx.parcelize.Parcelize

@Parcelize
data class AccountDeletionModel(
    val screenData: DeleteAccountScreenData,
    val networkState: NetworkCallState,
    val response: AccountDeletionResponse?,
    val error: Throwable?
) : Parcelable {

  companion object {
    fun initialModel(screenData: DeleteAccountScreenData) =
        AccountDeletionModel(
            screenData = screenData,
            networkState = NetworkCallState.IDLE,
            response = null,
            error = null
        )
  }

  fun apiFailedModel(error: Throwable): AccountDeletionModel =
      copy(networkState = NetworkCallState.FAILED, response = null, error = error)

  fun apiSuccessModel(data: AccountDeletionResponse) =
      copy(networkState = NetworkCallState.SUCCEEDED, response = data, error = null)

  /**
   * Any earlier response and error are kept, but the renderer ignores them while the state is
   * IN_FLIGHT.
   */
  fun fetchPage(): AccountDeletionModel =
      copy(networkState = NetworkCallState.IN_FLIGHT)
}
