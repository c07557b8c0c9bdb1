/*
 * Wraps the message text returned after saving notification settings, read from the JSON field
 * "message" and passed between Android components as a Parcelable.
 */
package `in`.calteria.notification.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

import java.io.Serializable

data class SaveNotificationResponse
(
	@SerializedName("message") @Json(name = "message") val message: String
) : Parcelable, Serializable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(out: Parcel, flags: Int) {
		// This single string is the only value createFromParcel reads back, so both sides must
		// change together.
		out.writeString(message)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<SaveNotificationResponse> = object : Parcelable.Creator<SaveNotificationResponse> {
			override fun createFromParcel(input: Parcel): SaveNotificationResponse {
				return SaveNotificationResponse(input.readString()!!)
			}

			override fun newArray(size: Int): Array<SaveNotificationResponse?> {
				return arrayOfNulls(size)
			}
		}
	}
}
