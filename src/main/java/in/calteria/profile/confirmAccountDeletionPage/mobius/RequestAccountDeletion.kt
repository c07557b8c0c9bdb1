/*
 * Effect asking for account deletion, carrying the collected feedback and reason data.
 */
package `in`.calteria.profile.confirmAccountDeletionPage.mobius

import `in`.calteria.profile.confirmAccountDeletionPage.model.FeedbackAndReasonData

data class RequestAccountDeletion(
    val data: FeedbackAndReasonData
) : ConfirmAccountDeletionEffect()
