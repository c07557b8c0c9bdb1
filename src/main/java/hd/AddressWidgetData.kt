package hd

import com.calteria.pojo.SpanText
import `in`.core.checkout.model.CheckoutSlotInfo
import `in`.core.checkout.model.DropData
import `in`.core.checkout.model.EtaInfo
import json.adapters.WidgetModel

/**
 * The delivery address widget: the eta to show or fetch (or hide), its icon and image, the drop
 * option, the slots on offer, the nearby address ids and whether delivery options can be chosen.
 */
interface AddressWidgetData : WidgetModel {
    val etaInfo: EtaInfo?

    val imageUrl: String?

    val isEtaHidden: Boolean

    val dropData: DropData

    fun etaInfo(): EtaInfo?

    fun etaText(): SpanText?

    fun iconUrl(): String

    fun checkoutSlotInfo(): CheckoutSlotInfo

    fun getAddressList(): List<String>?

    fun deliveryOptionsAvailable(): Boolean
}
