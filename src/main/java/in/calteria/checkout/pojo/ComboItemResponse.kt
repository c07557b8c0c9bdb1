/*
 * Carries a group id with its list of SingleItemResponse entries, mapped from JSON through Gson or
 * Moshi keys and passed between Android components as a Parcelable. The companion CREATOR and
 * writeToParcel work as a pair: writeToParcel writes the id, then the item count, then each item
 * in turn, and createFromParcel reads them back in exactly that order.
 */
package `in`.calteria.checkout.pojo

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class ComboItemResponse(
        @SerializedName(GROUP_ID)
        @Json(name = GROUP_ID) //needed for converting Moshi Serialisation
        val groupId: String,

        @SerializedName(ITEMS)
        @Json(name = ITEMS) //needed for converting Moshi serialisation
        val items: List<SingleItemResponse>
) : Parcelable {

        /**
         * Both the Gson and the Moshi annotations take their keys from the constants here, so the
         * two libraries map the same JSON field names.
         */
        companion object CREATOR : Parcelable.Creator<ComboItemResponse> {

                private const val GROUP_ID = "group_id"

                private const val ITEMS = "items"

                override fun createFromParcel(parcel: Parcel): ComboItemResponse {
                        // The assertion throws if a null sits at this position, but writeToParcel
                        // writes the non-null groupId first.
                        val groupId = parcel.readString()!!
                        // items are written as a count followed by each item's own parcel data
                        val size = parcel.readInt()
                        val items = ArrayList<SingleItemResponse>(size)
                        for (i in 0 until size) {
                                items.add(parcelableCreator<SingleItemResponse>().createFromParcel(parcel))
                        }
                        return ComboItemResponse(groupId, items)
                }

                override fun newArray(size: Int): Array<ComboItemResponse?> {
                        return arrayOfNulls(size)
                }
        }

        override fun describeContents(): Int {
                return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(groupId)
                parcel.writeInt(items.size)
                for (item in items) {
                        item.writeToParcel(parcel, flags)
                }
        }
}
