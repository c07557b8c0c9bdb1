/*
 * Moshi adapter for AbContext, which reads and writes a single checkout_version field. Writing
 * emits a null token for a null value, otherwise an object holding only that name. Reading skips
 * every other name, builds AbContext from its no-argument constructor and replaces checkoutVersion
 * only when the key was present.
 */
package `in`.calteria.checkout.pojo

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

@Suppress("ClassName")
internal class KotshiAbContextJsonAdapter : NamedJsonAdapter<AbContext>("KotshiJsonAdapter(AbContext)") {
  
  private val options: JsonReader.Options = JsonReader.Options.of("checkout_version")

  override fun toJson(writer: JsonWriter, value: AbContext?) {
    if (value == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("checkout_version").value(value.checkoutVersion)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): AbContext? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<AbContext>()
    }

    // Records whether the key appeared at all, so an absent key can be told apart from one that
    // was read.
    var __checkoutVersion_isSet = false
    var __checkoutVersion: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null is skipped and keeps the value read so far.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            __checkoutVersion = reader.nextString()
          }
          __checkoutVersion_isSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    var __result: AbContext? = null
    // Built with no arguments so the constructor default of checkoutVersion is the fallback; if
    // the key appeared, its value replaces that default even when the JSON held only null, which
    // leaves null.
    __result = AbContext()
    return __result.copy(
        checkoutVersion = if (__checkoutVersion_isSet) __checkoutVersion else __result.checkoutVersion
    )
  }
}
