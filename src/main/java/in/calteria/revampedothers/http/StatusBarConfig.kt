/*
 * Holds background and foreground colour strings and parcels them as two strings, bgColor first,
 * which the creator reads back in the same order.
 */
package `in`.calteria.revampedothers.http

import android.os.Parcel
import android.os.Parcelable

data class StatusBarConfig(
    val bgColor: String,
    val fgColor: String
    ) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(bgColor)
        writeString(fgColor)
        Unit
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`in`.calteria.revampedothers.http.StatusBarConfig> = object : Parcelable.Creator<`in`.calteria.revampedothers.http.StatusBarConfig> {
            override fun createFromParcel(source: Parcel) = with(source) {
                `in`.calteria.revampedothers.http.StatusBarConfig(
                    bgColor  = requireNotNull(readString()),
                    fgColor  = requireNotNull(readString())
                )
            }


            // Parcel uses this to allocate typed arrays, and every slot starts as null.
            override fun newArray(size: Int): Array<`in`.calteria.revampedothers.http.StatusBarConfig?> {
                return arrayOfNulls(size)
            }
        }
    }
}
