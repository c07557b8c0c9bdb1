/*
 * Holds the header shown above a popular-stores section, with a required title, subtitle and icon
 * plus optional event metadata. The CREATOR reads fields in the same order writeToParcel writes
 * them: three strings, a marker-prefixed map, then the type string.
 */
package `in`.calteria.home.http

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import `in`.calteria.home.widgets.popular.interfaces.PopularStoreHeaderInfo

/**
 * Unlike the past-orders widget, it carries no disabled flag, lazy loading or styling, so none of
 * these is parcelled.
 */
data class PopularStoreHeaderWidget(
  val title: String,
  val subtitle: String,
  val icon: String,
  @Json(name = "eventMeta")
  override val eventMeta: Map<String, String>? = null,
  @Json(name = "type")
  override var viewTypeForBaseAdapter: String? = TYPE
) : Parcelable, PopularStoreHeaderInfo {
  companion object {
    const val TYPE = "POPULAR_ORDERS_HEADER"
    @JvmField
    val CREATOR = object : Parcelable.Creator<PopularStoreHeaderWidget> {
      override fun createFromParcel(parcel: Parcel): PopularStoreHeaderWidget {
        return PopularStoreHeaderWidget(
          title = parcel.readString()!!,
          subtitle = parcel.readString()!!,
          icon = parcel.readString()!!,
          eventMeta = if (parcel.readInt() == 0) null else mutableMapOf<String?, String?>().apply {
            repeat(parcel.readInt()) {
              put(parcel.readString(), parcel.readString())
            }
          } as Map<String, String>,
          viewTypeForBaseAdapter = parcel.readString()
        )
      }

      override fun newArray(size: Int): Array<PopularStoreHeaderWidget?> {
        return arrayOfNulls(size)
      }
    }
  }

  override fun describeContents() = 0

  /**
   * Always reports enabled, since the class holds no flag that could turn it off.
   */
  override fun enabled() = true

  override fun title() = title

  override fun subtitle() = subtitle

  override fun icon() = icon

  /**
   * A new, fully null CustomStyling is built on every call.
   */
  override fun styling(): CustomStyling {
    return CustomStyling(null, null, null, null, null)
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(title)
    out.writeString(subtitle)
    out.writeString(icon)
    // A null map writes a single 0, which the reader takes as absent.
    if (eventMeta == null) out.writeInt(0) else {
      out.writeInt(1)
      out.writeInt(eventMeta.size)
      eventMeta.forEach {
        out.writeString(it.key)
        out.writeString(it.value)
      }
    }
    out.writeString(viewTypeForBaseAdapter)
  }
}
