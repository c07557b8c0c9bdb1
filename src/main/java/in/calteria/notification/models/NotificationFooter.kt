/*
 * Holds the footer's title and subtitle, each a NotificationChannel mapped by Gson or Moshi, and
 * flattens them into a Parcel. The subtitle is written before the title, and createFromParcel
 * reads them in that same order, so changing the order on one side only would swap the two fields.
 */
package `in`.calteria.notification.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

import java.io.Serializable

data class NotificationFooter(
        @SerializedName("subtitle")
        @Json(name = "subtitle")
        val footerDescription: NotificationChannel,
        @SerializedName("title")
        @Json(name = "title")
        val footerTitle: NotificationChannel
): Parcelable, Serializable {
    override fun describeContents()= 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        footerDescription.writeToParcel(dest, flags)
        footerTitle.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<NotificationFooter> {
        override fun createFromParcel(parcel: Parcel): NotificationFooter =
                with(parcel) {
                    // Positional arguments: the first read fills footerDescription and the second
                    // fills footerTitle.
                    NotificationFooter(
                        NotificationChannel.CREATOR.createFromParcel(this),
                        NotificationChannel.CREATOR.createFromParcel(this))
                }

        override fun newArray(size: Int): Array<NotificationFooter?> = arrayOfNulls(size)

    }
}
