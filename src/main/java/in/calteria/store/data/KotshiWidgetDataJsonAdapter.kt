/*
 * Converts JSON objects to and from WidgetData with Moshi, and treats a JSON null as a null
 * WidgetData. Each adapter instance builds one delegate adapter per nested type and a fixed list
 * of key names. fromJson matches each key against that list by index and reads the value into a
 * local. It then builds WidgetData from the first four values and copies in the other eight only
 * where the JSON supplied them. toJson writes the same twelve keys back in the same order.
 */
package `in`.calteria.store.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.home.http.CustomStyling
import se.ansman.kotshi.KotshiUtils.nextFloat
import se.ansman.kotshi.NamedJsonAdapter

class KotshiWidgetDataJsonAdapter(
    moshi: Moshi
) : NamedJsonAdapter<WidgetData>("KotshiJsonAdapter(WidgetData)") {
  /**
   * The delegate adapters are created once, when this adapter is built, and are reused on every
   * read and write.
   */
  private val actionButtonAdapter: JsonAdapter<ActionButton> =
      moshi.adapter(ActionButton::class.java, setOf(), "actionButton")

  /**
   * The element type is the boxed Integer, so Moshi resolves this as a list of Integer values.
   */
  private val itemsPerRowAdapter: JsonAdapter<List<Int>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Integer::class.javaObjectType), setOf(),
          "itemsPerRow")

  private val itemStylingAdapter: JsonAdapter<CustomStyling?> =
      moshi.adapter(CustomStyling::class.java, setOf(), "itemStyling")

  private val scrollerDataAdapter: JsonAdapter<ScrollerData?> =
      moshi.adapter(ScrollerData::class.java, setOf(), "scrollerData")

  private val autoScrollAdapter: JsonAdapter<AutoScrollData?> =
      moshi.adapter(AutoScrollData::class.java, setOf(), "autoScroll")

  /**
   * selectName returns a key's position in this list, and the when branches below depend on that
   * order, so adding or moving a key means renumbering the branches.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of(
          "actionButton",
          "numberOfRows",
          "showThumbnails",
          "showVariantInfo",
          "widgetName",
          "scrollBehaviour",
          "itemsPerRow",
          "itemStyling",
          "scrollerData",
          "autoScroll",
          "gridType",
          "aspectRatio"
      )

  override fun fromJson(reader: JsonReader): WidgetData? {
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull<WidgetData>()
    }
    reader.beginObject()
    var actionButton: ActionButton? = null
    var numberOfRows: Int? = null
    var showThumbnails: Boolean? = null
    var showVariantInfo: Boolean? = null
    var widgetName: String? = null
    // The _isSet flags record that a key was present, separately from its value, so the copy below
    // can tell an absent key from one given explicitly.
    var widgetName_isSet = false
    var scrollBehaviour: String? = null
    var scrollBehaviour_isSet = false
    var itemsPerRow: List<Int>? = null
    var itemStyling: CustomStyling? = null
    var itemStyling_isSet = false
    var scrollerData: ScrollerData? = null
    var autoScroll: AutoScrollData? = null
    // 0.0f is only a placeholder: it reaches the result only when gridType_isSet is true, which
    // happens only after a real number has been read.
    var gridType = 0.0f
    var gridType_isSet = false
    var aspectRatio = 0.0f
    var aspectRatio_isSet = false
    // A repeated key overwrites the earlier local, so the last occurrence in the object wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          actionButton = actionButtonAdapter.fromJson(reader)
        }
        1 -> {
          // A JSON null for this field is consumed and ignored, so the local stays null and the
          // constructor receives null.
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            numberOfRows = reader.nextInt()
          }
        }
        2 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            showThumbnails = reader.nextBoolean()
          }
        }
        3 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            showVariantInfo = reader.nextBoolean()
          }
        }
        4 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            widgetName = reader.nextString()
          }
          // The flag is set even when the value was null, so {"widgetName": null} gives a null
          // widgetName rather than the default; scrollBehaviour and itemStyling follow the same
          // rule.
          widgetName_isSet = true
        }
        5 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            scrollBehaviour = reader.nextString()
          }
          scrollBehaviour_isSet = true
        }
        6 -> {
          // A null result, for example from a JSON null, falls back to the default in the copy
          // below through the elvis operator; scrollerData and autoScroll do the same.
          itemsPerRow = itemsPerRowAdapter.fromJson(reader)
        }
        7 -> {
          itemStyling = itemStylingAdapter.fromJson(reader)
          itemStyling_isSet = true
        }
        8 -> {
          scrollerData = scrollerDataAdapter.fromJson(reader)
        }
        9 -> {
          autoScroll = autoScrollAdapter.fromJson(reader)
        }
        10 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            gridType = reader.nextFloat()
            // The flag is set only for a non-null number. With {"gridType": null, "aspectRatio":
            // 1.5}, gridType keeps the default and aspectRatio becomes 1.5.
            gridType_isSet = true
          }
        }
        11 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            aspectRatio = reader.nextFloat()
            aspectRatio_isSet = true
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only the first four properties go through the constructor call. The remaining eight are
    // applied afterwards through copy.
    var result = WidgetData(
        actionButton,
        numberOfRows,
        showThumbnails,
        showVariantInfo)
    // Fields that were absent (or null for the adapter-read ones) keep the constructor defaults.
    return result.copy(
        widgetName = if (widgetName_isSet) widgetName else result.widgetName,
        scrollBehaviour = if (scrollBehaviour_isSet) scrollBehaviour else result.scrollBehaviour,
        itemsPerRow = itemsPerRow ?: result.itemsPerRow,
        itemStyling = if (itemStyling_isSet) itemStyling else result.itemStyling,
        scrollerData = scrollerData ?: result.scrollerData,
        autoScroll = autoScroll ?: result.autoScroll,
        gridType = if (gridType_isSet) gridType else result.gridType,
        aspectRatio = if (aspectRatio_isSet) aspectRatio else result.aspectRatio)
  }

  override fun toJson(writer: JsonWriter, value: WidgetData?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    // Every key is written even when its value is null. Whether that null actually appears in the
    // output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("actionButton")
    actionButtonAdapter.toJson(writer, value.actionButton)
    writer.name("numberOfRows")
    writer.value(value.numberOfRows)
    writer.name("showThumbnails")
    writer.value(value.showThumbnails)
    writer.name("showVariantInfo")
    writer.value(value.showVariantInfo)
    writer.name("widgetName")
    writer.value(value.widgetName)
    writer.name("scrollBehaviour")
    writer.value(value.scrollBehaviour)
    writer.name("itemsPerRow")
    itemsPerRowAdapter.toJson(writer, value.itemsPerRow)
    writer.name("itemStyling")
    itemStylingAdapter.toJson(writer, value.itemStyling)
    writer.name("scrollerData")
    scrollerDataAdapter.toJson(writer, value.scrollerData)
    writer.name("autoScroll")
    autoScrollAdapter.toJson(writer, value.autoScroll)
    writer.name("gridType")
    writer.value(value.gridType)
    writer.name("aspectRatio")
    writer.value(value.aspectRatio)
    writer.endObject()
  }
}
