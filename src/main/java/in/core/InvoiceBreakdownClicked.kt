/*
 * Carries a list of pricing items and a breakdown title as a parcelable screen action. The parcel
 * layout is the item count, then each item in order, then the title. createFromParcel reads the
 * same sequence back, so changing one side means changing the other.
 */
package `in`.core

import android.os.Parcel
import android.os.Parcelable
import app.feedback.action.ScreenAction
import `in`.core.checkout.model.PricingItem

data class InvoiceBreakdownClicked(
        val listPricingItems: List<PricingItem>,
        val breakdownTitle: String
) : ScreenAction(), Parcelable {
    class InvoiceBreakdownClickedCreator : Parcelable.Creator<InvoiceBreakdownClicked> {
        override fun createFromParcel(parcel: Parcel): InvoiceBreakdownClicked {
            val noOfPricingItems = parcel.readInt()
            val listPricingItems = ArrayList<PricingItem>(noOfPricingItems).apply {
                // A count of zero skips the loop and yields an empty list. Each PricingItem reads
                // its own fields from the current parcel position, so the title is reached only
                // after every item is consumed.
                repeat(times = noOfPricingItems) {
                    add(PricingItem.CREATOR.createFromParcel(parcel))
                }
            }
            val breakdownTitle = parcel.readString()!!
            return InvoiceBreakdownClicked(listPricingItems, breakdownTitle)
        }

        override fun newArray(size: Int): Array<InvoiceBreakdownClicked?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(listPricingItems.size)
            listPricingItems.forEach { it.writeToParcel(dest, flags) }
            writeString(breakdownTitle)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InvoiceBreakdownClicked> = InvoiceBreakdownClickedCreator()

    }
}
