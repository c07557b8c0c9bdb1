/*
 * Models one store card in a home-screen store collection, read from JSON through Moshi and passed
 * between Android components as a Parcelable. The StoreWidgetItemInfo accessor methods hand back
 * the constructor properties, and enabled() turns the nullable disabled flag into a plain yes or
 * no. writeToParcel and Creator.createFromParcel share one fixed field order. Each nullable map,
 * banner or boolean is preceded by an int flag, 0 for null and 1 for present.
 */
package `in`.calteria.home.http

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.http.StoreCollectionWidget.RibbonBanner
import `in`.calteria.home.widgets.storecollection.interfaces.StoreWidgetItemInfo
import java.util.LinkedHashMap

data class StoreWidgetItem(
    val action: HomeScreenAction,
    @Json(name = "event_meta")
    override val eventMeta: Map<String, String>?,
    val eta: String?,
    val title: String?,
    @Json(name = "image_url")
    val imageUrl: String?,
    val rating: String?,
    @Json(name = "ribbon_banner")
    val ribbonBanner: RibbonBanner?,
    val velocity: String?,
    @Json(name = "type")
    override var viewTypeForBaseAdapter: String?,
    @Json(name = "disable")
    var disabled: Boolean?
) : Parcelable, StoreWidgetItemInfo {

  /**
   * Checks all ten constructor properties one after another and stops at the first mismatch. The
   * data-class hashCode still covers the same properties, so equal items hash alike.
   */
  override fun equals(other: Any?): Boolean =
      when {
        this === other -> true
        other is StoreWidgetItem -> {
          when {
            action != other.action -> false
            eventMeta != other.eventMeta -> false
            eta != other.eta -> false
            title != other.title -> false
            imageUrl != other.imageUrl -> false
            rating != other.rating -> false
            ribbonBanner != other.ribbonBanner -> false
            velocity != other.velocity -> false
            viewTypeForBaseAdapter != other.viewTypeForBaseAdapter -> false
            disabled != other.disabled -> false
            else -> true
          }
        }
        else -> false
      }

  override fun action(): HomeScreenAction = action

  override fun describeContents(): Int = 0

  /**
   * A missing "disable" key leaves disabled null, so the item counts as enabled. Only an explicit
   * true disables it.
   */
  override fun enabled(): Boolean = disabled == null || disabled == false

  override fun eventMeta(): Map<String, String>? = eventMeta

  override fun hashKey(): String = super.hashKey()

  override fun storeEtaText(): String? = eta

  override fun storeImageUrl(): String? = imageUrl

  override fun storeRating(): String? = rating

  override fun storeRibbonBanner(): RibbonBanner? = ribbonBanner

  override fun storeTitle(): String? = title

  override fun storeVelocityText(): String? = velocity

  /**
   * Always builds a new CustomStyling whose five arguments are all null, so this item carries no
   * styling of its own.
   */
  override fun styling(): CustomStyling =
      CustomStyling(null, null, null, null, null)

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.run {
      writeParcelable(action, flags)
      // The layout is flag 0 for null, or flag 1 followed by the entry count and then alternating
      // key and value strings in the map's iteration order.
      if (eventMeta == null) {
        writeInt(0)
      } else {
        writeInt(1)
        writeInt(eventMeta.size)
        for ((key, value) in eventMeta) {
          writeString(key)
          writeString(value)
        }
      }
      writeString(eta)
      writeString(title)
      writeString(imageUrl)
      writeString(rating)
      // The banner is written inline with its own writeToParcel and no class name, so the reader
      // must call RibbonBanner.CREATOR directly.
      if (ribbonBanner == null) {
        writeInt(0)
      } else {
        writeInt(1)
        ribbonBanner.writeToParcel(out, flags)
      }
      writeString(velocity)
      writeString(viewTypeForBaseAdapter)
      // A presence flag followed by 1 or 0 keeps all three states (null, true, false) distinct
      // after the round trip.
      if (disabled == null) {
        writeInt(0)
      } else {
        writeInt(1)
        writeInt(if (disabled!!) 1 else 0)
      }
    }
  }

  /**
   * Reads fields in exactly the order writeToParcel wrote them, so any change to one side must be
   * mirrored on the other or later fields will be misread.
   */
  class Creator : Parcelable.Creator<StoreWidgetItem> {
    override fun createFromParcel(parcel: Parcel): StoreWidgetItem =
        StoreWidgetItem(
            action = parcel.readParcelable<HomeScreenAction>(StoreWidgetItem::class.java.classLoader)!!,
            eventMeta = if (parcel.readInt() == 0) {
              null
            } else {
              // The entry count comes after the presence flag. LinkedHashMap keeps the pairs in
              // the order they were written.
              val mapSize = parcel.readInt()
              // keys and values are kept as read, null included
              val map = LinkedHashMap<String?, String?>(mapSize)
              for (i in 0 until mapSize) {
                map[parcel.readString()] = parcel.readString()
              }
              map as Map<String, String>
            },
            eta = parcel.readString(),
            title = parcel.readString(),
            imageUrl = parcel.readString(),
            rating = parcel.readString(),
            ribbonBanner = if (parcel.readInt() == 0) null else RibbonBanner.CREATOR.createFromParcel(parcel),
            velocity = parcel.readString(),
            viewTypeForBaseAdapter = parcel.readString(),
            disabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0
        )

    override fun newArray(size: Int): Array<StoreWidgetItem?> = arrayOfNulls(size)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<StoreWidgetItem> = Creator()
  }

}
