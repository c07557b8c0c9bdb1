/*
 * Holds one sampling cart line item and lets it travel between Android components as a Parcelable.
 * writeToParcel writes the fields in a fixed order, and Creator.createFromParcel reads them back
 * in that same order, so the two methods must change together. Nullable strings go straight
 * through writeString, while each nullable Int or Boolean is written after a presence flag. The
 * CREATOR field in the companion object supplies a Creator instance for rebuilding items from a
 * Parcel.
 */
package `in`.calteria.checkout.sampling

import android.os.Parcel
import android.os.Parcelable

data class SamplingCartItem
constructor(
    val uid: String,
    val dzid: String?,
    val subtag: String?,
    val timeStamp: String,
    val imageUrl: String?,
    val isUnSelected: Boolean?,
    val itemPrice: String?,
    val itemPriceText: String?,
    val itemPriceColor: String?,
    val strikedPriceText: String?,
    val strikedPriceColor: String?,
    val itemType: String?,
    val name: String?,
    val description: String?,
    val quantity: Int?,
    val skuId: String?,
    val offerId: String?,
    val isInRepeatMode: Boolean? = false,
    val externalItemId: String? = null,
    val rank: Int? = 0,
    val offerAmount: String? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(uid)
        out.writeString(dzid)
        out.writeString(subtag)
        out.writeString(timeStamp)
        out.writeString(imageUrl)
        // A nullable Boolean takes one or two ints: null writes just 0, true writes 1 then 1, and
        // false writes 1 then 0. The reader checks the first int before deciding whether to read a
        // second.
        if (null == isUnSelected) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isUnSelected) 1 else 0)
        }
        out.writeString(itemPrice)
        out.writeString(itemPriceText)
        out.writeString(itemPriceColor)
        out.writeString(strikedPriceText)
        out.writeString(strikedPriceColor)
        out.writeString(itemType)
        out.writeString(name)
        out.writeString(description)
        // The same presence flag is used for Int: a quantity of 5 writes 1 then 5, and null writes
        // only 0.
        if (null == quantity) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(quantity)
        }
        out.writeString(skuId)
        out.writeString(offerId)
        if (null == isInRepeatMode) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isInRepeatMode) 1 else 0)
        }
        out.writeString(externalItemId)
        // rank uses the same Int flag scheme, so its default of 0 still writes 1 then 0.
        if (null == rank) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(rank)
        }
        out.writeString(offerAmount)
    }

    class Creator : Parcelable.Creator<SamplingCartItem> {

        override fun createFromParcel(parcel: Parcel): SamplingCartItem {
            // Reads follow the write order field by field. The two !! reads match uid and
            // timeStamp, which are always written non-null.
            return SamplingCartItem(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                if (0 == parcel.readInt()) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (0 == parcel.readInt()) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (0 == parcel.readInt()) null else parcel.readInt() != 0,
                parcel.readString(),
                if (0 == parcel.readInt()) null else parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SamplingCartItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SamplingCartItem> = Creator()
    }
}
