/*
 * Holds an optional icon string and text string, serializable with kotlinx.serialization and
 * passable through Android Parcels.
 */
package `in`.calteria.slp.network

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class StoreDetails(val icon: String?, val text: String?) : Parcelable {
	override fun describeContents() = 0

	override fun writeToParcel(out: Parcel, flags: Int) {
		// Parcel.writeString accepts null; icon then text must match the read order in
		// createFromParcel.
		out.writeString(icon)
		out.writeString(text)
	}

	companion object {
		@JvmField val CREATOR: Parcelable.Creator<StoreDetails> = object : Parcelable.Creator<StoreDetails> {
			override fun createFromParcel(parcel: Parcel) =
				StoreDetails(parcel.readString(), parcel.readString())

			override fun newArray(size: Int) = arrayOfNulls<StoreDetails>(size)
		}
	}
}
