/*
 * Carries one successful verification outcome, a checksum, a raw result and a document URI, as a
 * Parcelable. writeToParcel writes the three strings in a fixed order, and CREATOR reads them back
 * in that same order to rebuild the object.
 */
package `in`.calteria.revampedageverification.model

import android.os.Parcel
import android.os.Parcelable

data class BelraBexSDKSuccess(val checksum: String,
                                val result: String,
                                val docURI: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(checksum)
        dest.writeString(result)
        dest.writeString(docURI)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BelraBexSDKSuccess> = object: Parcelable.Creator<BelraBexSDKSuccess> {
            override fun createFromParcel(source: Parcel): BelraBexSDKSuccess {
                // The reads must match the write order in writeToParcel (checksum, result,
                // docURI). The !! throws if any string was written as null.
                return BelraBexSDKSuccess(source.readString()!!, source.readString()!!, source.readString()!!)
            }

            override fun newArray(size: Int): Array<BelraBexSDKSuccess?> {
                return arrayOfNulls(size)
            }
        }
    }
}
