/*
 * Relays the item adaptor's list changes and clear-cart requests to the confirm-order fragment.
 * Each list update is pushed to the fragment's update intention before its callbacks are told.
 * Clearing asks for confirmation in a dialog first.
 */
package `in`.calteria.others.confirmorder

import com.calteria.pojo.sku.requests.Product
import com.calteria.store.sku.ClearCartDialog

import `in`.calteria.others.confirmorder.adaptors.ItemListAdaptor

class SetUpItemListCallbacks(private val fragment: ConfirmOrderFragment) : ItemListAdaptor.Callbacks {
    override fun onListUpdated(list: List<Product>?) {
        // A new list is built from the adaptor's, so a null list is sent on as empty.
        val updatedList = list?.toList() ?: emptyList()
        fragment.updateItemListIntention.onNext(updatedList)
        fragment.callbacks.onListUpdated(updatedList)
    }

    override fun onClearCart() {
        // On confirmation: close the dialog, empty the list and leave the screen
        fragment.dialog = ClearCartDialog(fragment.context!!) {
            fragment.dialog?.dismiss()
            fragment.callbacks.onListUpdated(emptyList())
            fragment.activity?.onBackPressed()
        }
        // The dialog is kept on the fragment so that its confirm action can dismiss it.
        fragment.dialog?.show()
    }
}
