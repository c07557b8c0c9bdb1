/*
 * Sets the view model's contact details to a single entry built from the fragment's stored phone
 * number and full name, with an empty string as the third value.
 */
package `in`.calteria.location

import com.calteria.pojo.ContactDetails
import logging.CrashlyticsLogger

internal class SetContactFromPrefs(
    private val fragment: NewLocationSelectionFragment
) : (SelectLocationOnMapViewModel) -> Unit {
    override fun invoke(viewModel: SelectLocationOnMapViewModel) {
        try {
            viewModel.setContactDetails(
                listOf(
                    ContactDetails(
                        fragment.pref.phoneNumber,
                        fragment.pref.fullName,
                        ""
                    )
                )
            )
        } catch (e: NullPointerException) {
            // A NullPointerException raised while building or setting the list is recorded and
            // swallowed, so the contact details stay unchanged and the caller continues.
            CrashlyticsLogger.recordError(e)
        }
    }
}
