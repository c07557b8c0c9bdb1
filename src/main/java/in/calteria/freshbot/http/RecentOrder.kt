/*
 * Describes one recent order parsed from JSON, with the amount under the key totalAmount and the
 * creation time under created_on, and carries it as a Parcelable. writeToParcel and the Creator
 * must agree on field order, with AmountDetails written inline between state and createdOn.
 */
package `in`.calteria.freshbot.http

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class RecentOrder(
        @Json(name = "icon_url") val iconUrl: String,
        val title: String,
        val state: String,
        @Json(name = "totalAmount") val amountDetails: AmountDetails,
        @Json(name = "created_on") val createdOn: Long,
        @Json(name = "task_id") val taskId: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(iconUrl)
        writeString(title)
        writeString(state)
        // AmountDetails is written inline with no length or marker, so reading works only if its
        // creator consumes exactly what this call writes.
        amountDetails.writeToParcel(this, flags)
        writeLong(createdOn)
        writeString(taskId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecentOrder> = Creator()
    }

    class Creator : Parcelable.Creator<RecentOrder> {
        override fun createFromParcel(source: Parcel): RecentOrder = with(source) {
            RecentOrder(
                iconUrl = readString()!!,
                title = readString()!!,
                state = readString()!!,
                amountDetails = parcelableCreator<AmountDetails>().createFromParcel(source),
                createdOn = readLong(),
                taskId = readString()!!
            )
        }

        override fun newArray(size: Int): Array<RecentOrder?> = arrayOfNulls(size)
    }
}
