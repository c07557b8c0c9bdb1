/*
 * Carries the display text, colors, selection state and request key for a delivery request option.
 * It can be read from JSON under snake_case keys by either Moshi or Gson, and passed between
 * Android components as a Parcelable. writeToParcel and createFromParcel must handle the same
 * fields in the same order, because a Parcel stores no field names.
 */
package `in`.core.checkout.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class DeliveryRequestCheckData(
    @Json(name = "title")
    @SerializedName("title")
    val title: String,

    @Json(name = "subtitle")
    @SerializedName("subtitle")
    val subtitle: String?,

    @Json(name = "title_color")
    @SerializedName("title_color")
    val titleColor: String?,

    @Json(name = "subtitle_color")
    @SerializedName("subtitle_color")
    val subtitleColor: String?,

    @Json(name = "bg_color")
    @SerializedName("bg_color")
    val bgColor: String?,

    @Json(name = "selected_state")
    @SerializedName("selected_state")
    val selectedState: Boolean?,

    @Json(name = "request_key")
    @SerializedName("request_key")
    val requestKey: String?
) : Parcelable {
    /**
     * Rebuilds an instance by reading values back in exactly the order writeToParcel wrote them,
     * so adding a field means changing both places.
     */
    companion object CREATOR : Parcelable.Creator<DeliveryRequestCheckData> {
        override fun createFromParcel(parcel: Parcel): DeliveryRequestCheckData {
            // title is non-null, so writeToParcel never writes a null string for it and the !!
            // holds for any parcel that method produced.
            return DeliveryRequestCheckData(
                title = parcel.readString()!!,
                subtitle = parcel.readString(),
                titleColor = parcel.readString(),
                subtitleColor = parcel.readString(),
                bgColor = parcel.readString(),
                // A presence flag precedes the boolean value
                selectedState = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                requestKey = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<DeliveryRequestCheckData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(titleColor)
        parcel.writeString(subtitleColor)
        parcel.writeString(bgColor)
        // The nullable Boolean takes one int when null and two otherwise: null writes 0, true
        // writes 1 then 1, and false writes 1 then 0.
        if (selectedState == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (selectedState) 1 else 0)
        }
        parcel.writeString(requestKey)
    }
}
