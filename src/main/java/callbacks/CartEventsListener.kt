package callbacks

import com.calteria.pojo.Addresses

/**
 * A screen that cart events (add, remove, bottom sheets) are reported against: the page id for
 * analytics and the address the cart is being built for.
 */
interface CartEventsListener {

    fun getCurrentPageId(): String

    fun getCurrentAddress(): Addresses?
}
