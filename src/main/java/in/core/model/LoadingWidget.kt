/*
 * Home-screen widget model carrying only the shared fields (view type, disabled flag, eventMeta,
 * styling), filled by Moshi with disable as the JSON key and sent between components as a
 * Parcelable. Its parcel order is view type, disabled, eventMeta, styling, which differs from
 * FSSAI, so each class can read back only what it wrote itself.
 */
package `in`.core.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidget
import java.util.LinkedHashMap

data class LoadingWidget(
  override var viewTypeForBaseAdapter: String? = null,
  @Json(name = "disable") override val disabled: Boolean?,
  override val eventMeta: Map<String, String>? = null,
  override val styling: CustomStyling? = null
) : HomeScreenWidget, Parcelable {
  /**
   * Same all-null CustomStyling fallback as FSSAI, so styling() never returns null.
   */
  override fun styling(): CustomStyling = styling ?: CustomStyling(
      null,
      null,
      null,
      null,
      null
    )

  companion object CREATOR : Parcelable.Creator<LoadingWidget> {
    override fun createFromParcel(parcel: Parcel): LoadingWidget {
      return LoadingWidget(
          parcel.readString(),
          if (parcel.readInt() == 0) null else parcel.readInt() != 0,
          if (parcel.readInt() == 0) null else run {
            // Reads size-prefixed key/value pairs; an empty map is written as flag 1 and size 0,
            // so it comes back empty rather than null.
            var size = parcel.readInt()
            var i = 0
            val map = LinkedHashMap<String?, String?>(size)
            while (i != size) {
              var key: String?
              var value: String?
              key = parcel.readString()
              value = parcel.readString()
              map[key] = value
              ++i
            }
            map as Map<String, String>
          },
          if (parcel.readInt() == 0) null else CustomStyling.CREATOR.createFromParcel(parcel)
      )
    }

    override fun newArray(size: Int): Array<LoadingWidget?> {
      return arrayOfNulls(size)
    }
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(viewTypeForBaseAdapter)
    // The presence flag comes first; the value int follows only when disabled is non-null, and
    // createFromParcel reads it only after a flag of 1.
    out.writeInt(if (this.disabled == null) 0 else 1)
    if (this.disabled != null) {
      out.writeInt(if (disabled) 1 else 0)
    }
    out.writeInt(if (eventMeta == null) 0 else 1)
    if (eventMeta != null) {
      out.writeInt(eventMeta.size)
      for (item in eventMeta.entries) {

        out.writeString(item.key)

        out.writeString(item.value)
      }
    }
    out.writeInt(if (styling == null) 0 else 1)
    if (styling != null) {
      styling.writeToParcel(out, flags)
    }
  }

  override fun describeContents(): Int {
    return 0
  }
}
