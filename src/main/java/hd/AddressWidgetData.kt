package hd

import com.calteria.pojo.SpanText
import `in`.core.checkout.model.CheckoutSlotInfo
import `in`.core.checkout.model.EtaInfo

/**
 * The delivery address widget: the eta to show or fetch, its icon, the slots on offer, the
 * nearby address ids and whether delivery options can be chosen.
 */
interface AddressWidgetData {
    fun etaInfo(): EtaInfo?

    fun etaText(): SpanText?

    fun iconUrl(): String

    fun checkoutSlotInfo(): CheckoutSlotInfo

    fun getAddressList(): List<String>?

    fun deliveryOptionsAvailable(): Boolean
}
