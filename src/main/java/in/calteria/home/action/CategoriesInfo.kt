/*
 * Holds a title and a list of category strings as a Parcelable; the list is written before the
 * title and read back in that order.
 */
package `in`.calteria.home.action

import android.os.Parcel
import android.os.Parcelable

data class CategoriesInfo(
    val categories: List<String>,
    val title: String
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeStringList(categories)
        out.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoriesInfo> = CategoriesInfo.Creator()
    }

    internal class Creator : Parcelable.Creator<CategoriesInfo> {
        /**
         * An empty list comes back as an empty list. A parcel holding null for the list or the
         * title makes the !! throw.
         */
        override fun createFromParcel(parcel: Parcel): CategoriesInfo =
            CategoriesInfo(
                categories = parcel.createStringArrayList()!!,
                title = parcel.readString()!!
            )

        override fun newArray(size: Int): Array<CategoriesInfo?> =
            arrayOfNulls(size)
    }
}
