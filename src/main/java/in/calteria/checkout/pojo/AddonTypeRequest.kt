/*
 * Groups a type id with an optional list of AddonRequest items, mapped by Moshi and Gson to id and
 * addons. The whole tree is flattened into one Parcel: each item is written by its own
 * writeToParcel and read back by AddonRequest.CREATOR.
 */
package `in`.calteria.checkout.pojo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class AddonTypeRequest(@Json(name = "id") @SerializedName("id") val id: String,
                            @Json(name = "addons") @SerializedName("addons") val addons: List<AddonRequest>?) : Parcelable {
    // A leading int flag marks whether the list follows, then its size and items
    private constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else {
                // This must be the count written by writeToParcel. With a size of 0 the result is
                // an empty list rather than null, because the flag before it was 1.
                val size = parcel.readInt()
                ArrayList<AddonRequest>(size).apply {
                    repeat(size) { add(AddonRequest.CREATOR.createFromParcel(parcel)) }
                }
            }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        if (addons == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For two addons the parcel holds the id, 1 and 2, then each item's id, flag and price
            // in list order.
            parcel.writeInt(addons.size)
            for (request in addons) {
                request.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddonTypeRequest> {
        override fun createFromParcel(parcel: Parcel): AddonTypeRequest {
            return AddonTypeRequest(parcel)
        }

        override fun newArray(size: Int): Array<AddonTypeRequest?> {
            return arrayOfNulls(size)
        }
    }
}
