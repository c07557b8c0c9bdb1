/*
 * Home-screen widget model holding a licence number plus the shared widget fields, filled by Moshi
 * from the JSON keys licenseNo, disable and type, and passed between components as a Parcelable.
 * writeToParcel and createFromParcel must handle fields in the same order: licence, disabled, view
 * type, eventMeta, styling. Each nullable field except the view-type string is preceded by an int
 * flag, 0 for null and 1 for present.
 */
package `in`.core.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidget
import java.util.LinkedHashMap

data class FSSAI(
  @Json(name = "licenseNo") val fssai: String,
  @Json(name = "disable") override val disabled: Boolean?,
  @Json(name = "type") override var viewTypeForBaseAdapter: String? = null,
  override val eventMeta: Map<String, String>? = null,
  override val styling: CustomStyling? = null
) : HomeScreenWidget, Parcelable {
  /**
   * Falls back to a CustomStyling with all five arguments null, so callers of styling() never get
   * null.
   */
  override fun styling(): CustomStyling = styling ?: CustomStyling(
      null,
      null,
      null,
      null,
      null
    )

  companion object CREATOR : Parcelable.Creator<FSSAI> {
    override fun createFromParcel(parcel: Parcel): FSSAI {
      // The licence string is read with !! because the non-null fssai property is always written
      // first.
      return FSSAI(
          parcel.readString()!!,
          if (parcel.readInt() == 0) null else parcel.readInt() != 0,
          parcel.readString(),
          if (parcel.readInt() == 0) null else run {
            // Rebuilds eventMeta from a size followed by that many key/value string pairs; the
            // LinkedHashMap keeps the order the entries were written in.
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

    override fun newArray(size: Int): Array<FSSAI?> {
      return arrayOfNulls(size)
    }

    // Returns a copy with only styling replaced; being declared in the companion, it is callable
    // where CREATOR is in scope or imported.
    fun FSSAI.withStyling(customStyling: CustomStyling): FSSAI =
      copy(styling = customStyling)
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(fssai)
    // disabled takes two ints when present, e.g. true is written as 1, 1 and null as a single 0,
    // matching the nested readInt calls in createFromParcel.
    out.writeInt(if (this.disabled == null) 0 else 1)
    if (this.disabled != null) {
      out.writeInt(if (disabled) 1 else 0)
    }
    out.writeString(viewTypeForBaseAdapter)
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
