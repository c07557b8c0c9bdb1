/*
 * Wraps a single title and makes it Parcelable as one string, which the nested Creator reads back.
 */
package `in`.calteria.freshbot.http

import android.os.Parcel
import android.os.Parcelable

data class PositiveActionData(
    val title: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PositiveActionData> = Creator()
    }

    class Creator : Parcelable.Creator<PositiveActionData> {
        override fun createFromParcel(source: Parcel): PositiveActionData {
            // The !! makes a null string in the parcel throw instead of building a
            // PositiveActionData.
            return PositiveActionData(source.readString()!!)
        }

        override fun newArray(size: Int): Array<PositiveActionData?> {
            return arrayOfNulls(size)
        }
    }
}
