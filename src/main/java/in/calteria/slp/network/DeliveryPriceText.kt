package `in`.calteria.slp.network

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * The delivery price line of a store: its text and the colour to show it in. Both may be absent.
 */
@Serializable
data class DeliveryPriceText(
    val text: String?,
    val textColor: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(textColor)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryPriceText> = object : Parcelable.Creator<DeliveryPriceText> {
            // Reads in the order writeToParcel writes.
            override fun createFromParcel(parcel: Parcel): DeliveryPriceText =
                DeliveryPriceText(parcel.readString(), parcel.readString())

            override fun newArray(size: Int): Array<DeliveryPriceText?> = arrayOfNulls(size)
        }
    }
}
