/*
 * Serializes a FeedbackOptionWithoutComment using the same JSON shape as the option that carries a
 * comment. The keys are "data" for a nested FeedbackOptionData, "event_meta" for a string map,
 * "disable" for disabled and "type" for viewTypeForBaseAdapter. The two nested adapters are looked
 * up from Moshi when this adapter is built. fromJson demands data, constructs the object from it,
 * and copies over only the optional properties whose keys appeared. toJson emits the four keys in
 * that order.
 */
package `in`.calteria.feedback.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiFeedbackOptionWithoutCommentJsonAdapter(moshi: Moshi) : NamedJsonAdapter<FeedbackOptionWithoutComment>("KotshiJsonAdapter(FeedbackOptionWithoutComment)") {

  private val dataAdapter: JsonAdapter<FeedbackOptionData> = moshi.adapter(FeedbackOptionData::class.java, emptySet(), "data")

  /**
   * The parameterized type stands for java.util.Map<String, String>. A plain class object could
   * not carry the key and value types Moshi needs to find a map adapter.
   */
  private val eventMetaAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java, String::class.java), emptySet(), "eventMeta")

  /**
   * Each name's index is what selectName returns, so reordering this list without changing the
   * companion constants would route values into the wrong locals.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "event_meta", "disable", "type")

  override fun fromJson(reader: JsonReader): FeedbackOptionWithoutComment? {
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var data: FeedbackOptionData? = null
    var eventMetaSet = false
    var eventMeta: Map<String, String>? = null
    var disabledSet = false
    var disabled: Boolean? = null
    var viewTypeForBaseAdapterSet = false
    var viewTypeForBaseAdapter: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        DATA -> {
          // The value is stored without checking for null, so both a missing key and a null result
          // from the nested adapter leave data null. That makes fromJson throw below.
          data = dataAdapter.fromJson(reader)
        }
        EVENT_META -> {
          eventMeta = eventMetaAdapter.fromJson(reader)
          eventMetaSet = true
        }
        DISABLED -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // nextBoolean fails on a value that is neither a boolean nor null. A JSON null leaves
            // disabled null but still marks it as set.
            disabled = reader.nextBoolean()
          }
          disabledSet = true
        }
        VIEWTYPEFORBASEADAPTER -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            viewTypeForBaseAdapter = reader.nextString()
          }
          viewTypeForBaseAdapterSet = true
        }
        SKIP_NAME -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var result: StringBuilder? = null
    if (data == null) {
      result = result.appendNullableError("data")
    }
    if (result != null) throw JsonDataException(result.append(" (at path ").append(reader.getPath()).append(')').toString())
    // Properties missing from the JSON keep the constructor defaults.
    val comment = FeedbackOptionWithoutComment(data!!)
    // Example: {"data":{...},"type":"x"} overrides only viewTypeForBaseAdapter. eventMeta and
    // disabled come from the constructor.
    return comment.copy(eventMeta = if (eventMetaSet) eventMeta else comment.eventMeta, disabled = if (disabledSet) disabled else comment.disabled, viewTypeForBaseAdapter = if (viewTypeForBaseAdapterSet) viewTypeForBaseAdapter else comment.viewTypeForBaseAdapter)
  }

  override fun toJson(writer: JsonWriter, instance: FeedbackOptionWithoutComment?) {
    if (instance == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, instance.data)
    writer.name("event_meta")
    eventMetaAdapter.toJson(writer, instance.eventMeta)
    writer.name("disable")
    writer.value(instance.disabled)
    writer.name("type")
    writer.value(instance.viewTypeForBaseAdapter)
    writer.endObject()
  }

  private companion object {
    const val DATA = 0

    const val EVENT_META = 1

    const val DISABLED = 2

    const val VIEWTYPEFORBASEADAPTER = 3

    const val SKIP_NAME = -1
  }
}
