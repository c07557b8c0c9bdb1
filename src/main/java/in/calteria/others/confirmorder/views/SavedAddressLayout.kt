/*
 * Builds a saved-address picker from a recycler card layout. It sets the caption and shows the
 * given addresses in a vertical list through SavedAddressAdapter. Taps on an address, the badge or
 * the title are passed to the Callbacks implementation. With an empty list, onAddNewAddressClicked
 * fires inside getView, before the view is returned.
 */
package `in`.calteria.others.confirmorder.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.calteria.user.databinding.RecyclerCardBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.calteria.pojo.Addresses
import `in`.calteria.others.confirmorder.adaptors.SavedAddressAdapter

class SavedAddressLayout {

    fun getView(
        inflater: LayoutInflater,
        context: Context,
        callbacks: Callbacks,
        allSavedLocations: List<Addresses>,
        addressType: String?,
        caption : String? = null
    ): View {
        // The binding is inflated with a null parent and not attached, so the caller must add the
        // returned root to a container.
        val binding = RecyclerCardBinding.inflate(inflater, null, false)

        // A null caption leaves the caption view empty.
        binding.caption.text = caption

        binding.list.adapter = SavedAddressAdapter(
            context,
            allSavedLocations,
            { addresses: Addresses ->
                callbacks.onAddressSelectedSavedAddress(addresses)
            },
            addressType
        )
        binding.list.layoutManager = LinearLayoutManager(context)

        binding.badge.setOnClickListener {
            callbacks.onBackPressedSavedAddress()
        }

        binding.title.setOnClickListener {
                callbacks.onAddNewAddressClicked()
        }

        // With no saved addresses, go straight to adding a new one
        if (allSavedLocations.isEmpty()) { callbacks.onAddNewAddressClicked() }

        return binding.root
    }

    interface Callbacks {
        fun onBackPressedSavedAddress()
        fun onAddressSelectedSavedAddress(address: Addresses)
        fun onAddNewAddressClicked()
    }

}
