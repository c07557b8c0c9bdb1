/*
 * Holds an optional image URL, title and subtitle plus a required action text from JSON, and makes
 * them Parcelable. They are written as four strings in declaration order, and the Creator reads
 * them back in the same order.
 */
package `in`.calteria.revampedtasktracking.data.remotemodels

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class DDDInfo(
	@Json(name = "image_url") val imageUrl: String?,
	@Json(name = "title") val title: String?,
	@Json(name = "subtitle") val subtitle: String?,
	@Json(name = "actionText") val actionText: String
) : Parcelable {
	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(imageUrl)
		dest.writeString(title)
		dest.writeString(subtitle)
		dest.writeString(actionText)
	}

	class Creator : Parcelable.Creator<DDDInfo> {
		/**
		 * Only the fourth string is asserted non-null, since actionText alone is non-nullable.
		 */
		override fun createFromParcel(source: Parcel) = DDDInfo(
			source.readString(),
			source.readString(),
			source.readString(),
			source.readString()!!
		)

		override fun newArray(size: Int): Array<DDDInfo?> = arrayOfNulls(size)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<DDDInfo> = Creator()
	}
}
