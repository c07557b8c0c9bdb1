/*
 * Carries the notification preference list and its footer, mapped from the notification_preference
 * and footer keys by Gson or Moshi, and flattens both into a Parcel. writeToParcel writes the list
 * size, each entry through NotificationChannelDetails.writeToParcel, then the footer, and
 * createFromParcel reads them back in that order.
 */
package `in`.calteria.notification.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

import java.io.Serializable

data class NotificationChannelSettingResponse(
        @SerializedName("notification_preference")
        @Json(name="notification_preference")
        val notificationPreference: List<NotificationChannelDetails>,
        @SerializedName("footer")
        @Json(name = "footer")
        val footerDetails: NotificationFooter
): Parcelable, Serializable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // The count comes first so the reader knows how many entries to rebuild; an empty list
        // writes just 0.
        writeInt(notificationPreference.count())
        notificationPreference.forEach {
            it.writeToParcel(dest, flags)
        }
        footerDetails.writeToParcel(dest, flags)
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable lookup
     * uses.
     */
    companion object CREATOR : Parcelable.Creator<NotificationChannelSettingResponse> {
        override fun createFromParcel(parcel: Parcel): NotificationChannelSettingResponse = with(parcel){
            val preferenceName  = readInt()
            // Presized to the written count; with 0 the loop does nothing and the list stays
            // empty.
            val preferences = ArrayList<NotificationChannelDetails>(preferenceName)
            repeat(preferenceName) {
                preferences.add(NotificationChannelDetails.CREATOR.createFromParcel(parcel))
            }
            NotificationChannelSettingResponse(
                    notificationPreference = preferences,
                    footerDetails = NotificationFooter.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<NotificationChannelSettingResponse?> = arrayOfNulls(size)
    }
}
