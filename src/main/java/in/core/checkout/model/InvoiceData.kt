/*
 * InvoiceData holds an optional header, pricing rows grouped into a list of lists, and a total
 * amount, and exposes pricing and totalAmount through PricingSummary. It is parcelled by hand: a
 * presence flag goes before the header, and size prefixes go before the outer list and each inner
 * list. PricingData is restored through the Parcelize-generated creator, which parcelableCreator
 * looks up.
 */
package `in`.core.checkout.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import pricing.PricingSummary

data class InvoiceData(@Json(name = "header") val header: InvoiceHeader?,
                       @Json(name = "pricing") override val pricing: List<List<PricingData>>,
                       @Json(name = "totalAmount") override val totalAmount: PricingData) : PricingSummary, Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InvoiceData> = InvoiceDataCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (header == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            header.writeToParcel(parcel, flags)
        }
        // Each size is written before its items. For example, [[a, b], [c]] becomes 2, 2, a, b, 1,
        // c, and an empty pricing list becomes a single 0.
        parcel.writeInt(pricing.size)
        for (i in pricing) {
            parcel.writeInt(i.size)
            for (j in i) {
                j.writeToParcel(parcel, flags)
            }
        }

        // totalAmount is non-null, so it is written last with no flag.
        totalAmount.writeToParcel(parcel, flags)
    }

    class InvoiceDataCreator : Parcelable.Creator<InvoiceData> {

        override fun createFromParcel(parcel: Parcel): InvoiceData {
            return InvoiceData(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    InvoiceHeader.CREATOR.createFromParcel(parcel)
                },
                mutableListOf<List<PricingData>>().let { listOfPricingData ->
                    repeat(parcel.readInt()) {
                        // The inner lambda parameter shadows the outer one, so this name refers to
                        // the current group and not to the full list.
                        listOfPricingData += mutableListOf<PricingData>().let { listOfPricingData ->
                            repeat(parcel.readInt()) {
                                // Reads exactly the number of rows given by the group's size
                                // prefix, in the order they were written.
                                listOfPricingData += parcelableCreator<PricingData>().createFromParcel(parcel)
                            }
                            listOfPricingData
                        }
                    }
                    listOfPricingData
                },
                parcelableCreator<PricingData>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<InvoiceData?> = arrayOfNulls(size)

    }

}
