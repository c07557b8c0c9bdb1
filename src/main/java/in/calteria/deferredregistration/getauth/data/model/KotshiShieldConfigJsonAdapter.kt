/*
 * Converts ShieldConfig to and from a JSON object with the string keys site_id and secret_key.
 * Unlike the guest response adapter, reading never fails because of missing values. Absent keys
 * and explicit nulls leave the matching field null, unknown keys are skipped, and any non-null
 * object yields a ShieldConfig.
 */
package `in`.calteria.deferredregistration.getauth.data.model

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

class KotshiShieldConfigJsonAdapter() : NamedJsonAdapter<ShieldConfig>("KotshiJsonAdapter(ShieldConfig)") {
  
  /**
   * Position in this list is the index that selectName returns to the when branches in fromJson,
   * so the order must match them.
   */
  private val options = JsonReader.Options.of("site_id", "secret_key")
  
  override fun toJson(writer: JsonWriter, data: ShieldConfig?) {
    if (data == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("site_id")
    writer.value(data.shieldSiteId)
    writer.name("secret_key")
    writer.value(data.shieldSecretKey)
    writer.endObject()
  }
  
  override fun fromJson(reader: JsonReader): ShieldConfig? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<ShieldConfig>()
    reader.beginObject()
    var shieldSiteId: String? = null
    var shieldSecretKey: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() !== JsonReader.Token.NULL) shieldSiteId = reader.nextString() else reader.skipValue()
        }
        1 -> {
          if (reader.peek() !== JsonReader.Token.NULL) shieldSecretKey = reader.nextString() else reader.skipValue()
        }
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ShieldConfig(shieldSiteId, shieldSecretKey)
  }
}
