/*
 * Holds a link and text for Tnc, exposes them through TncSource getters, and parcels them as two
 * nullable strings, with the link first.
 */
package `in`.core.checkout.model

import android.os.Parcel
import android.os.Parcelable
import hd.TncSource

data class Tnc(val link: String?, val text: String?) : TncSource, Parcelable {

    override fun link(): String? {
        return link
    }

    override fun text(): String? {
        return text
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(link)
            writeString(text)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Tnc> = TncCreator()
    }

    class TncCreator: Parcelable.Creator<Tnc> {
        override fun createFromParcel(source: Parcel): Tnc {
            // Kotlin evaluates arguments left to right, so the first read fills link and the
            // second fills text, matching the write order.
            return Tnc(source.readString(), source.readString())
        }

        override fun newArray(size: Int): Array<Tnc?> {
            return arrayOfNulls(size)
        }

    }
}
