/*
 * Holds the order shown on a payment blocker, which the Moshi and Gson annotations map from JSON
 * and which is passed between Android components as a Parcelable. writeToParcel writes the plain
 * fields, then each location list as a size followed by its elements, then the nested invoice. The
 * Parcel constructor reads these back in exactly the same order, so the two must change together.
 */
package `in`.calteria.paymentblocker.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import `in`.calteria.revampedorderlisting.data.remote.ListingLocation

data class PaymentBlockerContent(
    @Json(name = "title") val title: String,
    @Json(name = "order_title") @SerializedName("order_title") val orderTitle: String,
    @Json(name = "created_at") @SerializedName("created_at") val createdAt: Long,
    @Json(name = "items_count") @SerializedName("items_count") val itemsCount: String?,
    @Json(name = "order_text") @SerializedName("order_text") val orderText: String?,
    @Json(name = "task_id") @SerializedName("task_id") val taskId: String,
    @Json(name = "pickup_location") @SerializedName("pickup_location") val pickupLocation: List<ListingLocation>,
    @Json(name = "drop_location") @SerializedName("drop_location") val dropLocation: List<ListingLocation>,
    @Json(name = "payment_invoice") @SerializedName("payment_invoice") val invoice: PaymentBlockerInvoice
) : Parcelable {
    /**
     * The non-null string fields use !!, so a parcel holding null for title, orderTitle or taskId
     * throws here, while itemsCount and orderText are read as nullable.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        ArrayList<ListingLocation>().apply {
            // Reads the count that writeToParcel wrote, then that many locations, so a count of 0
            // gives an empty list.
            repeat(parcel.readInt()) {
                add(ListingLocation.CREATOR.createFromParcel(parcel))
            }
        },
        ArrayList<ListingLocation>().apply {
            repeat(parcel.readInt()) {
                add(ListingLocation.CREATOR.createFromParcel(parcel))
            }
        },
        PaymentBlockerInvoice.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(orderTitle)
        parcel.writeLong(createdAt)
        parcel.writeString(itemsCount)
        parcel.writeString(orderText)
        parcel.writeString(taskId)
        // Writing the size first tells the reader where the pickup list ends and the drop list
        // starts, so two pickups and one drop are written as 2, loc, loc, 1, loc.
        parcel.writeInt(pickupLocation.size)
        pickupLocation.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(dropLocation.size)
        dropLocation.forEach { it.writeToParcel(parcel, flags) }
        invoice.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentBlockerContent> {
        override fun createFromParcel(parcel: Parcel): PaymentBlockerContent {
            return PaymentBlockerContent(parcel)
        }

        override fun newArray(size: Int): Array<PaymentBlockerContent?> {
            return arrayOfNulls(size)
        }
    }
}
