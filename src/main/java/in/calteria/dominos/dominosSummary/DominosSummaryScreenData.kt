/*
 * Parcelable data for a two-pizza combo summary: combo id, titles, both pizza items and their
 * group ids. writeToParcel and Creator must walk the fields in one fixed order, because a Parcel
 * has no field names and a reordered read silently shifts every later value.
 */
package `in`.calteria.dominos.dominosSummary

import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.sku.ProductItem

data class DominosSummaryScreenData(
    val comboSkuId: String,
    val title: String,
    val subTitle: String,
    val firstPizza: ProductItem,
    val secondPizza: ProductItem,
    val comboTitle: String,
    val comboSubtitle: String,
    val firstPizzaGroupId: String,
    val secondPizzaGroupId: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DominosSummaryScreenData> = Creator()
    }

    override fun describeContents(): Int = 0

    /**
     * Order is seven strings around two nested ProductItems: three strings, both pizzas, then four
     * strings; Creator mirrors this exactly.
     */
    override fun writeToParcel(out: Parcel, i: Int) {
        out.run {
            writeString(comboSkuId)
            writeString(title)
            writeString(subTitle)
            // Nested items are written inline and rely on ProductItem.CREATOR consuming exactly
            // what this call writes.
            firstPizza.writeToParcel(this, i)
            secondPizza.writeToParcel(this, i)
            writeString(comboTitle)
            writeString(comboSubtitle)
            writeString(firstPizzaGroupId)
            writeString(secondPizzaGroupId)
        }
    }


    class Creator : Parcelable.Creator<DominosSummaryScreenData> {
        override fun newArray(size: Int): Array<DominosSummaryScreenData?> =
            arrayOfNulls(size)

        /**
         * Each readString result is asserted non-null, so a null written for any string field
         * throws here rather than producing a model.
         */
        override fun createFromParcel(parcel: Parcel): DominosSummaryScreenData =
            DominosSummaryScreenData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                ProductItem.CREATOR.createFromParcel(parcel),
                ProductItem.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
    }

}
