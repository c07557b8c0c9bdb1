/*
 * Event carrying a deletion response whose data field was present.
 */
package `in`.calteria.profile.confirmAccountDeletionPage.mobius

import `in`.calteria.profile.confirmAccountDeletionPage.model.ConfirmAccountDeletionResponse

data class ApiSuccessEvent(val data: ConfirmAccountDeletionResponse) : ConfirmAccountDeletionEvent()
