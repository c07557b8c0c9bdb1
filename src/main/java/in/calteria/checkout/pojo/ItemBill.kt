/*
 * Carries an item's bill amounts as three ints, filled from JSON by Gson or Moshi and parcelled in
 * the fixed order itemTotal, packaging, tax.
 */
package `in`.calteria.checkout.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class ItemBill(
        @SerializedName("item_total") @Json(name = "item_total") val itemTotal: Int,
        val packaging: Int,
        val tax: Int):Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(itemTotal)
        parcel.writeInt(packaging)
        parcel.writeInt(tax)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ItemBill> {
        override fun createFromParcel(parcel: Parcel): ItemBill {
            return ItemBill(parcel)
        }

        override fun newArray(size: Int): Array<ItemBill?> {
            return arrayOfNulls(size)
        }
    }
}
