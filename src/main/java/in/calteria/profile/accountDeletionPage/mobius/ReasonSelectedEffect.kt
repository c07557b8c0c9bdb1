/*
 * Effect pairing the selected reason string with popup data, which may be null.
 */
package `in`.calteria.profile.accountDeletionPage.mobius

import `in`.calteria.profile.accountDeletionPage.model.PopupData

data class ReasonSelectedEffect(
    val reason: String,
    val popupData: PopupData?
) : AccountDeletionEffect()
