/*
 * Models an offers widget on the home screen, read from JSON with the field names given in the
 * Json annotations, and passed through Android Parcels in a hand-written layout. writeToParcel
 * writes the fields in a fixed order, and CREATOR.createFromParcel reads them back in that same
 * order. Each nullable field except action is preceded by an int flag, where 0 means null and 1
 * means a value follows. The nested data field uses CalteriaOfferWidgetData's own parcel code.
 */
package `in`.calteria.home.http

import android.os.Parcel
import android.os.Parcelable

import com.calteria.utils.AppHelpers
import com.squareup.moshi.Json

import `in`.core.welvozo.intefaces.VersionedWidgetInterface
import `in`.calteria.home.action.HomeScreenAction

data class CalteriaOfferWidget(@Json(name = "id")
                            val widgetId: String,
                            override val disabled: Boolean?,
                            @Json(name = "type")
                            override var viewTypeForBaseAdapter: String?,
                            override val version: Int?,
                            val data: CalteriaOfferWidgetData,
                            val action: HomeScreenAction?,
                            @Json(name = "event_meta")
                            override val eventMeta: Map<String, String>?,
                            override val styling: CustomStyling?) : HomeScreenWidget, VersionedWidgetInterface, Parcelable {

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<CalteriaOfferWidget> = object : Parcelable.Creator<CalteriaOfferWidget> {
      override fun newArray(size: Int): Array<CalteriaOfferWidget?> = arrayOfNulls(size)

      // Argument order here must match the write order in writeToParcel. If one side changes
      // without the other, every later field is read from the wrong bytes.
      override fun createFromParcel(source: Parcel): CalteriaOfferWidget = CalteriaOfferWidget(
          source.readString()!!,
          source.readInt().takeIf { it != 0 }?.let { source.readInt() != 0 },
          source.readString(),
          source.readInt().takeIf { it != 0 }?.let { source.readInt() },
          CalteriaOfferWidgetData.CREATOR.createFromParcel(source),
          source.readParcelable(CalteriaOfferWidget::class.java.classLoader),
          source.readInt().takeIf { it != 0 }?.let {
            // Example: a two-entry map is written as the ints 1 and 2, followed by key, value,
            // key, value.
            val size = source.readInt()
            LinkedHashMap<String, String>(size).also { result ->
              for (i in 0 until size) {
                // The !! throws if the parcel holds a null string at a key or value slot.
                result[source.readString()!!] = source.readString()!!
              }
            }
          },
          source.readInt().takeIf { it != 0 }?.let {
            CustomStyling.CREATOR.createFromParcel(source)
          }
      )
    }

    const val TYPE = "OFFERS_2"
  }

  /**
   * The default handed to mergeStyling has spacing 16 on every side.
   */
  override fun styling(): CustomStyling =
      AppHelpers.mergeStyling(styling, CustomStyling(SpacingStruct(16, 16, 16, 16), null, null, null, null))

  override fun describeContents(): Int = 0

  override fun enabled(): Boolean = super.enabled()

  override val enabled: Boolean
    get() = super.enabled
  override val id: String?
    get() = super.id

  override fun hashKey(): String = super.hashKey()

  override fun type(): ComponentType = super.type()
  /**
   * Reports -1 when no version was received.
   */
  override fun version() = version ?: -1
  /**
   * Serializes this widget back to JSON through the home-screen widget adapter.
   */
  override fun widget(): String = HomeScreenWidgetsTypeAdapter().toJson(this)
  override fun widgetId(): String = widgetId

  override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
    writeString(widgetId)
    // Presence flag: 0 alone for null, or 1 followed by 1 or 0 for the Boolean value.
    if (disabled == null) {
      writeInt(0)
    } else {
      writeInt(1)
      writeInt(if (this@CalteriaOfferWidget.disabled) 1 else 0)
    }
    writeString(viewTypeForBaseAdapter)
    if (version == null) {
      writeInt(0)
    } else {
      writeInt(1)
      writeInt(this@CalteriaOfferWidget.version)
    }
    data.writeToParcel(this, flags)
    // writeParcelable records the class along with the object, which is how readParcelable
    // recreates action with this class loader. Because of this, action needs no separate flag.
    writeParcelable(action, flags)
    if (eventMeta == null) {
      writeInt(0)
    } else {
      writeInt(1)
      writeInt(eventMeta.size)
      eventMeta.entries.forEach {
        writeString(it.key)
        writeString(it.value)
      }
    }
    if (styling == null) {
      writeInt(0)
    } else {
      writeInt(1)
      // Read back through CustomStyling.CREATOR after the flag.
      styling.writeToParcel(this, flags)
    }
  }
}
