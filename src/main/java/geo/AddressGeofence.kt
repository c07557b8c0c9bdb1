package geo

import com.calteria.pojo.Addresses
import com.calteria.pojo.Location

/**
 * The location chooser's fence around its reference location, applied to the saved addresses before
 * they are listed. Nothing in the app gives the fence a size or says what becomes of an address
 * outside it, so applyTo keeps every address, in its order.
 */
class AddressGeofence(private val center: Location) {

    fun applyTo(addresses: List<Addresses>) {
    }
}
