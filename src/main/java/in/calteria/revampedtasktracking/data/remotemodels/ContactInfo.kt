/*
 * Holds a contact's icon URL and SpanText name from JSON and makes them Parcelable; the parcel
 * stores the URL string first, then SpanText's own encoding.
 */
package `in`.calteria.revampedtasktracking.data.remotemodels

import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.SpanText
import com.squareup.moshi.Json

data class ContactInfo(
	@Json(name = "icon_url") val iconUrl: String,
	@Json(name = "text") val contactName: SpanText
) : Parcelable {

	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(iconUrl)
		contactName.writeToParcel(dest, flags)
	}

	class Creator : Parcelable.Creator<ContactInfo> {
		/**
		 * Reads the fields in the order they were written; the !! throws if a null string is read
		 * for the URL.
		 */
		override fun createFromParcel(source: Parcel) = ContactInfo(
				source.readString()!!, SpanText.CREATOR.createFromParcel(source)
		)

		override fun newArray(size: Int): Array<ContactInfo?> = arrayOfNulls(size)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<ContactInfo> = Creator()
	}
}
