/*
 * Reads and writes a MediaMatrixWidget as a JSON object through Moshi, with fromJson and toJson as
 * the two directions. Nested values (event metadata map, styling, widget data and the item list)
 * go to Moshi adapters looked up once in init, while the string and boolean are read inline.
 * fromJson fills one local per key and then rejects the object if widgetData or items is still
 * null. toJson delegates to writeWidget, which emits the same six keys the reader accepts.
 */
package json.adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.core.model.MediaMatrixItem
import `in`.core.model.MediaMatrixWidget
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.store.data.WidgetData
import java.io.IOException
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class MediaMatrixWidgetJsonAdapter(moshi: Moshi) : NamedJsonAdapter<MediaMatrixWidget>("KotshiJsonAdapter(MediaMatrixWidget)") {
  val eventMetaAdapter: JsonAdapter<Map<String, String>?>

  val stylingAdapter: JsonAdapter<CustomStyling?>

  val widgetDataAdapter: JsonAdapter<WidgetData>

  val itemsAdapter: JsonAdapter<List<MediaMatrixItem>>

  /**
   * The position of a name in this list is the index selectName returns, so the when branches in
   * fromJson depend on this order. For example, the key "styling" yields 3 and goes to
   * stylingAdapter, so reordering the names without the branches would route values to the wrong
   * field.
   */
  val options: JsonReader.Options = JsonReader.Options.of("eventMeta", "viewTypeForBaseAdapter",
      "disabled", "styling", "widgetData", "items")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): MediaMatrixWidget? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<MediaMatrixWidget>()
    }
    reader.beginObject()
    var eventMeta:Map<String, String>?=null
    var viewTypeForBaseAdapter:String?=null
    var disabled:Boolean?=null
    var styling:CustomStyling?=null
    var widgetData:WidgetData?=null
    var items:List<MediaMatrixItem>?=null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          eventMeta = eventMetaAdapter.fromJson(reader)
        }
        1 -> {
          // An explicit JSON null is consumed and leaves the field null, the same as an absent
          // key.
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            viewTypeForBaseAdapter = reader.nextString()
          }
        }
        2 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            disabled = reader.nextBoolean()
          }
        }
        3 -> {
          styling = stylingAdapter.fromJson(reader)
        }
        4 -> {
          widgetData = widgetDataAdapter.fromJson(reader)
        }
        5 -> {
          items = itemsAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both required fields are checked before throwing, so one JsonDataException names every
    // missing one. A key absent from the object, or a value its adapter reads as null, counts as
    // missing.
    var exception: StringBuilder? = null
    if (widgetData == null) {
      exception = exception.appendNullableError("widgetData")
    }
    if (items == null) {
      exception = exception.appendNullableError("items")
    }
    // reader.path is taken after endObject, so the message points at where this object sits in the
    // enclosing document.
    if (exception != null) throw JsonDataException(
        exception.append(" (at path ").append(reader.path).append(')').toString())
    // The !! cannot fail here, because the check above threw if either value was null.
    return MediaMatrixWidget(eventMeta = eventMeta, viewTypeForBaseAdapter = viewTypeForBaseAdapter, disabled = disabled, styling = styling, widgetData = widgetData!!, items = items!!)
  }

  @Throws(IOException::class)
  fun writeWidget(writer: JsonWriter, widget: MediaMatrixWidget?): Unit {
    // A null widget is written as JSON null, so the adapter also serves nullable positions.
    if (widget == null) {
      writer.nullValue()
      return
    }
    // Every key is written even when its value is null; Moshi keeps a null entry only when the
    // writer's serializeNulls is on and otherwise drops the name.
    writer.beginObject()
    writer.name("eventMeta")
    eventMetaAdapter.toJson(writer, widget.eventMeta)
    writer.name("viewTypeForBaseAdapter")
    writer.value(widget.viewTypeForBaseAdapter)
    writer.name("disabled")
    writer.value(widget.disabled)
    writer.name("styling")
    stylingAdapter.toJson(writer, widget.styling)
    writer.name("widgetData")
    widgetDataAdapter.toJson(writer, widget.widgetData)
    writer.name("items")
    itemsAdapter.toJson(writer, widget.items)
    writer.endObject()
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: MediaMatrixWidget?): Unit = writeWidget(writer, value)

  /**
   * Adapters are resolved once per instance and reused for every read and write. The map and list
   * need parameterized types, because class literals alone would lose their String and
   * MediaMatrixItem type arguments.
   */
  init {
    val type = Types.newParameterizedType(Map::class.java, String::class.java, String::class.java)
    val emptySet = emptySet<Annotation>()
    this.eventMetaAdapter = moshi.adapter(type, emptySet, "eventMeta")
    val emptySet1 = emptySet<Annotation>()
    this.stylingAdapter = moshi.adapter(CustomStyling::class.java, emptySet1, "styling")
    val type2 = WidgetData::class.java
    val emptySet2 = emptySet<Annotation>()
    this.widgetDataAdapter = moshi.adapter(type2, emptySet2, "widgetData")
    val rawType = List::class.java
    val typeArguments = Types.newParameterizedType(rawType, MediaMatrixItem::class.java)
    val emptySet3 = emptySet<Annotation>()
    this.itemsAdapter = moshi.adapter(typeArguments, emptySet3, "items")
  }
}
