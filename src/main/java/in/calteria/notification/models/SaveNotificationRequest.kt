/*
 * Carries notification settings to save as a map from key to on/off flag, named
 * "notification_preference" in JSON and passed between Android components as a Parcelable. The
 * parcel holds the entry count, then each key with its flag, and CREATOR reads them back in that
 * same order.
 */
package `in`.calteria.notification.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

import java.io.Serializable

data class SaveNotificationRequest
(
	@SerializedName("notification_preference") @Json(name = "notification_preference") val notificationPreference: Map<String, Boolean>
) : Parcelable, Serializable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(out: Parcel, flags: Int) {
		val notifPreferenceMap = notificationPreference
		out.writeInt(notifPreferenceMap.size)
		notifPreferenceMap.entries.forEach { entry ->
			out.writeString(entry.key)
			// Flags go out as 1 or 0; on reading, any non-zero int means true.
			out.writeInt(if (entry.value) 1 else 0)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<SaveNotificationRequest> = object : Parcelable.Creator<SaveNotificationRequest> {
			override fun createFromParcel(input: Parcel): SaveNotificationRequest {
				val size: Int = input.readInt()

				// A LinkedHashMap keeps entries in the order they were written, sized up front
				// from the count.
				val notificationPreferenceMap = LinkedHashMap<String, Boolean>(size)

				repeat(size) {
					notificationPreferenceMap[input.readString()!!] = input.readInt() != 0
				}

				return SaveNotificationRequest(notificationPreferenceMap)
			}

			override fun newArray(size: Int): Array<SaveNotificationRequest?> {
				return arrayOfNulls(size)
			}
		}
	}
}
