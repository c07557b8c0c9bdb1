package `in`.calteria.home

import com.calteria.pojo.Addresses
import kotlin.reflect.KClass

/**
 * Same accessor as NavigationSelectedAddressReference, bound to activity.selectedAddress; a null
 * value cannot be written.
 */
internal class SaveInstanceSelectedAddressReference(private val activity: HomeScreenActivity) {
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
     * JVM getter descriptor; it must match selectedAddress's name and type.
     */
    val signature: String
        get() = "getSelectedAddress()Lcom/calteria/pojo/Addresses;"

}
