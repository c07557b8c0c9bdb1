/*
 * Replaces the view model's contact details with a one-element list. The list holds the number
 * from the given contact info and the name passed alongside it, not a name taken from the info.
 */
package `in`.calteria.location

import com.calteria.pojo.ContactDetails
import `in`.calteria.contactChooser.ContactInfo

internal class SetContactFromInfo(
    private val info: ContactInfo,
    private val name: String
) : (SelectLocationOnMapViewModel) -> Unit {
    override fun invoke(viewModel: SelectLocationOnMapViewModel) {
        viewModel.setContactDetails(
            listOf(
                ContactDetails(
                    info.number,
                    name
                )
            )
        )
    }
}
