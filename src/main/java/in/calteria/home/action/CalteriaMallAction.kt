/*
 * Describes a home-screen action that carries tag, subTag and funnelId identifiers plus optional
 * display, query and store-context fields. Moshi and Gson annotations bind the three required
 * fields to the same JSON keys. Parcel support is written by hand: writeToParcel and
 * CREATOR.createFromParcel must handle the same fields in the same order, or every later field is
 * read out of place.
 */
package `in`.calteria.home.action

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import `in`.calteria.store.data.StoreScreenContext
import kotlinx.parcelize.parcelableCreator

data class CalteriaMallAction(
  @Json(name = "tag")
  @SerializedName("tag")
  val tag: String,
  @Json(name = "subTag")
  @SerializedName("subTag")
  val subTag: String,
  @Json(name = "funnelId")
  @SerializedName("funnelId")
  val funnelId: String,
  val dzid: String?,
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
  val fromAddMore: Boolean? = null,
  val type: String
) : HomeScreenAction() {
  /**
   * Always returns the "MULTISTORE" constant, whatever the instance's own type field holds.
   */
  override fun type() = TYPE

  override fun describeContents() = 0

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
    // The nullable non-string fields context, searchIndex and fromAddMore each write a 0/1
    // presence flag first. For example, a searchIndex of 3 writes 1 then 3, while null writes only
    // 0.
    if (context == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      context.writeToParcel(out, flags)
    }
    // hasListing is non-null, so it is written as a bare 1 or 0 with no presence flag.
    out.writeInt(if (hasListing) 1 else 0)
    if (searchIndex == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(searchIndex)
    }
    if (fromAddMore == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(if (fromAddMore) 1 else 0)
    }
    out.writeString(type)
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<CalteriaMallAction> {
      override fun newArray(size: Int): Array<CalteriaMallAction?> {
        return arrayOfNulls(size)
      }

      // Reads mirror the writes field by field. tag, subTag, funnelId and type are forced non-null
      // with !!, so a parcel holding null in any of them throws a NullPointerException.
      override fun createFromParcel(parcel: Parcel) = CalteriaMallAction(
          tag = parcel.readString()!!,
          subTag = parcel.readString()!!,
          funnelId = parcel.readString()!!,
          dzid = parcel.readString(),
          name = parcel.readString(),
          address = parcel.readString(),
          displayTitle = parcel.readString(),
          offerText = parcel.readString(),
          skuMetaString = parcel.readString(),
          category = parcel.readString(),
          queryType = parcel.readString(),
          query = parcel.readString(),
          context = if (parcel.readInt() == 0) null else parcelableCreator<StoreScreenContext>().createFromParcel(
              parcel),
          hasListing = parcel.readInt() != 0,
          searchIndex = if (parcel.readInt() == 0) null else parcel.readInt(),
          fromAddMore = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
          type = parcel.readString()!!
      )
    }

    const val TYPE = "MULTISTORE"
  }
}
