/*
 * Holds a single row count and parcels it as one int, which CREATOR reads back into a new
 * instance.
 */
package `in`.core.model

import android.os.Parcel
import android.os.Parcelable

data class SearchWidgetData(
    val numberOfRows: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The only field, so the parcel holds just this one int.
        parcel.writeInt(numberOfRows)
    }

    companion object CREATOR : Parcelable.Creator<SearchWidgetData> {
        override fun createFromParcel(parcel: Parcel): SearchWidgetData {
            return SearchWidgetData(parcel.readInt())
        }

        override fun newArray(size: Int): Array<SearchWidgetData?> {
            return arrayOfNulls(size)
        }
    }
}
