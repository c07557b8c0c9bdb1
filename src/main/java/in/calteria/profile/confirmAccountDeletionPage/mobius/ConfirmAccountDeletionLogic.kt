/*
 * Pure update function for the account deletion screen. API outcomes store the response or error
 * in the model and set the delete-request status. A submit event marks the model as requesting and
 * emits the network effect, built from the screen's reason and the user's feedback. The button,
 * back and logout events only dispatch effects, while dismissal only changes the model.
 */
package `in`.calteria.profile.confirmAccountDeletionPage.mobius

import com.spotify.mobius.Next
import com.spotify.mobius.Update
import `in`.calteria.profile.confirmAccountDeletionPage.model.ConfirmAccountDeletionData
import `in`.calteria.profile.confirmAccountDeletionPage.model.FeedbackAndReasonData

class ConfirmAccountDeletionLogic :
    Update<ConfirmAccountDeletionModel, ConfirmAccountDeletionEvent, ConfirmAccountDeletionEffect> {
    override fun update(
        model: ConfirmAccountDeletionModel,
        event: ConfirmAccountDeletionEvent
    ): Next<ConfirmAccountDeletionModel, ConfirmAccountDeletionEffect> {

        return when (event) {
            is ApiSuccessEvent -> {
                // The status is true only when deleteStatus is SUCCESS. A null data field or any
                // other status records false, but the response is still stored.
                if (event.data.data?.deleteStatus == ConfirmAccountDeletionData.DeleteStatus.SUCCESS) {
                    Next.next(
                        model.apiSuccessModel(event.data)
                            .updateDeleteRequestStatus(true)
                    )
                } else {
                    Next.next(
                        model.apiSuccessModel(event.data)
                            .updateDeleteRequestStatus(false)
                    )
                }

            }

            is ApiFailureEvent -> {
                Next.next(model.apiFailedModel(event.error).updateDeleteRequestStatus(false))
            }

            is DeleteAccountRequestEvent -> {
                // The reason is taken from the current screen data and the feedback from the
                // event, and both are combined into the request body.
                Next.next(
                    model.requestAccountDeletion(),
                    setOf(
                        RequestAccountDeletion(
                            FeedbackAndReasonData(
                                reason = model.screenData.reason,
                                feedback = event.feedbackData
                            )
                        )
                    )

                )
            }

            is DeleteAccountButtonClicked -> {
                // The model is left unchanged; the effect handler opens the confirmation dialog.
                Next.dispatch(setOf(OpenDialogForDeleteConfirmation))
            }

            is NavigateBackToProfileSettings -> {
                Next.dispatch(setOf(NavigateBackToProfileSettingsEffect))
            }

            is UserLogoutEvent->{
                Next.dispatch(setOf(UserLogoutEffect))
            }

            is DismissConfirmationPageEvent->{
                Next.next(model.dismissConfirmationPage())
            }
        }
    }


}
