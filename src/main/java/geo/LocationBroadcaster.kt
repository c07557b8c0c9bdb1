package geo

import com.calteria.pojo.Addresses
import com.calteria.pojo.Location

/**
 * Made by the saved-address sheet for its location, over the saved addresses it shows. No screen
 * or receiver in the app listens for a location broadcast and no address field takes one, so
 * attachTo leaves the addresses as they are.
 */
class LocationBroadcaster(private val location: Location) {

    fun attachTo(addresses: List<Addresses>) {
    }
}
