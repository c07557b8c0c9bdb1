/*
 * Holds a page's button text, the ttlInMillis string and an optional auto-scroll flag, and writes
 * them to a Parcel in that order for CREATOR to read back in the same order.
 */
package `in`.calteria.revampedothers.http

import android.os.Parcel
import android.os.Parcelable

data class PageProperties(
    val buttonText: String,
    val ttlInMillis:String,
    val autoScrollToInvoice: Boolean?
): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(buttonText)
        writeString(ttlInMillis)
        // The nullable Boolean takes two ints, a presence flag and then 1 or 0: true writes 1, 1,
        // false writes 1, 0, and null writes only 0.
        if (autoScrollToInvoice == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (autoScrollToInvoice) 1 else 0)
        }
        Unit
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`in`.calteria.revampedothers.http.PageProperties> = object :
            Parcelable.Creator<`in`.calteria.revampedothers.http.PageProperties> {
            override fun createFromParcel(source: Parcel) = with(source) {
                `in`.calteria.revampedothers.http.PageProperties(
                    buttonText = requireNotNull(readString()),
                    ttlInMillis = requireNotNull(readString()),
                    autoScrollToInvoice = if(readInt() == 0) null else readInt() != 0
                )
            }


            override fun newArray(size: Int): Array<`in`.calteria.revampedothers.http.PageProperties?> {
                return arrayOfNulls(size)
            }
        }
    }
}
