/*
 * Describes a category home-screen action whose tag, subTag and funnelId use the same JSON keys
 * under both Gson and Moshi. writeToParcel writes tag, subTag, funnelId, the optional id, four
 * nullable strings and type. createFromParcel reads them in exactly that order. The nullable Int
 * needs its own encoding because Parcel has no null int.
 */
package `in`.calteria.home.action

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class CategoryAction(
    @SerializedName("tag")
    @Json(name = "tag")
    val tag: String,

    @SerializedName("subTag")
    @Json(name = "subTag")
    val subTag: String,

    @SerializedName("funnelId")
    @Json(name = "funnelId")
    val funnelId: String,

    val id: Int?,

    val displayTitle: String?,

    val query: String?,

    val queryType: String?,

    val skuMetaString: String?,

    val type: String
) : HomeScreenAction() {
    /**
     * Returns the constant CATEGORY regardless of the type property.
     */
    override fun type(): String = TYPE

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(tag)
        out.writeString(subTag)
        out.writeString(funnelId)
        // Presence flag followed by the value when id is set
        if (id == null) {
            // A flag of 0 with no value after it marks a null id, while id 42 is written as 1
            // followed by 42.
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(id)
        }
        out.writeString(displayTitle)
        out.writeString(query)
        out.writeString(queryType)
        out.writeString(skuMetaString)
        out.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        const val TYPE: String = "CATEGORY"

        @JvmField
        val CREATOR: Parcelable.Creator<CategoryAction> = CategoryAction.Creator()
    }

    internal class Creator : Parcelable.Creator<CategoryAction> {
        /**
         * tag, subTag, funnelId and type are asserted non-null. The id flag is read first and
         * decides whether a second int is consumed; reading it out of step would shift every later
         * field.
         */
        override fun createFromParcel(parcel: Parcel): CategoryAction =
            CategoryAction(
                tag = parcel.readString()!!,
                subTag = parcel.readString()!!,
                funnelId = parcel.readString()!!,
                id = if (parcel.readInt() == 0) null else parcel.readInt(),
                displayTitle = parcel.readString(),
                query = parcel.readString(),
                queryType = parcel.readString(),
                skuMetaString = parcel.readString(),
                type = parcel.readString()!!
            )

        override fun newArray(size: Int): Array<CategoryAction?> =
            arrayOfNulls(size)
    }
}
