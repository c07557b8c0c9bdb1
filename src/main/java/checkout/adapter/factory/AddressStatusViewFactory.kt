/*
 * Maps an address-status widget to one of four layouts and builds the view holder for that layout.
 * type reads the action type from a UserAddressDetails item and returns a layout resource id.
 * create takes that id back and picks the holder class, so the id is the only link between the two
 * calls and each layout type returns needs a branch in create.
 */
package checkout.adapter.factory

import com.calteria.user.R
import android.view.View
import app.checkout.viewholders.AddAddressViewHolder
import app.checkout.viewholders.DisplayDropAddressVH
import app.checkout.viewholders.MoreDetailsAddressViewHolder
import app.checkout.viewholders.MultipleAddressViewHolder
import home.viewholders.BaseWidgetViewHolder
import home.viewholders.UnknownWidgetViewHolder
import home.viewholders.ViewHolderFactory2
import `in`.core.checkout.model.UserAddressDetails
import json.adapters.WidgetModel

class AddressStatusViewFactory : ViewHolderFactory2 {

    /**
     * An id outside the four known layouts gets an UnknownWidgetViewHolder around a new View made
     * from parent's context, not around parent itself.
     */
    override fun create(parent: View, layoutId: Int): BaseWidgetViewHolder {
        return when (layoutId) {
            R.layout.item_add_address -> AddAddressViewHolder(parent)
            R.layout.item_display_drop_address -> DisplayDropAddressVH(parent)
            R.layout.item_more_details_address -> MoreDetailsAddressViewHolder(parent)
            R.layout.item_multiple_address -> MultipleAddressViewHolder(parent)
            else -> UnknownWidgetViewHolder(View(parent.context))
        }
    }

    // Unrecognised address statuses fall back to the add-address layout.
    override fun type(item: WidgetModel): Int {
        // The cast is unchecked, so any item that is not a UserAddressDetails throws
        // ClassCastException here; callers must pass only address details.
        val type = (item as UserAddressDetails).data.addressInfo.actionType
        return when (type) {
            "FORCE_ADD_ADDRESS" -> R.layout.item_add_address
            "NEED_MORE_DROP_ADDRESS_DETAILS" -> R.layout.item_more_details_address
            "DROP_ADDRESS" -> R.layout.item_display_drop_address
            "MULTIPLE_ADDRESS" -> R.layout.item_multiple_address
            else -> R.layout.item_add_address
        }
    }

    companion object
}
