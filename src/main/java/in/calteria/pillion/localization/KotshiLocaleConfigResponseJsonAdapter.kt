/*
 * Converts a LocaleConfigResponse to and from a JSON object holding localeConfig and ttl.
 * localeConfig goes through Moshi's LocaleConfig adapter and ttl is read as a long. Both members
 * are required, and each missing one is gathered into a single JsonDataException message before
 * any object is built.
 */
package `in`.calteria.pillion.localization

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiLocaleConfigResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<LocaleConfigResponse>(
  "KotshiJsonAdapter(LocaleConfigResponse)") {

  private val localeConfigAdapter: com.squareup.moshi.JsonAdapter<LocaleConfig>
      = moshi.adapter(LocaleConfig::class.java, setOf(), "localeConfig")

  private val options: JsonReader.Options = JsonReader.Options.of("localeConfig", "ttl")

  override fun fromJson(reader: JsonReader): LocaleConfigResponse? {
    if(reader.peek() == JsonReader.Token.NULL) return reader.nextNull<LocaleConfigResponse>()
    var _data_errors: java.lang.StringBuilder? = null
    reader.beginObject()
    var localeConfig: LocaleConfig? = null
    var ttl: Long = 0L
    // Presence is tracked separately because ttl starts at 0, and a real 0 in the input must still
    // count as set.
    var ttl_set: Boolean = false

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 ->  {
             localeConfig = localeConfigAdapter.fromJson(reader)
        }
        1 ->  {
          // A null ttl is skipped and still counts as missing
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // nextLong throws when the value cannot be read as a whole number within the long
            // range.
            ttl = reader.nextLong()
            ttl_set = true
          }
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (localeConfig == null)
      _data_errors = _data_errors.appendNullableError("localeConfig")
    // With both keys absent, the message names localeConfig and then ttl, in the order of these
    // checks.
    if (!ttl_set)
      _data_errors = _data_errors.appendNullableError("ttl")
    if (_data_errors != null) {
      throw JsonDataException(_data_errors.append(" (at path ").append(reader.path).append(')').toString())
    }
    return LocaleConfigResponse(
          localeConfig = localeConfig!!,
          ttl = ttl
        )
  }

  override fun toJson(writer: JsonWriter, value: LocaleConfigResponse?) {
    if(value == null) { writer.nullValue(); return }
    writer.beginObject()
    writer.name("localeConfig")
    localeConfigAdapter.toJson(writer, value.localeConfig)
    writer.name("ttl")
    // ttl is always written, so output read back by fromJson passes the presence check.
    writer.value(value.ttl)
    writer.endObject()
  }
}
