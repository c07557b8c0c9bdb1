/*
 * Carries the parameters for opening a store screen as a home-screen action. It can be read from
 * JSON by either Gson or Moshi, and it can be passed through an Android Parcel. writeToParcel and
 * CREATOR must handle the fields in exactly the same order. Nullable strings go straight through
 * writeString and readString. The nullable context, Int and Booleans are each preceded by an int
 * presence flag: 0 means absent, 1 means present. type() returns the fixed "STORE" constant, not
 * the constructor's type field.
 */
package `in`.calteria.home.action

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import `in`.calteria.store.data.StoreScreenContext
import kotlinx.parcelize.parcelableCreator

/**
 * tag, subTag, funnelId, dzid and type are non-null, so createFromParcel throws a
 * NullPointerException through !! if any of them reads back as null.
 */
data class StoreAction(
    @SerializedName("tag") @Json(name = "tag") val tag: String,
    @SerializedName("subTag") @Json(name = "subTag") var subTag: String,
    @SerializedName("funnelId") @Json(name = "funnelId") val funnelId: String,
    val dzid: String,
    val name: String?,
    val address: String?,
    val displayTitle: String?,
    val offerText: String?,
    val skuMetaString: String?,
    val category: String? = null,
    val queryType: String? = null,
    val query: String? = null,
    val context: StoreScreenContext?,
    val hasListing: Boolean = true,
    val searchIndex: Int? = null,
    var filterVeg: Boolean? = null,
    val fromAddMore: Boolean? = null,
    var isCategoryPage: Boolean? = null,
    var storeName: String? = null,
    val categoryType: String? = null,
    val type: String
) : HomeScreenAction() {

    /**
     * This returns the constant TYPE whatever value the type property holds.
     */
    override fun type() = TYPE

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(tag)
        out.writeString(subTag)
        out.writeString(funnelId)
        out.writeString(dzid)
        out.writeString(name)
        out.writeString(address)
        out.writeString(displayTitle)
        out.writeString(offerText)
        out.writeString(skuMetaString)
        out.writeString(category)
        out.writeString(queryType)
        out.writeString(query)
        // The presence flag is written before the context's own parcel data, so the reader knows
        // whether to call the StoreScreenContext creator.
        if (context == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            context.writeToParcel(out, flags)
        }
        // hasListing is not nullable, so it is a single int with no presence flag.
        out.writeInt(if (hasListing) 1 else 0)
        if (searchIndex == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(searchIndex)
        }

        // Each nullable Boolean takes up to two ints: the flag, then the value. For example, false
        // writes 1 then 0, true writes 1 then 1, and null writes only 0.
        if (filterVeg == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (filterVeg == true) 1 else 0)
        }

        if (fromAddMore == null) {
            out.writeInt(0)
        }else{
            out.writeInt(1)
            out.writeInt(if(fromAddMore == true) 1 else 0)
        }

        if (isCategoryPage == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isCategoryPage == true) 1 else 0)
        }

        // These strings come after the variable-length flag section, so they stay aligned only if
        // every flag above was read exactly as it was written.
        out.writeString(storeName)
        out.writeString(categoryType)
        out.writeString(type)
    }

    companion object {
        const val TYPE = "STORE"

        @JvmField
        val CREATOR: Parcelable.Creator<StoreAction> = object : Parcelable.Creator<StoreAction> {
            override fun createFromParcel(parcel: Parcel): StoreAction {
                // Kotlin evaluates named arguments in the order they appear at the call site, so
                // each parcel.readX call here consumes the value at the matching position written
                // by writeToParcel.
                return StoreAction(
                    tag = parcel.readString()!!,
                    subTag = parcel.readString()!!,
                    funnelId = parcel.readString()!!,
                    dzid = parcel.readString()!!,
                    name = parcel.readString(),
                    address = parcel.readString(),
                    displayTitle = parcel.readString(),
                    offerText = parcel.readString(),
                    skuMetaString = parcel.readString(),
                    category = parcel.readString(),
                    queryType = parcel.readString(),
                    query = parcel.readString(),
                    context = if (parcel.readInt() == 0) null else parcelableCreator<StoreScreenContext>().createFromParcel(
                        parcel
                    ),
                    hasListing = parcel.readInt() != 0,
                    searchIndex = if (parcel.readInt() == 0) null else parcel.readInt(),
                    filterVeg = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    fromAddMore = if(parcel.readInt() == 0) null else parcel.readInt() != 0,
                    isCategoryPage = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    storeName = parcel.readString(),
                    categoryType = parcel.readString(),
                    type = parcel.readString()!!
                )
            }

            // Returns an array of nulls, as required when Android unparcels arrays of this type.
            override fun newArray(size: Int): Array<StoreAction?> = arrayOfNulls(size)
        }
    }
}
