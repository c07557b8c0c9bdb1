/*
 * Holds a URL and an id read from JSON under the keys "url" and "id", and carries the pair through
 * an Android Parcel as two strings written and read in the same order.
 */
package `in`.calteria.slp.network.widgets

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LazyLoading(
    @SerialName(value = "url")
    val targetUrl: String,
    @SerialName(value = "id")
    val reference_id: String,
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LazyLoading> = Creator()
    }

    class Creator : Parcelable.Creator<LazyLoading> {
        override fun createFromParcel(parcel: Parcel): LazyLoading {
            // Reads targetUrl and then reference_id, matching the order used by writeToParcel.
            return LazyLoading(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<LazyLoading?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return  0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(targetUrl)
        dest.writeString(reference_id)
    }

}
