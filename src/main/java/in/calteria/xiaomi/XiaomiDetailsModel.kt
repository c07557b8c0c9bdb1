/*
 * Holds the state of one product details screen as an immutable value. The small mutators return
 * modified copies instead of changing fields. The Parcelable code writes every field in declared
 * order, and Creator reads them back in that same order.
 */
package `in`.calteria.xiaomi

import android.os.Parcel
import android.os.Parcelable

data class XiaomiDetailsModel(val title: String,
                              val count: Int,
                              val price: String,
                              val tncUrl: String?,
                              val itemInStock: Boolean,
                              val maxQuantityAllowed: Int,
                              val description: List<String>,
                              val images: List<String>,
                              val showError: Boolean = false) : Parcelable {

    fun title(title: String) = copy(title = title)
    /**
     * Count only moves from 0 to 1, and any other count is returned unchanged. For example, 0
     * becomes 1 and 1 stays 1; maxQuantityAllowed is not consulted here.
     */
    fun add() = if (count == 0) copy(count = 1) else copy()
    fun error() = copy(showError = true)
    /**
     * Always resets count to 0, whatever it was.
     */
    fun remove() = copy(count = 0)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeInt(count)
        parcel.writeString(price)
        parcel.writeString(tncUrl)
        // Booleans travel as ints (1 or 0) and are restored with a != 0 check.
        parcel.writeInt(if (itemInStock) 1 else 0)
        parcel.writeInt(maxQuantityAllowed)
        parcel.writeStringList(description)
        parcel.writeStringList(images)
        parcel.writeInt(if (showError) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<XiaomiDetailsModel> = Creator()
    }

    class Creator : Parcelable.Creator<XiaomiDetailsModel> {
        override fun createFromParcel(parcel: Parcel): XiaomiDetailsModel {
            // Reads must mirror the write order exactly. Title, price and both lists are asserted
            // non-null with !!, so a parcel missing them throws; only tncUrl may come back null.
            return XiaomiDetailsModel(
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.createStringArrayList()!!,
                    parcel.createStringArrayList()!!,
                    parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<XiaomiDetailsModel?> {
            return arrayOfNulls(size)
        }
    }
}
