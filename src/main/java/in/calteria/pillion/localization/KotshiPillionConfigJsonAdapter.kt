/*
 * Maps a PillionConfig to and from a JSON object whose single required member, pillionStrings, is
 * parsed and written by Moshi's PillionStrings adapter. Names other than pillionStrings are
 * skipped together with their values. Decoding throws JsonDataException with the reader path when
 * that member is absent or null.
 */
package `in`.calteria.pillion.localization

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiPillionConfigJsonAdapter(moshi: Moshi) : NamedJsonAdapter<PillionConfig>(
  "KotshiJsonAdapter(PillionConfig)") {

  private val pillionStringsAdapter: com.squareup.moshi.JsonAdapter<PillionStrings> =
      moshi.adapter(PillionStrings::class.java, setOf(), "pillionStrings")

  private val options: JsonReader.Options = JsonReader.Options.of("pillionStrings")

  override fun fromJson(reader: JsonReader): PillionConfig? {
    // A top-level JSON null yields null rather than an error; only a null member inside the object
    // is rejected.
    if(reader.peek() == JsonReader.Token.NULL) return reader.nextNull<PillionConfig>()
    var _data_errors: java.lang.StringBuilder? = null
    reader.beginObject()
    var pillionStrings: PillionStrings? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 ->  {
             pillionStrings = pillionStringsAdapter.fromJson(reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (pillionStrings == null)
      _data_errors = _data_errors.appendNullableError("pillionStrings")
    if (_data_errors != null) {
      // reader.path is taken after endObject, so it names the object's position rather than a
      // member inside it.
      throw JsonDataException(_data_errors.append(" (at path ").append(reader.path).append(')').toString())
    }
    return PillionConfig(
          pillionStrings = pillionStrings!!
        )
  }

  override fun toJson(writer: JsonWriter, value: PillionConfig?) {
    if(value == null) { writer.nullValue(); return }
    writer.beginObject()
    writer.name("pillionStrings")
    pillionStringsAdapter.toJson(writer, value.pillionStrings)
    writer.endObject()
  }
}
