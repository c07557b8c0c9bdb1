/*
 * Maps a category collection widget from JSON: an optional title and subtitle, a list of
 * HpCategoryWidgetItemResponse items, lazy-loading info, widget data, a background colour and
 * server styling. styling() passes the server styling together with a padding default chosen by
 * whether a title is present to AppHelpers.withDefaultPadding. Parcelling follows the same
 * flagged, fixed-order layout as the items. The item list is written by calling each item's
 * writeToParcel and read back with the item's CREATOR, so the two classes' layouts are nested
 * inside each other.
 */
package `in`.calteria.home.http

import android.os.Parcel
import android.os.Parcelable
import com.calteria.utils.AppHelpers
import com.squareup.moshi.Json
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.store.data.WidgetData
import kotlinx.parcelize.parcelableCreator

data class HpCategoryWidgetResponse(
  val title: String?,
  val subtitle: String?,
  override val eventMeta: Map<String, String>? = null,
  @Json(name = "disable") override val disabled: Boolean?,
  val items: List<HpCategoryWidgetItemResponse>?,
  @Json(name = "type") override val viewTypeForBaseAdapter: String? = TYPE,
  @Json(name = "lazy_loading") override var lazyLoading: LazyLoading?,
  val widgetData: WidgetData?,
  @Json(name = "bg_color") val bgColor: String?,
  override val styling: CustomStyling?
) : HomeScreenWidget, LazyLoadingSupported {
  /**
   * The default depends on the title. A non-empty title gives SpacingStruct(16, 16, 24, 16), and a
   * null or empty one gives (16, 16, 0, 16). Only the third value differs.
   */
  override fun styling(): CustomStyling {
    return AppHelpers.withDefaultPadding(
      styling, if (title.isNotNullAndNotEmpty()) CustomStyling(
        SpacingStruct(
          16, 16, 24, 16
        ), null, null, null, null
      ) else CustomStyling(SpacingStruct(16, 16, 0, 16), null, null, null, null)
    )
  }

  /**
   * Returns true whatever the disabled field holds.
   */
  override fun enabled(): Boolean = true

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    with(dest) {
      writeString(title)
      writeString(subtitle)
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
      // A Boolean? takes two ints: null writes 0, false writes 1 then 0, and true writes 1 then 1.
      if (disabled == null) {
        writeInt(0)
      } else {
        writeInt(1)
        writeInt(if (disabled) 1 else 0)
      }
      if (items == null) {
        writeInt(0)
      } else {
        writeInt(1)
        // After the flag and size, each item is written inline with no flag of its own, because
        // the list element type is non-null.
        writeInt(items.size)

        items.forEach {
          it.writeToParcel(dest, flags)
        }
      }
      writeString(viewTypeForBaseAdapter)
      // The value is copied to a local because lazyLoading is a var, and Kotlin cannot smart-cast
      // a mutable property after a null check.
      val lazyLoading = this@HpCategoryWidgetResponse.lazyLoading
      if (lazyLoading == null) {
        writeInt(0)
      } else {
        writeInt(1)
        lazyLoading.writeToParcel(dest, flags)
      }
      if (widgetData == null) {
        writeInt(0)
      } else {
        writeInt(1)
        widgetData.writeToParcel(this, flags)
      }
      writeString(bgColor)
      if (styling == null) writeInt(0)
      else {
        writeInt(1)
        styling.writeToParcel(this, flags)
      }
    }
  }

  companion object {
    const val TYPE: String = "CATEGORY_COLLECTION_V2"

    @JvmField
    val CREATOR: Parcelable.Creator<HpCategoryWidgetResponse> = Creator()
  }

  class Creator : Parcelable.Creator<HpCategoryWidgetResponse> {
    override fun createFromParcel(parcel: Parcel): HpCategoryWidgetResponse {
      return with(parcel) {
        val title = readString()
        val subtitle = readString()
        val eventMeta = if (readInt() == 0) null else {
          val size = readInt()
          LinkedHashMap<String, String>(size).apply {
            for (i in 0 until size) {
              put(readString()!!, readString()!!)
            }
          }
        }
        // Any nonzero value after a present flag is read as true.
        val disabled = if (readInt() == 0) null else readInt() != 0
        val items = if (readInt() == 0) null
        else {
          val length = readInt()
          // Each item is read in place by the item CREATOR, matching the inline writes. The list
          // is presized to the written length.
          ArrayList<HpCategoryWidgetItemResponse>(length).apply {
            for (i in 0 until length) {
              this.add(
                element = HpCategoryWidgetItemResponse.CREATOR.createFromParcel(
                  parcel
                )
              )
            }
          }
        }
        val viewType = readString()
        // The tail is read in the same order it was written: lazyLoading, widgetData, bgColor,
        // then styling. Each of these except bgColor is guarded by its flag.
        val lazyLoading =
          if (parcel.readInt() == 0) null else parcelableCreator<LazyLoading>().createFromParcel(parcel)
        val widgetData = if (parcel.readInt() == 0) null else WidgetData.CREATOR.createFromParcel(this)
        val bgColor = readString()

        val cStyle = if (readInt() == 0) null else CustomStyling.CREATOR.createFromParcel(parcel)
        HpCategoryWidgetResponse(
          title,
          subtitle,
          eventMeta,
          disabled,
          items,
          viewType,
          lazyLoading,
          widgetData,
          bgColor,
          cStyle
        )
      }
    }

    override fun newArray(size: Int): Array<HpCategoryWidgetResponse?> {
      return arrayOfNulls(size)
    }
  }
}
