/*
 * Holds checkout slot details that Moshi reads from JSON keys such as availability and payload,
 * and lets them travel inside Android Parcels. writeToParcel and CheckoutSlotInfoCreator must keep
 * one field order: availability as an int, savings, four nullable nested objects each preceded by
 * a 0/1 flag, then payload. A change on one side must be matched on the other, or every later
 * field is read from the wrong position.
 */
package `in`.core.checkout.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class CheckoutSlotInfo(
    @Json(name = "availability")
    val availability: Boolean,
    @Json(name = "savings")
    val savings: String?,
    @Json(name = "error_fallback")
    val errorFallback: ErrorFallbackData?,
    @Json(name = "title")
    val title: TextComponent?,
    @Json(name = "subtitle")
    val subtitle: TextComponent?,
    @Json(name = "selected_slot_display_info")
    val selectedSlotDisplayInfo: TextComponent?,
    @Json(name = "payload")
    val payload: String?
) : Parcelable {

    class CheckoutSlotInfoCreator : Parcelable.Creator<CheckoutSlotInfo> {

        override fun createFromParcel(parcel: Parcel): CheckoutSlotInfo =
            CheckoutSlotInfo(
                availability = parcel.readInt() != 0,
                savings = parcel.readString(),
                errorFallback = if (parcel.readInt() == 0) null else ErrorFallbackData.CREATOR.createFromParcel(parcel),
                title = if (parcel.readInt() == 0) null else TextComponent.CREATOR.createFromParcel(parcel),
                subtitle = if (parcel.readInt() == 0) null else TextComponent.CREATOR.createFromParcel(parcel),
                selectedSlotDisplayInfo = if (parcel.readInt() == 0) null else TextComponent.CREATOR.createFromParcel(parcel),
                payload = parcel.readString()
            )

        override fun newArray(i: Int): Array<CheckoutSlotInfo?> =
            arrayOfNulls(i)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, i: Int) {
        // Booleans are stored as ints: true is written as 1 and false as 0, and the reader treats
        // any non-zero value as true.
        out.writeInt(if (availability) 1 else 0)
        out.writeString(savings)
        // Each nullable nested object gets a flag first. A null title writes a single 0, so the
        // reader skips TextComponent.CREATOR. A present one writes 1 followed by the object's own
        // data.
        if (errorFallback == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            errorFallback.writeToParcel(out, i)
        }
        if (title == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            title.writeToParcel(out, i)
        }
        if (subtitle == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            subtitle.writeToParcel(out, i)
        }
        if (selectedSlotDisplayInfo == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            selectedSlotDisplayInfo.writeToParcel(out, i)
        }
        out.writeString(payload)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CheckoutSlotInfo> = CheckoutSlotInfoCreator()
    }
}
