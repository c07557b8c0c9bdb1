/*
 * Reads and writes a ShimmerLoadingWidget as a JSON object through Moshi. Only layoutRes is
 * required, and only layoutRes and disabled go into the constructor. viewTypeForBaseAdapter,
 * eventMeta and styling are applied afterwards with copy, so a key that is left out keeps the
 * class default. The JSON key "disable" fills the disabled property, and writeWidget writes the
 * same five keys back.
 */
package json.adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.core.model.ShimmerLoadingWidget
import `in`.calteria.home.http.CustomStyling
import java.io.IOException
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class ShimmerLoadingWidgetJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ShimmerLoadingWidget>("KotshiJsonAdapter(ShimmerLoadingWidget)") {
  val eventMetaAdapter: JsonAdapter<Map<String, String>?>

  val stylingAdapter: JsonAdapter<CustomStyling?>

  val options: JsonReader.Options = JsonReader.Options.of("layoutRes", "viewTypeForBaseAdapter",
      "disable", "eventMeta", "styling")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): ShimmerLoadingWidget? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<ShimmerLoadingWidget>()
    }
    reader.beginObject()
    // layoutRes counts as set only when a non-null int is read, so an explicit null fails the
    // required check just as a missing key does.
    var layoutRes:Int?=null
    var isSetLayoutRes = false
    var viewTypeForBaseAdapter:String?=null
    var isSetViewTypeForBaseAdapter = false
    var disabled:Boolean?=null
    var eventMeta:Map<String, String>?=null
    var isSetEventMeta = false
    var styling:CustomStyling?=null
    var isSetStyling = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            layoutRes = reader.nextInt()
            isSetLayoutRes = true
          }
        }
        1 -> {
          // The flag is set before the null check. So {"viewTypeForBaseAdapter": null} overrides
          // the default with null, while omitting the key keeps the default.
          isSetViewTypeForBaseAdapter = true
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
          // eventMeta and styling follow the same rule: the key's presence decides, and whatever
          // the adapter returns, null included, replaces the default.
          isSetEventMeta = true
          eventMeta = eventMetaAdapter.fromJson(reader)
        }
        4 -> {
          isSetStyling = true
          styling = stylingAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var exception: StringBuilder? = null
    // Only layoutRes is checked, so missing optional keys never cause an exception.
    if (!isSetLayoutRes) {
      exception = exception.appendNullableError("layoutRes")
    }
    if (exception != null) throw JsonDataException(
        exception.append(" (at path ").append(reader.path).append(')').toString())
    // The !! is sound because the check above threw whenever isSetLayoutRes was false.
    var result = ShimmerLoadingWidget(disabled = disabled, layoutRes = layoutRes !!)
    result = result.copy(viewTypeForBaseAdapter = if (isSetViewTypeForBaseAdapter) viewTypeForBaseAdapter else result.viewTypeForBaseAdapter)
    result = result.copy(eventMeta = if (isSetEventMeta) eventMeta else result.eventMeta)
    result = result.copy(styling = if (isSetStyling) styling else result.styling)
    return result
  }

  @Throws(IOException::class)
  fun writeWidget(writer: JsonWriter, widget: ShimmerLoadingWidget?): Unit {
    if (widget == null) {
      writer.nullValue()
      return
    }
    // Keys match the names fromJson reads, including "disable" for the disabled property, so
    // written output parses back to the same values.
    writer.beginObject()
    writer.name("layoutRes")
    writer.value(widget.layoutRes)
    writer.name("viewTypeForBaseAdapter")
    writer.value(widget.viewTypeForBaseAdapter)
    writer.name("disable")
    writer.value(widget.disabled)
    writer.name("eventMeta")
    eventMetaAdapter.toJson(writer, widget.eventMeta)
    writer.name("styling")
    stylingAdapter.toJson(writer, widget.styling)
    writer.endObject()
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: ShimmerLoadingWidget?): Unit = writeWidget(writer, value)

  /**
   * Both nested adapters are looked up once here. The map needs a parameterized type so that Moshi
   * sees its String keys and values.
   */
  init {
    val rawType = Map::class.java
    val typeArguments = Types.newParameterizedType(rawType, String::class.java, String::class.java)
    val emptySet = emptySet<Annotation>()
    this.eventMetaAdapter = moshi.adapter(typeArguments, emptySet, "eventMeta")
    val type = CustomStyling::class.java
    val emptySet2 = emptySet<Annotation>()
    this.stylingAdapter = moshi.adapter(type, emptySet2, "styling")
  }
}
