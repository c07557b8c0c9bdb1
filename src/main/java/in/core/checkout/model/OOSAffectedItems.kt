/*
 * Pairs an item id with its available quantity and writes both to a Parcel, id then quantity, with
 * no presence flags since neither field is nullable.
 */
package `in`.core.checkout.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class OOSAffectedItems(
    @Json(name = "item_id") val itemId: String,
    @Json(name = "available_quantity") val availableQuantity: Int
):Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(itemId)
            writeInt(availableQuantity)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OOSAffectedItems>
                = ParcelCreator()
    }

    private class ParcelCreator : Parcelable.Creator<OOSAffectedItems> {
        override fun createFromParcel(parcel: Parcel): OOSAffectedItems {
            return OOSAffectedItems(
                itemId = parcel.readString()!!,
                availableQuantity = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<OOSAffectedItems?> {
            return arrayOfNulls(size)
        }
    }
}
