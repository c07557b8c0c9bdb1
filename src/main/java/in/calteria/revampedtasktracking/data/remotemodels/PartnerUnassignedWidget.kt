/*
 * Holds a widget payload decoded from JSON through the Moshi field names, and answers the
 * PartnerUnassignedWidgetInfo accessors by reading its nested data. It also writes itself to a
 * Parcel and reads itself back. writeToParcel and CREATOR.createFromParcel must handle fields in
 * the same order. Each nullable field is preceded by an int flag, 0 for absent and 1 for present.
 * Reordering or adding a field needs matching edits on both sides, or every later read shifts.
 */
package `in`.calteria.revampedtasktracking.data.remotemodels

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import `in`.core.welvozo.intefaces.VersionedWidgetInterface
import `in`.calteria.extensions.spannedText
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidgetsTypeAdapter
import `in`.calteria.revampedtasktracking.interfaces.PartnerUnassignedWidgetInfo

data class PartnerUnassignedWidget(
  @Json(name = "id") val widgetId: String,
  @Json(name = "type") override val viewTypeForBaseAdapter: String?,
  @Json(name = "event_meta")override val eventMeta: Map<String, String>?,
  override val disabled: Boolean?,
  override val styling: CustomStyling?,
  val data: PartnerUnassignedWidgetData,
  override val version: Int?,
): PartnerUnassignedWidgetInfo, Parcelable, VersionedWidgetInterface {

  override fun imageUrl() = data.imageUrl

  /**
   * A null styling yields a CustomStyling built from five nulls, so callers always get an object
   * rather than null.
   */
  override fun styling() = styling ?: CustomStyling(null, null, null, null, null)

  /**
   * When subtitle is null, both the text and the span passed to spannedText are null.
   */
  override fun subtitle() = data.subtitle?.text.spannedText(data.subtitle?.span)

  override fun title() = data.title?.text.spannedText(data.title?.span)

  /**
   * A missing version reads as 0.
   */
  override fun version(): Int = version ?: 0

  /**
   * Serialises this widget back to JSON, using a new HomeScreenWidgetsTypeAdapter on each call.
   */
  override fun widget(): String = HomeScreenWidgetsTypeAdapter().toJson(this)

  override fun widgetId(): String = widgetId

  companion object {
    const val TYPE = "PARTNER_UNASSIGNED"

    @JvmField
    val CREATOR = object : Parcelable.Creator<PartnerUnassignedWidget> {
      @Suppress("UNCHECKED_CAST")
      override fun createFromParcel(parcel: Parcel) = PartnerUnassignedWidget(
        parcel.readString()!!,
        parcel.readString(),
        parcel.run { if (readInt() == 0) null else mutableMapOf<String?, String?>().run { repeat(readInt()) { put(readString(), readString()) }; this } as Map<String, String> },
        parcel.run { if (readInt() == 0) null else readInt() != 0 },
        parcel.run { if (readInt() == 0) null else CustomStyling.CREATOR.createFromParcel(this) },
        PartnerUnassignedWidgetData.CREATOR.createFromParcel(parcel),
        parcel.run { if (readInt() == 0) null else readInt() },
      )
      override fun newArray(size: Int) = arrayOfNulls<PartnerUnassignedWidget>(size)
    }
  }

  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) = out.run {
    writeString(widgetId)
    writeString(viewTypeForBaseAdapter)
    if (eventMeta == null) writeInt(0) else {
      writeInt(1)
      writeInt(eventMeta.size)
      // Pairs are written key first, then value, matching the read order in createFromParcel.
      eventMeta.forEach { (key: String, v: String) -> writeString(key); writeString(v)}
    }
    if (disabled == null) writeInt(0) else {
      writeInt(1)
      writeInt(if (disabled) 1 else 0)
    }
    if (styling == null) writeInt(0) else {
      writeInt(1)
      styling.writeToParcel(out, flags)
    }
    // data is non-null, so it is written without a flag, and it must stay between styling and
    // version.
    data.writeToParcel(out, flags)
    if (version == null) writeInt(0) else {
      writeInt(1)
      writeInt(version)
    }
  }
}
