package `in`.calteria.checkout.delayeddelivery.model

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * isSelected is mutable so selection can change in place, and as a data-class property it affects
 * equals and hashCode.
 */
@Parcelize
 data class DiscountDeliveryTiming(
    @Json(name = "highlighted_tag")
    val highlightedTag: HighlightedTagInfo?,
    @Json(name = "is_selected")
    var isSelected: Boolean,
    @Json(name = "delivery_pricing_info")
    val deliveryPricingInfo: DeliveryInfo,
    @Json(name = "delivery_timing_info")
    val deliveryTimingInfo: DeliveryInfo,
    @Json(name = "slot_info")
    val slotsInfo: SlotsInfo?,
) : Parcelable {
    // Selected slot, else the first slot, else immediate delivery.
    fun getSelectedTiming(): Timing {
        // Example: slots [A, B selected] give B, [A, B] give A, and null or empty slots give
        // TimingNow.
        return slotsInfo?.slots?.firstOrNull { it.isSelected }
            ?: slotsInfo?.slots?.firstOrNull() ?: TimingNow.INSTANCE
    }

    // True when there is at least one slot.
    fun hasSlots(): Boolean = !slotsInfo?.slots.isNullOrEmpty()
}
