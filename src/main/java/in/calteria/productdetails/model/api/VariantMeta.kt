/*
 * Carries a variant's optional highlight text, offer amount and price across Android Parcels.
 * Fields are written in declaration order, and CREATOR must read them back in exactly that order
 * to rebuild an equal instance.
 */
package `in`.calteria.productdetails.model.api

import android.os.Parcel
import android.os.Parcelable

data class VariantMeta (
        val highlightText: String?,
        val offerAmount: Int?,
        val price: Int?

): Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(highlightText)
        // Each nullable Int is preceded by a flag: null writes just 0, while an offer amount of 50
        // writes 1 then 50.
        if (offerAmount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt( offerAmount)
        }
        if (price == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt( price)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VariantMeta> {
        override fun createFromParcel(parcel: Parcel): VariantMeta {
            // Reads mirror writeToParcel; a 0 flag yields null without consuming a value, which
            // keeps the next field aligned.
            return VariantMeta(
                    parcel.readString(),
                    parcel.readInt().let {  if (it == 0) {null} else {parcel.readInt()} },
                    parcel.readInt().let {  if (it == 0) {null} else {parcel.readInt()} })
        }

        override fun newArray(size: Int): Array<VariantMeta?> {
            return arrayOfNulls(size)
        }
    }
}
