/*
 * Reads and writes BatchData as a JSON object whose keys title, subtitle and tooltipData match the
 * property names. Serializing writes all three keys. Parsing accepts any key order, ignores
 * unknown keys and hands the nested TooltipData object to an adapter resolved once from Moshi.
 * Title and subtitle are both required, and both are checked before a single JsonDataException is
 * thrown.
 */
package `in`.calteria.checkout.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiBatchDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<BatchData>("KotshiJsonAdapter(BatchData)") {
  private val tooltipDataAdapter: JsonAdapter<TooltipData> = moshi.adapter(TooltipData::class.java, setOf(), "tooltipData")
  override fun toJson(writer: JsonWriter, value_: BatchData?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("title")
    writer.value(value_.title)
    writer.name("subtitle")
    writer.value(value_.subtitle)
    writer.name("tooltipData")
    tooltipDataAdapter.toJson(writer, value_.tooltipData)
    writer.endObject()
  }

  private val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle", "tooltipData")
  override fun fromJson(reader: JsonReader): BatchData? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
    var _errorBuilder: StringBuilder? = null
    reader.beginObject()
    var title0: String? = null
    var subtitle0: String? = null
    var tooltipData0: TooltipData? = null
    while(reader.hasNext()) {
      when(reader.selectName(options)) {
        0 -> {
          // The NULL token is skipped rather than read, since nextString fails on it; title0 stays
          // null and the required-field check below reports it.
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
          else title0 = reader.nextString()
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
          else subtitle0 = reader.nextString()
        }
        // tooltipData is optional, so whatever the delegate returns for it, null included, goes
        // straight into the result.
        2 -> tooltipData0 = tooltipDataAdapter.fromJson(reader)
        -1 -> { // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both checks run before the throw, so an object lacking title and subtitle yields one
    // exception naming both, followed by the reader's path.
    if (title0 == null) {
      _errorBuilder = _errorBuilder.appendNullableError("title")
    }
    if (subtitle0 == null) {
      _errorBuilder = _errorBuilder.appendNullableError("subtitle")
    }
    if (_errorBuilder != null) throw JsonDataException("${_errorBuilder.append(" (at path ").append(reader.path).append(')')}")
    // The non-null assertions cannot fire here because any null required field has already caused
    // the throw above.
    return BatchData(title = title0!!, subtitle = subtitle0!!, tooltipData = tooltipData0)
  }
}
