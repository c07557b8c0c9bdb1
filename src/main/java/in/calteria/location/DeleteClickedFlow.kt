/*
 * Deletes a saved address once the fragment's activity location model is ready. A progress dialog
 * shows during the request. When the request answers, the dialog is hidden and the returned
 * message is toasted. Only on success is the fragment's selected address sent as the result.
 */
package `in`.calteria.location

import androidx.lifecycle.lifecycleScope
import com.calteria.pojo.Addresses
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.SavedAddressUtils

fun deleteClickedFlow(
    fragment: NewLocationSelectionFragment,
    address: Addresses
) {
    fragment.isActivityLocationModelInitialized {
        it.setShowDialog(true)
        SavedAddressUtils.deleteAddress2(address.id, address.tag) { success, msg ->
            // hands the result back to the fragment's lifecycle scope
            fragment.lifecycleScope.launchWhenCreated {
                it.setShowDialog(false)
                CalteriaUtils.showToast(fragment.context, msg)
                if(success) {
                    it.setSendResult(fragment.selectedAddress)
                }
            }
        }
    }
}
