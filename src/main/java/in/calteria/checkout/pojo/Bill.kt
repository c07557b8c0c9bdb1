/*
 * Wraps a single ItemBill under the item_bill key for Moshi and Gson. Parceling is delegated
 * entirely to ItemBill, so a Bill adds no data of its own to the Parcel.
 */
package `in`.calteria.checkout.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class Bill(@Json(name = "item_bill") @SerializedName("item_bill") val itemBillObject: ItemBill) :
    Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        itemBillObject.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Bill> {
        /**
         * Reading uses ItemBill's own creator, which matches the delegated write.
         */
        override fun createFromParcel(parcel: Parcel): Bill {
            return Bill(
                ItemBill.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Bill?> {
            return arrayOfNulls(size)
        }
    }
}
