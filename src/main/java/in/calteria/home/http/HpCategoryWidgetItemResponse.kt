/*
 * Maps one item of a category collection widget from JSON through Moshi and carries it between
 * Android components through a hand-written Parcelable. writeToParcel writes the fields in a fixed
 * order and puts an int presence flag (0 for null, 1 for present) before every nullable field that
 * is not a String. Creator.createFromParcel reads the fields back in exactly that order, so any
 * change to one side must be mirrored in the other.
 */
package `in`.calteria.home.http

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.offerlabels.model.OfferLabel
import kotlinx.parcelize.parcelableCreator

data class HpCategoryWidgetItemResponse(
  @Json(name = "imageUrl") val imageUrl: String?,
  val imageBgColor: String?,
  @Json(name = "corner_radius") val cornerRadius: Int?,
  @Json(name = "title") val title: String?,
  @Json(name = "type") override val viewTypeForBaseAdapter: String? = TYPE,
  val action: HomeScreenAction,
  override val eventMeta: Map<String, String>?,
  @Json(name = "offer_label") val offerLabel: OfferLabel?
) : BaseCalteriaWidget, Parcelable {
  /**
   * Returns a CustomStyling with every argument null, whatever the item holds.
   */
  override fun styling(): CustomStyling {
    return CustomStyling(null, null, null, null, null)
  }

  override fun enabled(): Boolean = true

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    with(dest) {
      writeString(imageUrl)
      writeString(imageBgColor)
      // The flag lets the reader tell null apart from a real value of 0. For example, null writes
      // just 0, and a radius of 8 writes 1 then 8.
      if (cornerRadius == null) {
        writeInt(0)
      } else {
        writeInt(1)
        writeInt(cornerRadius)
      }
      writeString(title)
      writeString(viewTypeForBaseAdapter)
      // action is non-null and is written with writeParcelable, which records its class so that
      // readParcelable can rebuild it through the class loader.
      writeParcelable(action, flags)
      if (eventMeta == null) {
        writeInt(0)
      } else {
        writeInt(1)
        // The map is written as flag, count, then key and value for each entry in iteration order.
        // For example, {"a":"1"} writes 1, 1, "a", "1".
        writeInt(eventMeta.size)
        for ((key, value) in eventMeta) {
          writeString(key)
          writeString(value)
        }
      }
      if (offerLabel == null) {
        writeInt(0)
      } else {
        writeInt(1)
        offerLabel.writeToParcel(dest, flags)
      }
    }
  }

  companion object {
    const val TYPE: String = "CATEGORY_COLLECTION_V2_ITEM"

    @JvmField
    val CREATOR: Parcelable.Creator<HpCategoryWidgetItemResponse> = Creator()
  }

  class Creator : Parcelable.Creator<HpCategoryWidgetItemResponse> {
    override fun createFromParcel(parcel: Parcel): HpCategoryWidgetItemResponse {
      return with(parcel) {
        val imageUrl = readString()
        val imageBgColor = readString()
        // The first readInt is the presence flag, and the value is read only when the flag is
        // nonzero.
        val cornerRadius = if (readInt() == 0) null else readInt()
        val title = readString()
        val viewType = readString()
        val action = readParcelable<HomeScreenAction>(
          HpCategoryWidgetItemResponse::class.java.classLoader
        )!!
        // A LinkedHashMap sized to the written count keeps entries in the order they were written.
        // A null key or value read back throws at the !!.
        val eventMeta = if (readInt() == 0) null else {
          val size = readInt()
          LinkedHashMap<String, String>(size).apply {
            for (i in 0 until size) {
              put(readString()!!, readString()!!)
            }
          }
        }
        // The label follows its flag inline, so its own creator has to consume exactly the bytes
        // that OfferLabel.writeToParcel produced.
        val offerLabel = if (readInt() != 0) parcelableCreator<OfferLabel>().createFromParcel(parcel) else null
        HpCategoryWidgetItemResponse(
          imageUrl,
          imageBgColor,
          cornerRadius,
          title,
          viewType,
          action,
          eventMeta,
          offerLabel
        )
      }
    }

    override fun newArray(size: Int): Array<HpCategoryWidgetItemResponse?> {
      return arrayOfNulls(size)
    }
  }
}
