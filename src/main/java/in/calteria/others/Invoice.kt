/*
 * Carries invoice data as a Parcelable: nested pricing rows, a total, an optional message,
 * optional bill images and two optional strings. writeToParcel and createFromParcel must handle
 * the fields in the same order, with a count before each list and a 0/1 flag before each nullable
 * object. getPricingItems flattens the rows and adds the total at the end.
 */
package `in`.calteria.others

import android.os.Parcel
import android.os.Parcelable
import `in`.calteria.others.http.PricingItem
import `in`.calteria.others.http.TitleData

data class Invoice(
    val pricing: List<List<PricingItem>>,
    val totalAmount: PricingItem,
    val halfBlockerMessage: TitleData? = null,
    val billImages: List<BillObject>? = null,
    val status: String? = null,
    val id: String? = null
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            // Writes the outer size first, then each inner list's size followed by its items; for
            // example, [[a,b],[c]] writes 2, 2, a, b, 1, c.
            writeInt(pricing.size)
            pricing.forEach {
                writeInt(it.size)
                it.forEach { item -> item.writeToParcel(out, flags) }
            }
            totalAmount.writeToParcel(out, flags)
            // Flag 0 means null and nothing follows it; flag 1 is followed by the object's own
            // parcel data.
            if (halfBlockerMessage == null) writeInt(0) else {
                writeInt(1)
                halfBlockerMessage.writeToParcel(out, flags)
            }
            // The flag comes before the count, so a null list writes 0, while an empty list writes
            // 1 and then 0.
            if (billImages == null) writeInt(0) else {
                writeInt(1)
                writeInt(billImages.size)
                billImages.forEach { item -> item.writeToParcel(out, flags) }
            }
            writeString(status)
            writeString(id)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Invoice> {
        override fun createFromParcel(parcel: Parcel): Invoice {
            // Reads in exactly the order writeToParcel writes; if one side changes and the other
            // does not, every later field is read from the wrong position.
            val pricingSize = parcel.readInt()
            val outputPricing: ArrayList<List<PricingItem>> = ArrayList<List<PricingItem>>(pricingSize).apply {
                for (i in 0 until pricingSize) {
                    val elementSize = parcel.readInt()
                    val element: ArrayList<PricingItem> = ArrayList(elementSize)
                    for (j in 0 until elementSize) {
                        element.add(PricingItem.CREATOR.createFromParcel(parcel))
                    }
                    this.add(element)
                }
            }
            val totalAmount: PricingItem = PricingItem.CREATOR.createFromParcel(parcel)
            val halfBlockerMessage: TitleData? =
                if (parcel.readInt() == 0) null else TitleData.CREATOR.createFromParcel(parcel)
            // The first int read is the null flag and the second is the list length, matching the
            // write side.
            val billImages: ArrayList<BillObject>? =
                if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                    ArrayList<BillObject>(size).apply {
                        for (i in 0 until size) {
                            add(BillObject.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            val status: String? = parcel.readString()
            val id: String? = parcel.readString()
            return Invoice(outputPricing, totalAmount, halfBlockerMessage, billImages, status, id)
        }

        override fun newArray(size: Int): Array<Invoice?> {
            return arrayOfNulls(size)
        }

        /**
         * Returns a new flat list of every row item in order, with totalAmount last; for example,
         * [[a,b],[c]] with total t gives [a,b,c,t].
         */
        fun getPricingItems(invoice: Invoice): ArrayList<PricingItem> {
            return ArrayList<PricingItem>().apply {
                invoice.pricing.forEach { pricingItems ->
                    pricingItems.forEach { pricingItem ->
                        add(pricingItem)
                    }
                }
                add(invoice.totalAmount)
            }
        }

    }
}
