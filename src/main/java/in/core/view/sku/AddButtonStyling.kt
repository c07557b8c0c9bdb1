/*
 * Carries two button-styling flags across a Parcel, storing each Boolean as an Int (1 for true, 0
 * for false) in declaration order.
 */
package `in`.core.view.sku

import android.os.Parcel
import android.os.Parcelable

data class AddButtonStyling(
    val useItemCardSpecs: Boolean,
    val isItemCustomizable: Boolean,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (useItemCardSpecs) 1 else 0)
        out.writeInt(if (isItemCustomizable) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddButtonStyling> =
            object : Parcelable.Creator<AddButtonStyling> {
                override fun createFromParcel(parcel: Parcel): AddButtonStyling {
                    // Reads must follow the write order: the first int becomes useItemCardSpecs
                    // and the second isItemCustomizable; any nonzero value reads as true.
                    return AddButtonStyling(parcel.readInt() != 0, parcel.readInt() != 0)
                }

                override fun newArray(size: Int): Array<AddButtonStyling?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
