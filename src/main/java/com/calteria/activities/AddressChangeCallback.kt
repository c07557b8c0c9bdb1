package com.calteria.activities

/**
 * Told when the user changes the delivery address from the checkout list.
 */
interface AddressChangeCallback {
    fun onAddressChanged()
}
