/*
 * Holds a home-screen widget whose id, version, SafetyInfo payload, flags, type, event metadata
 * and styling are bound from JSON keys through Moshi and can travel in an Android Parcel.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in the same order. Each
 * nullable field is preceded by an int presence flag, where 0 means null. The accessor methods
 * fill in defaults for absent values.
 */
package `in`.calteria.home.http

import android.os.Parcel
import android.os.Parcelable
import com.calteria.components.postorder.SafetyInfo
import com.squareup.moshi.Json
import `in`.core.welvozo.intefaces.VersionedWidgetInterface
import java.util.LinkedHashMap

data class GenericInfoCollapsibleWidget(
  @Json(name = "id") val widgetId: String,
  override val version: Int?,
  @Json(name = "data") val data: SafetyInfo,
  override val disabled: Boolean?,
  @Json(name = "type") override var viewTypeForBaseAdapter: String?,
  @Json(name = "event_meta") override val eventMeta: Map<String, String>?,
  override val styling: CustomStyling?

) : Parcelable, VersionedWidgetInterface, HomeScreenWidget {
  companion object {
    const val TYPE = "GENERIC_INFO_COLLAPSIBLE"

    @JvmField
    val CREATOR: Parcelable.Creator<GenericInfoCollapsibleWidget> = object : Parcelable.Creator<GenericInfoCollapsibleWidget> {
      override fun createFromParcel(parcel: Parcel): GenericInfoCollapsibleWidget {
        return GenericInfoCollapsibleWidget(
          widgetId = parcel.readString()!!,
          version = if (parcel.readInt() == 0) null else parcel.readInt(),
          data = SafetyInfo.CREATOR.createFromParcel(parcel),
          disabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
          viewTypeForBaseAdapter = parcel.readString(),
          eventMeta = if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            val map = LinkedHashMap<String, String>(size)
            // Reads size key-value string pairs, and the LinkedHashMap keeps the order in which
            // they were written.
            repeat(size) { map[parcel.readString()!!] = parcel.readString()!! }
            map
          },
          styling = if (parcel.readInt() == 0) null else CustomStyling.CREATOR.createFromParcel(parcel)
        )
      }

      override fun newArray(size: Int) = arrayOfNulls<GenericInfoCollapsibleWidget>(size)
    }
  }

  /**
   * With no styling, this returns a CustomStyling with all five arguments null instead of null.
   */
  override fun styling(): CustomStyling = this.styling ?: CustomStyling(null, null, null, null, null)

  override fun describeContents() = 0

  override fun widgetId(): String = this.widgetId

  override fun version(): Int = this.version ?: 0

  /**
   * Returns the JSON string that HomeScreenWidgetsTypeAdapter produces for this widget.
   */
  override fun widget(): String = HomeScreenWidgetsTypeAdapter().toJson(
    this
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(widgetId)
    if (version == null) parcel.writeInt(0) else {
      parcel.writeInt(1)
      parcel.writeInt(version)
    }
    // data is non-null, so it is written with no presence flag, matching the direct
    // SafetyInfo.CREATOR read.
    data.writeToParcel(parcel, flags)
    if (disabled == null) parcel.writeInt(0) else {
      parcel.writeInt(1)
      parcel.writeInt(if (disabled) 1 else 0)
    }
    parcel.writeString(viewTypeForBaseAdapter)
    if (eventMeta == null) parcel.writeInt(0) else {
      parcel.writeInt(1)
      parcel.writeInt(eventMeta.size)
      eventMeta.forEach { (k, v) -> parcel.writeString(k); parcel.writeString(v) }
    }
    if (styling == null) parcel.writeInt(0) else {
      parcel.writeInt(1)
      styling.writeToParcel(parcel, flags)
    }
  }
}
