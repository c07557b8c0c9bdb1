package `in`.calteria.home

import com.calteria.pojo.Addresses
import kotlin.reflect.KClass

/**
 * Reads and writes activity.selectedAddress directly. A null value cannot be written: set throws.
 */
internal class NavigationSelectedAddressReference(private val activity: HomeScreenActivity) {
    fun get(): Addresses? =
            activity.selectedAddress

    fun set(value: Addresses?) {
        activity.selectedAddress = value!!
    }

    val name: String
        get() = "selectedAddress"

    val owner: KClass<HomeScreenActivity>
        get() = HomeScreenActivity::class

    /**
     * JVM getter descriptor of selectedAddress; it must change if that property is renamed or
     * retyped.
     */
    val signature: String
        get() = "getSelectedAddress()Lcom/calteria/pojo/Addresses;"

}
