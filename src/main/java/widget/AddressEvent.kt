package widget

import com.calteria.pojo.Addresses

/**
 * The delivery address the screen now uses, for the address widget to show.
 */
data class AddressEvent(
    val address: Addresses
) : TrackingEvent()
