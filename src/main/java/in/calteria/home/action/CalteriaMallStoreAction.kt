/*
 * Holds the data for a home screen action that opens a store and moves it through an Android
 * Parcel by hand. writeToParcel writes the fields in a fixed order, and CREATOR.createFromParcel
 * reads them back in that same order. Any field that is added, removed or moved must change on
 * both sides at once, or every later read shifts. The nullable non-string fields, context and
 * searchIndex, each write an int presence flag before their value.
 */
package `in`.calteria.home.action

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import `in`.calteria.store.data.StoreScreenContext
import kotlinx.parcelize.parcelableCreator

data class CalteriaMallStoreAction(
  @Json(name = "tag") @SerializedName("tag") val tag: String,
  @Json(name = "subTag") @SerializedName("subTag") val subTag: String,
  @Json(name = "funnelId") @SerializedName("funnelId") val funnelId: String,
  val dzid: String,
  val name: String?,
  val address: String?,
  val displayTitle: String?,
  val offerText: String?,
  val skuMetaString: String?,
  val category: String? = "",
  val queryType: String? = null,
  val query: String? = null,
  val context: StoreScreenContext?,
  val hasListing: Boolean = true,
  val searchIndex: Int? = null,
  val type: String
) : HomeScreenAction() {
  /**
   * Returns the fixed TYPE constant whatever value the type property was given.
   */
  override fun type(): String {
    return TYPE
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * writeString accepts null, so the nullable strings need no flag. Tag, subTag, funnelId, dzid
   * and type are read back with !!, so a parcel carrying null in one of those slots throws on
   * read.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(tag)
    parcel.writeString(subTag)
    parcel.writeString(funnelId)
    parcel.writeString(dzid)
    parcel.writeString(name)
    parcel.writeString(address)
    parcel.writeString(displayTitle)
    parcel.writeString(offerText)
    parcel.writeString(skuMetaString)
    parcel.writeString(category)
    parcel.writeString(queryType)
    parcel.writeString(query)
    // A flag of 0 means null and nothing follows. A flag of 1 is followed by the context's own
    // parcel data, which StoreScreenContext's creator must consume exactly.
    if (context == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      context.writeToParcel(parcel, flags)
    }
    parcel.writeInt(if (hasListing) 1 else 0)
    // For example, searchIndex 3 writes 1 and then 3, while null writes only 0.
    if (searchIndex == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(searchIndex)
    }
    parcel.writeString(type)
  }

  companion object {
    const val TYPE = "FOODCOURT_STORE"

    @JvmField
    val CREATOR = object : Parcelable.Creator<CalteriaMallStoreAction> {
      override fun createFromParcel(parcel: Parcel): CalteriaMallStoreAction {
        return CalteriaMallStoreAction(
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
            context = if (parcel.readInt() == 0) {
              null
            } else {
              // Reads the context through the parcelize-generated creator, which must mirror
              // context.writeToParcel above.
              parcelableCreator<StoreScreenContext>().createFromParcel(parcel)
            },
            hasListing = parcel.readInt() != 0,
            searchIndex = if (parcel.readInt() == 0) {
              null
            } else {
              parcel.readInt()
            },
            type = parcel.readString()!!
        )
      }

      override fun newArray(size: Int): Array<CalteriaMallStoreAction?> {
        return arrayOfNulls(size)
      }
    }
  }
}
