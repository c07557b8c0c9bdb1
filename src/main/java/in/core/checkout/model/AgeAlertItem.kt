/*
 * Models an age alert entry as a home-screen widget. Kotlin defaults make the view type AGE_ALERT,
 * disabled false and event metadata null when the constructor is called without them. The parcel
 * layout starts with the nested AgeAlertItemData, then writes each nullable field behind an int
 * presence flag. createFromParcel consumes them in the identical order.
 */
package `in`.core.checkout.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidget

data class AgeAlertItem(
  @Json(name = "data")
  val data: AgeAlertItemData,
  @Json(name = "disable")
  override val disabled: Boolean? = false,
  @Json(name = "type")
  override var viewTypeForBaseAdapter: String? = "AGE_ALERT",
  override val eventMeta: Map<String, String>? = null,
  override val styling: CustomStyling?,
) : HomeScreenWidget, Parcelable {

  override fun styling(): CustomStyling {
    // Without styling, an all-null CustomStyling is returned, so callers never receive null.
    // Unlike the blocker widget, no default padding is applied.
    return this.styling ?: CustomStyling(null, null, null, null, null)
  }

  override fun describeContents(): Int {
    return 0
  }

  // Nullable values are preceded by a flag: 0 for null, 1 for present
  override fun writeToParcel(out: Parcel, flags: Int) {
    // The nested data comes first, so AgeAlertItemData's own parcel format decides where the flag
    // for disabled begins.
    this.data.writeToParcel(out, flags)
    if (this.disabled == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(if (this.disabled) 1 else 0)
    }

    out.writeString(this.viewTypeForBaseAdapter)
    if (this.eventMeta == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      // Entries follow the size as key and value string pairs.
      out.writeInt(this.eventMeta.size)
      this.eventMeta.entries.forEach {
        out.writeString(it.key)
        out.writeString(it.value)
      }
    }

    if (this.styling == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      this.styling.writeToParcel(out, flags)
    }
  }

  companion object CREATOR : Parcelable.Creator<AgeAlertItem> {
    override fun createFromParcel(parcel: Parcel): AgeAlertItem {
      val data = AgeAlertItemData.CREATOR.createFromParcel(parcel)
      val disabledVal = parcel.readInt()
      // The flag is read before the value: 0 means null and skips the second read; otherwise a
      // nonzero second int means true.
      val disabled = if (disabledVal == 0) null else parcel.readInt() != 0
      val viewTypeForBaseAdapter = parcel.readString()
      val eventMetaExists = parcel.readInt()
      val eventMeta = if (eventMetaExists != 0) {
        // The next n pairs are each a key and then a value, mirroring the write loop.
        val n = parcel.readInt()
        val eventMetaMap = LinkedHashMap<String?, String?>(n)

        repeat(n) {
          val k = parcel.readString()

          val v = parcel.readString()
          eventMetaMap.put(k, v)
        }

        eventMetaMap as Map<String, String>
      } else {
        null
      }

      val stylingExists = parcel.readInt()
      val styling = if (stylingExists != 0) CustomStyling.CREATOR.createFromParcel(parcel) else null
      // Arguments are passed by position in constructor order, so disabled takes the value read
      // here, including null, rather than the default false.
      return AgeAlertItem(data, disabled, viewTypeForBaseAdapter, eventMeta, styling)
    }

    override fun newArray(size: Int): Array<AgeAlertItem?> {
      return arrayOfNulls(size)
    }
  }
}
