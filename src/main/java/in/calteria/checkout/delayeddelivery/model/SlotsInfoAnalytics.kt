/*
 * Carries optional start and end values and writes each to a Parcel as a presence flag, followed
 * by the long itself only when it is present.
 */
package `in`.calteria.checkout.delayeddelivery.model

import android.os.Parcel
import android.os.Parcelable

data class SlotsInfoAnalytics(
        val start: Long?,
        val end: Long?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // A null start writes just 0, while 42 writes 1 then 42, so the reader checks the flag
        // before reading a long.
        if (start == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(start)
        }
        if (end == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(end)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SlotsInfoAnalytics> {
            override fun createFromParcel(source: Parcel) = with(source) {
                SlotsInfoAnalytics(
                        start = if (readInt() == 0) null else readLong(),
                        end = if (readInt() == 0) null else readLong()
                )
            }

            override fun newArray(size: Int): Array<SlotsInfoAnalytics?> = arrayOfNulls(size)
        }
    }
}
