/*
 * Groups a section title with its list of recent orders and parcels them as the title, then the
 * order count, then each order inline.
 */
package `in`.calteria.freshbot.http

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class RecentOrderData(
        @Json(name = "section_title") val sectionTitle: String,
        val orders: List<RecentOrder>
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(sectionTitle)
        // The count is written first so that createFromParcel knows how many RecentOrder entries
        // follow; an empty list writes 0 and reads back as an empty list.
        writeInt(orders.size)
        orders.forEach { order ->
            order.writeToParcel(this, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecentOrderData> = Creator()
    }

    class Creator : Parcelable.Creator<RecentOrderData> {
        override fun createFromParcel(source: Parcel): RecentOrderData = with(source) {
            RecentOrderData(
                    sectionTitle = readString()!!,
                    orders = readInt().let { size ->
                        ArrayList<RecentOrder>(size).apply { repeat(size) { add(RecentOrder.CREATOR.createFromParcel(source)) } }
                    }
            )
        }

        override fun newArray(size: Int): Array<RecentOrderData?> = arrayOfNulls(size)
    }
}
