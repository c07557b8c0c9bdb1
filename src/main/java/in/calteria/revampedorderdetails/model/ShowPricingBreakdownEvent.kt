/*
 * Event that carries pricing items and a breakdown title and writes them to a Parcel as a count,
 * then each item in order, then the title; createFromParcel must read them back in that same
 * order.
 */
package `in`.calteria.revampedorderdetails.model

import android.os.Parcel
import android.os.Parcelable
import `in`.core.checkout.model.PricingItem

data class ShowPricingBreakdownEvent(
    val listOfPricingData: List<PricingItem>,
    val breakdownTitle: String
) : OrderDetailEvent {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ShowPricingBreakdownEvent> {
            override fun createFromParcel(parcel: Parcel): ShowPricingBreakdownEvent {
                val pricingData = mutableListOf<PricingItem>()
                // The count is read once as the range bound: 0 reads no items, and 2 reads items 0
                // and 1 before the title.
                for (i in 0 until parcel.readInt()) {
                    pricingData.add(PricingItem.CREATOR.createFromParcel(parcel))
                }
                return ShowPricingBreakdownEvent(pricingData, parcel.readString()!!)
            }

            override fun newArray(size: Int) = arrayOfNulls<ShowPricingBreakdownEvent>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        val pricingData = listOfPricingData
        out.writeInt(pricingData.size)
        pricingData.forEach { pricing -> pricing.writeToParcel(out, flags) }
        out.writeString(breakdownTitle)
    }
}
