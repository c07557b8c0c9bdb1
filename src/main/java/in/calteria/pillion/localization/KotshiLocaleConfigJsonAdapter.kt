/*
 * Reads and writes a LocaleConfig as a JSON object with one required member, pillionConfig, and
 * hands the nested value to Moshi's PillionConfig adapter. Unknown members are skipped, and a
 * missing or null pillionConfig ends decoding with a JsonDataException that carries the reader
 * path.
 */
package `in`.calteria.pillion.localization

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiLocaleConfigJsonAdapter(moshi: Moshi) : NamedJsonAdapter<LocaleConfig>(
  "KotshiJsonAdapter(LocaleConfig)") {

  /**
   * Looked up once when the adapter is built and reused for every nested read and write.
   */
  private val pillionConfigAdapter: com.squareup.moshi.JsonAdapter<PillionConfig> =
      moshi.adapter(PillionConfig::class.java, setOf(), "pillionConfig")

  private val options: JsonReader.Options = JsonReader.Options.of("pillionConfig")

  override fun fromJson(reader: JsonReader): LocaleConfig? {
    if(reader.peek() == JsonReader.Token.NULL) return reader.nextNull<LocaleConfig>()
    var _data_errors: java.lang.StringBuilder? = null
    reader.beginObject()
    var pillionConfig: PillionConfig? = null

    while (reader.hasNext()) {
      // selectName gives 0 for pillionConfig and -1 for any other name; a repeated key overwrites
      // the earlier value.
      when (reader.selectName(options)) {
        0 ->  {
             pillionConfig = pillionConfigAdapter.fromJson(reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A JSON null also leaves this null, so it fails the same way as an absent key.
    if (pillionConfig == null)
      _data_errors = _data_errors.appendNullableError("pillionConfig")
    if (_data_errors != null) {
      throw JsonDataException(_data_errors.append(" (at path ").append(reader.path).append(')').toString())
    }
    return LocaleConfig(
          pillionConfig = pillionConfig!!
        )
  }

  override fun toJson(writer: JsonWriter, value: LocaleConfig?) {
    if(value == null) { writer.nullValue(); return }
    writer.beginObject()
    writer.name("pillionConfig")
    pillionConfigAdapter.toJson(writer, value.pillionConfig)
    writer.endObject()
  }
}
