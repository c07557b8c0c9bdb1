/*
 * Observes the view model's contact details for the fragment's view lifecycle and applies each
 * emitted list to the location screen. A single contact is written onto the selected address and
 * shown as a label. Several contacts are mapped to contact info and handed to the fragment's
 * multiple-contact picker.
 */
package `in`.calteria.location

import android.view.View
import androidx.lifecycle.Observer
import com.calteria.pojo.ContactDetails

internal class ObserveContactDetails(
    private val fragment: NewLocationSelectionFragment
) : (SelectLocationOnMapViewModel) -> Unit {
    override fun invoke(viewModel: SelectLocationOnMapViewModel) {
        viewModel.getContactDetails.observe(
            fragment.viewLifecycleOwner,
            Observer {
                // Exactly one contact fills the address directly; more than one goes to the
                // multiple-contacts picker, and none is ignored.
                if (it.peekContent().size == 1) {
                    // A single contact is applied only when the location type is not "BUSINESS"
                    // and an address is already selected; otherwise the update is dropped.
                    if (fragment.locationTypeValue != "BUSINESS" && fragment.selectedAddress != null) {
                        val phoneNumberNamePair =
                            if (it.peekContent()[0]?.name == it.peekContent()[0]?.phoneNo) {
                                it.peekContent()[0]?.phoneNo?.trim()
                            } else {
                                "${it.peekContent()[0]?.name.orEmpty()} ${it.peekContent()[0]?.phoneNo}".trim()
                            }
                        // Stores the trimmed number and the name, each as an empty string if null,
                        // independent of the label text above.
                        fragment.selectedAddress!!.setContactDetails(
                            ContactDetails(
                                it.peekContent()[0]?.phoneNo?.trim().orEmpty(),
                                it.peekContent()[0]?.name.orEmpty()
                            )
                        )
                        fragment.binding.selectedContactText.text = phoneNumberNamePair
                        fragment.binding.selectedContactContainer.visibility = View.VISIBLE
                    }
                } else if (it.peekContent().isNotEmpty()) {
                    val contactInfoList = fragment.mapContactDetailsToContactInfo(it.peekContent())
                    // The picker gets the whole list plus the first entry's name as the person's
                    // name.
                    fragment.showPersonWithMultipleContacts(contactInfoList, it.peekContent()[0]?.name!!)
                }
            }
        )
    }
}
