/*
 * Binds one address row, pickup or delivery as chosen by tag, to its child views and reports taps
 * as events on a shared PublishSubject. Construction looks up the views and puts the row into its
 * empty state through setInitialState. setAddress fills the row from a chosen location and arms
 * the clear icon. Tapping the clear icon returns the row to the empty state and emits a clear
 * event. While the root listener is set, tapping the row emits a picker event.
 */
package `in`.calteria.pnd

import com.calteria.user.R
import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.extensions.setVisibility
import `in`.calteria.extensions.showWhenDataIsAvailable
import `in`.calteria.extensions.toHtml
import `in`.calteria.others.RedefinedLocation
import `in`.calteria.pnd.clickSubjects.ClickSubjects
import `in`.calteria.pnd.clickSubjects.DeliveryAddressClearClicked
import `in`.calteria.pnd.clickSubjects.DeliveryAddressPickerClicked
import `in`.calteria.pnd.clickSubjects.PickupAddressClearClicked
import `in`.calteria.pnd.clickSubjects.PickupAddressPickedClicked
import `in`.calteria.pnd.http.PndContact
import io.reactivex.subjects.PublishSubject

class AddressFieldLayoutHolder(
    val rootViewGroup: ViewGroup,
    val tag: String,
    private val clickSubject: PublishSubject<ClickSubjects>
) {

    companion object {
        const val TAG_DELIVERY = "delivery"
        const val TAG_PICKUP = "pickup"
    }

    private val context: Context = rootViewGroup.context
    /**
     * The !! makes construction throw if the layout lacks any of these six views; the clear icon
     * and underline view below are looked up without that check.
     */
    private val statusImageView = rootViewGroup.findViewById<ImageView>(R.id.iv_location_status)!!
    private val displayAddressTagTextView = rootViewGroup.findViewById<TextView>(R.id.tv_display_address_tag)!!
    private val displayAddressTitleTextView = rootViewGroup.findViewById<TextView>(R.id.tv_display_address_title)!!
    private val displayAddressTextView = rootViewGroup.findViewById<TextView>(R.id.tv_display_address_text)!!
    private val displayAddressInstructionTextView = rootViewGroup.findViewById<TextView>(R.id.tv_display_address_instructions)!!
    private val contactTextView = rootViewGroup.findViewById<TextView>(R.id.tv_contact_text)!!
    private val textFieldClearIcon = rootViewGroup.findViewById<ImageView>(R.id.text_field_clear_icon)
    private val underLineView = rootViewGroup.findViewById<View>(R.id.view_border)

    /**
     * Any tag other than TAG_PICKUP, including an unknown string, gets the delivery title and
     * hint.
     */
    private val titleTextRes = if (tag == TAG_PICKUP) R.string.text_pickup else R.string.text_delivery
    private val hintTextRes = if (tag == TAG_PICKUP) R.string.pnd_enter_pickup_location else R.string.pnd_enter_drop_location

    private val clearFieldClickListener = View.OnClickListener {
        clearAddressField()
    }

    private fun clearAddressField() {
        setInitialState()
        // Focus moves to the underline view before the event is emitted, the same order the row
        // click in setInitialState uses.
        underLineView.requestFocus()
        if (tag == TAG_PICKUP)
            clickSubject.onNext(PickupAddressClearClicked)
        else
            clickSubject.onNext(DeliveryAddressClearClicked)
    }

    /**
     * Runs after the property initializers above it, so the views and resource ids it touches are
     * already set.
     */
    init {
        setInitialState()
    }

    /**
     * Returns null for a null contact; with a blank name it yields the contact label, a space and
     * the phone number, otherwise the name, a colon and the number. For example, name "Desk" and
     * phone "123" give "Desk: 123" before toHtml.
     */
    private fun getContactText(contact: PndContact?): CharSequence? {
        val stringContactText = contact?.let {
            val name = contact.name
            if (name.isNullOrBlank()) {
                rootViewGroup.context.getString(R.string.contact) + " " + contact.phoneNo
            } else {
                contact.name + ": " + contact.phoneNo
            }
        }

        return stringContactText?.toHtml()
    }

    @SuppressLint("SetTextI18n")
    fun setAddress(address: RedefinedLocation) {
        statusImageView?.setImageResource(R.drawable.ic_maki_circle)
        setTitle()
        // Keeps the non-blank parts in this fixed order, so completeAddress "12 Main St", a null
        // floor, an empty buildingName and address_line "Block B" join to "12 Main St, Block B".
        val summaryData = listOf(
            address.completeAddress,
            address.getFormattedFloorNumber(),
            address.buildingName,
            address.address_line)
                .filter { !it.isNullOrBlank() }
        val summary = summaryData.joinToString(", ")
        displayAddressTagTextView.showWhenDataIsAvailable(address.tag, null)
        displayAddressTextView.text = summary
        if (address.completeInstruction.isNotNullAndNotEmpty()) {
            displayAddressInstructionTextView.visibility = View.VISIBLE
            displayAddressInstructionTextView.text = context.getString(R.string.pnd_instruction) + ": " + address.completeInstruction
        } else {
            displayAddressInstructionTextView.visibility = View.GONE
        }
        // The clear icon gets its listener only here; setInitialState removes it again, so the
        // icon acts only while an address is shown.
        textFieldClearIcon.setVisibility(true)
        textFieldClearIcon.setOnClickListener(clearFieldClickListener)
    }

    fun setContact(contact: PndContact?) {
        // A null contact hides the view and sets its text to null.
        contactTextView?.visibility = if (contact != null) View.VISIBLE else View.GONE
        contactTextView?.text = getContactText(contact)
    }

    /**
     * Each call replaces the row's click listener. setAddress does not remove it, so the row still
     * emits picker events after an address is set.
     */
    fun setInitialState() {
        statusImageView?.setImageResource(R.drawable.ic_maki_circle_stroked)
        setTitle()
        displayAddressTextView?.text = ""
        displayAddressTextView?.setHint(hintTextRes)
        textFieldClearIcon.setVisibility(false)
        textFieldClearIcon.setOnClickListener(null)

        rootViewGroup.setOnClickListener {
            underLineView.requestFocus()
            if (tag == TAG_PICKUP)
                clickSubject.onNext(PickupAddressPickedClicked)
            else
                clickSubject.onNext(DeliveryAddressPickerClicked)
        }

        contactTextView.setVisibility(false)
        contactTextView.text = ""
        displayAddressInstructionTextView.setVisibility(false)
        displayAddressTextView.text = ""
        displayAddressTagTextView.setVisibility(false)
        displayAddressTagTextView.text = ""
    }

    private fun setTitle() {
        displayAddressTitleTextView.text = context.getString(titleTextRes).toHtml()
    }

    /**
     * Only the root's enabled flag changes; child views such as the clear icon keep their own
     * state.
     */
    fun enabled(enabled: Boolean) {
        rootViewGroup.isEnabled = enabled
    }

}
