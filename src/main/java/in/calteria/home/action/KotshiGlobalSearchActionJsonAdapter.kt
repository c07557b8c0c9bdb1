/*
 * Reads and writes GlobalSearchAction as a JSON object with string members "funnelId",
 * "skuMetaString" and "type". funnelId and type are required and tracked with _set flags.
 * skuMetaString is optional and nullable, so it has no flag and goes straight into the
 * constructor. Unknown keys are skipped, and a JSON null input reads as a null action.
 */
package `in`.calteria.home.action

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiGlobalSearchActionJsonAdapter : NamedJsonAdapter<GlobalSearchAction>("KotshiJsonAdapter(GlobalSearchAction)") {

  private val options: JsonReader.Options = JsonReader.Options.of(
    "funnelId",
    "skuMetaString",
    "type"
  )

  override fun toJson(writer: JsonWriter, value: GlobalSearchAction?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("funnelId")
    // Each value goes through JsonWriter.value(String?); whether a null skuMetaString is written
    // as null or its pair is dropped depends on the writer's serializeNulls setting.
    writer.value(value.funnelId)
    writer.name("skuMetaString")
    writer.value(value.skuMetaString)
    writer.name("type")
    writer.value(value.type)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): GlobalSearchAction? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<GlobalSearchAction>()

    reader.beginObject()
    var funnelId: String? = null
    var skuMetaString: String? = null
    var type: String? = null
    var funnelId_set = false
    var type_set = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          funnelId = reader.nextString()
          funnelId_set = true
        }
        1 -> {
          // A null and an absent skuMetaString both end as null, so the two cases cannot be told
          // apart after parsing.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          skuMetaString = reader.nextString()
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          type = reader.nextString()
          type_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var missingProperty: StringBuilder? = null
    if (!funnelId_set) {
      missingProperty = missingProperty.appendNullableError("funnelId")
    }
    if (!type_set) {
      missingProperty = missingProperty.appendNullableError("type")
    }
    // Both required names are collected before throwing, so {"skuMetaString": "a"} reports
    // funnelId and type in a single exception.
    if (missingProperty != null) throw JsonDataException(
        missingProperty.append(" (at path ").append(reader.path).append(')').toString())
    return GlobalSearchAction(
        funnelId = funnelId!!,
        skuMetaString = skuMetaString,
        type = type!!
    )
  }
}
