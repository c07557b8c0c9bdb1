/*
 * Holds one freebie item as parsed from JSON by either Gson or Moshi, and carries it between
 * Android components through a Parcel. The Parcel constructor reads fields back by position only,
 * so it and writeToParcel must keep exactly the same field order.
 */
package `in`.calteria.checkout.pojo

import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.sku.ProductItem
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class FreebieItemResponse(
        @SerializedName("is_un_selected") @Json(name = "is_un_selected") val isUnSelected: Boolean,
        @SerializedName("external_item_id") @Json(name = "external_item_id") val externalItemId: String,
        @SerializedName("item_type") @Json(name = "item_type") val itemType: String,
        @SerializedName("text") @Json(name = "text") val text: String,
        @SerializedName("quantity") @Json(name = "quantity") val quantity: Int,
        @SerializedName("instructions") @Json(name = "instructions") val instructions: List<String>,
        @SerializedName("old_response") @Json(name = "old_response") val oldResponse: ProductItem):Parcelable{
    /**
     * Reads the values in the order writeToParcel wrote them; the !! assertions throw if a string
     * or the string list comes back null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.createStringArrayList()!!,
            ProductItem.CREATOR.createFromParcel(parcel)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The Boolean is stored as an int, 1 for true and 0 for false, and the reader takes any
        // nonzero value as true.
        parcel.writeInt(if (isUnSelected) 1 else 0)
        parcel.writeString(externalItemId)
        parcel.writeString(itemType)
        parcel.writeString(text)
        parcel.writeInt(quantity)
        parcel.writeStringList(instructions)
        // The nested ProductItem is written inline with no type header, so the constructor must
        // read it at this same position through ProductItem.CREATOR.
        oldResponse.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FreebieItemResponse> {
        override fun createFromParcel(parcel: Parcel): FreebieItemResponse {
            return FreebieItemResponse(parcel)
        }

        override fun newArray(size: Int): Array<FreebieItemResponse?> {
            return arrayOfNulls(size)
        }
    }
}
