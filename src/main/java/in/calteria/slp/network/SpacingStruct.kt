/*
 * Carries optional left, right, top and bottom integer spacing for kotlinx.serialization and
 * Android Parcels. writeToParcel and CREATOR must keep the same field order.
 */
package `in`.calteria.slp.network

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class SpacingStruct(
	val left: Int? = 0,
	val right: Int? = 0,
	val top: Int? = 0,
	val bottom: Int? = 0,
) : Parcelable {
	override fun describeContents() = 0

	// Each value is written as a presence flag followed by the value when present
	override fun writeToParcel(out: Parcel, flags: Int) {
		if (left == null) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			out.writeInt(left)
		}
		if (right == null) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			out.writeInt(right)
		}
		if (top == null) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			out.writeInt(top)
		}
		if (bottom == null) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			out.writeInt(bottom)
		}
	}

	companion object {
		@JvmField val CREATOR: Parcelable.Creator<SpacingStruct> = object : Parcelable.Creator<SpacingStruct> {
			// Arguments evaluate left to right, consuming each flag and value in written order; a
			// 0 flag yields null without reading a value.
			override fun createFromParcel(parcel: Parcel) =
				SpacingStruct(
					if (parcel.readInt() == 0) null else parcel.readInt(),
					if (parcel.readInt() == 0) null else parcel.readInt(),
					if (parcel.readInt() == 0) null else parcel.readInt(),
					if (parcel.readInt() == 0) null else parcel.readInt(),
            )

			override fun newArray(size: Int) = arrayOfNulls<SpacingStruct>(size)
		}
	}
}
