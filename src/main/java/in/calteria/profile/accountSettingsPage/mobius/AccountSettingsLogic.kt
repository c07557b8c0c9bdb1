/*
 * Maps each event to a new model, an effect, or both. API results replace the model's network
 * state. A selection dispatches a navigation effect and leaves the model unchanged. A retry marks
 * the model in flight and fetches again.
 */
package `in`.calteria.profile.accountSettingsPage.mobius

import com.spotify.mobius.Next
import com.spotify.mobius.Update

class AccountSettingsLogic :
  Update<AccountSettingsModel, AccountSettingsEvent, AccountSettingsEffect> {
  override fun update(
    model: AccountSettingsModel,
    event: AccountSettingsEvent
  ): Next<AccountSettingsModel, AccountSettingsEffect> {

    return when (event) {
      is ApiSuccessEvent ->
        Next.next(model.apiSuccessfulModel(event.response))

      is ApiFailureEvent ->
        Next.next(model.apiFailureModel(event.error))

      is ReasonSelectedEvent ->
        Next.dispatch(setOf(SettingsSelectedEffect(event.type)))

      is FetchAccountSettingsPageRetryEvent ->
        Next.next(model.fetchPage(), setOf(FetchAccountSettingsPageEffect))
    }
  }
}
