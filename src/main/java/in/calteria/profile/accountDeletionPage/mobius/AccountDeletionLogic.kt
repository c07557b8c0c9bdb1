/*
 * Pure update step for the account deletion loop. API results replace the model's state, and a
 * selected reason emits a navigation effect without changing the model. A retry moves the model
 * back to loading and fetches the page again.
 */
package `in`.calteria.profile.accountDeletionPage.mobius

import com.spotify.mobius.Next
import com.spotify.mobius.Next.dispatch
import com.spotify.mobius.Next.next
import com.spotify.mobius.Update

class AccountDeletionLogic :
    Update<AccountDeletionModel, AccountDeletionEvent, AccountDeletionEffect> {

  override fun update(
      model: AccountDeletionModel,
      event: AccountDeletionEvent
  ): Next<AccountDeletionModel, AccountDeletionEffect> {
    return when (event) {
      is ApiSuccessEvent -> next(model.apiSuccessModel(event.data))
      is ApiFailureEvent -> next(model.apiFailedModel(event.error))
      is ReasonSelectedEvent -> dispatch(
          setOf(
              ReasonSelectedEffect(
                  event.reason,
                  model.response?.data?.deleteConfirmationPopupData
              )
          )
      )
      is FetchAccountDeleteRetryEvent -> {
        next(
            model.fetchPage(),
            setOf(
                FetchAccountDeletionPageEffect
            )
        )
      }
    }
  }
}
