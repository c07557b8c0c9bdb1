/*
 * Wraps AddressVerificationBlockerData as a home-screen widget that Moshi reads from JSON and that
 * can be parcelled. In the parcel, each nullable field other than the two strings is preceded by
 * an int presence flag. createFromParcel reads the same flags in the same sequence, so the two
 * methods must change together. styling() passes the widget's own styling to
 * AppHelpers.withDefaultPadding along with a fallback whose spacing is 16 on all four values.
 */
package `in`.core.checkout.model

import android.os.Parcel
import android.os.Parcelable
import com.calteria.utils.AppHelpers
import com.squareup.moshi.Json
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidget
import `in`.calteria.home.http.SpacingStruct

data class AddressVerificationBlockerWidget(
  @Json(name = "id")
  val widgetId: String?,
  @Json(name = "version")
  val version: Int?,
  @Json(name = "data")
  val data: AddressVerificationBlockerData,
  @Json(name = "type")
  override var viewTypeForBaseAdapter: String?,
  @Json(name = "event_meta")
  override val eventMeta: Map<String, String>?,
  override val disabled: Boolean?,
  override val styling: CustomStyling?
) : Parcelable, HomeScreenWidget {

  override fun describeContents(): Int {
    return 0
  }

  // Nullable values are preceded by a flag: 0 for null, 1 for present
  override fun writeToParcel(out: Parcel, flags: Int) {
    // writeString accepts null, so the id and the view type need no separate flag.
    out.writeString(this.widgetId)
    if (this.version == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(this.version)
    }

    this.data.writeToParcel(out, flags)
    out.writeString(this.viewTypeForBaseAdapter)
    if (this.eventMeta == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      // The map is stored as its size, then alternating key and value strings in the map's
      // iteration order.
      out.writeInt(this.eventMeta.size)
      this.eventMeta.entries.forEach {
        out.writeString(it.key)
        out.writeString(it.value)
      }
    }

    if (this.disabled == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      // The boolean goes out as an int after its flag: true becomes 1 and false becomes 0.
      out.writeInt(if (this.disabled) 1 else 0)
    }

    if (this.styling == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      this.styling.writeToParcel(out, flags)
    }
  }

  override fun styling(): CustomStyling {
    return AppHelpers
      .withDefaultPadding(this.styling, CustomStyling(
        SpacingStruct(16, 16, 16, 16), null,
        null, null, null
      ))
  }

  companion object CREATOR : Parcelable.Creator<AddressVerificationBlockerWidget> {
    override fun createFromParcel(parcel: Parcel): AddressVerificationBlockerWidget {
      val widgetId = parcel.readString()
      val versionCode = parcel.readInt()
      // A flag of 0 means no version follows. Otherwise the next int is the version; for example,
      // 1 then 7 gives version 7.
      val version = if (versionCode == 0) null else parcel.readInt()
      val data = AddressVerificationBlockerData.CREATOR.createFromParcel(parcel)
      val viewTypeForBaseAdapter = parcel.readString()
      val eventMetaExists = parcel.readInt()
      val eventMeta = if (eventMetaExists != 0) {
        val value = parcel.readInt()
        // LinkedHashMap keeps the entries in the order they were written. Each repeat reads one
        // key, then one value.
        val eventMetaMap = LinkedHashMap<String?, String?>(value)

        repeat(value) {
          eventMetaMap.put(parcel.readString(), parcel.readString())
        }

        eventMetaMap as Map<String, String>
      } else {
        null
      }

      val disabledVal = parcel.readInt()
      // The pair 1,1 reads as true, 1,0 reads as false, and a lone 0 reads as null.
      val disabled = if (disabledVal == 0) null else parcel.readInt() != 0
      val stylingExists = parcel.readInt()
      val styling = if (stylingExists != 0) CustomStyling.CREATOR.createFromParcel(parcel) else null
      return AddressVerificationBlockerWidget(widgetId, version, data, viewTypeForBaseAdapter, eventMeta, disabled, styling)
    }

    override fun newArray(size: Int): Array<AddressVerificationBlockerWidget?> {
      return arrayOfNulls(size)
    }
  }
}
