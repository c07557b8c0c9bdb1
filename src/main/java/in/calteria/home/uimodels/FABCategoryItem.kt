/*
 * Holds one floating-action-button category entry (title, image, action, adapter view type and
 * event metadata) that Moshi fills from JSON and that can be passed between Android components as
 * a Parcelable. As a widget it always reports itself enabled and returns an all-null styling.
 * writeToParcel and CREATOR mirror each other field by field, so the write order and the read
 * order must change together.
 */
package `in`.calteria.home.uimodels

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.http.BaseCalteriaWidget
import `in`.calteria.home.http.CustomStyling

/**
 * this is the view model used to convert the
 * json response to data which is later
 * bound to views and other delegate adapters
 */
data class FABCategoryItem(
  @Json(name = "title")
  val title: String?,
  @Json(name = "imageUrl")
  val imageUrl: String?,
  @Json(name = "action")
  val action: HomeScreenAction?,
  @Json(name = "type")
  override val viewTypeForBaseAdapter: String? = TYPE,
  override val eventMeta: Map<String, String>? = null
) : Parcelable, BaseCalteriaWidget {
  override fun enabled(): Boolean {
    return true
  }

  override fun styling(): CustomStyling {
    return CustomStyling(null, null, null, null, null)
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(
    parcel: Parcel,
    i: Int
  ) {
    parcel.apply {
      writeString(title)
      writeString(imageUrl)
      // The action is written with its own Parcelable encoding and read back in createFromParcel
      // with this class's class loader.
      writeParcelable(action, i)
      writeString(viewTypeForBaseAdapter)
      // Event metadata is written as a presence flag, 0 for null, or 1 followed by the entry count
      // and each key and value string; for example {"a":"x"} becomes 1, 1, "a", "x".
      if (eventMeta == null) {
        writeInt(0)
      } else {
        writeInt(1)
        val it = eventMeta.entries
        writeInt(eventMeta.size)
        for (e in it) {
          writeString(e.key)
          writeString(e.value)
        }
      }
    }
  }

  companion object {
    /**
     * Default view type, used when the JSON has no "type" key.
     */
    const val TYPE = "FAB_CATEGORY_ITEM"

    @JvmField
    val CREATOR: Parcelable.Creator<FABCategoryItem> = object : Parcelable.Creator<FABCategoryItem> {
      override fun createFromParcel(parcel: Parcel): FABCategoryItem {
        return FABCategoryItem(
          title = parcel.readString(),
          imageUrl = parcel.readString(),
          action = parcel.readParcelable(FABCategoryItem::class.java.classLoader),
          viewTypeForBaseAdapter = parcel.readString(),
          eventMeta = if (parcel.readInt() == 0) {
            null
          } else {
            // The pairs are read back in written order into a map with nullable types, since
            // readString returns String?, and the map is then cast to the declared type.
            val capacity = parcel.readInt()
            val m = mutableMapOf<String?, String?>()
            for (i in 0 until capacity) {
              val k = parcel.readString()
              val v = parcel.readString()
              m[k] = v
            }
            m as Map<String, String>
          }
        )
      }

      override fun newArray(size: Int): Array<FABCategoryItem?> {
        return arrayOfNulls(size)
      }
    }
  }
}
