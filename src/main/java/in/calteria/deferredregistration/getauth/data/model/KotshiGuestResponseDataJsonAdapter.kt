/*
 * Converts GuestResponseData to and from a JSON object with the keys guest_token, target_screen,
 * user_id and shield_config, using Moshi's streaming reader and writer. The nested target_screen
 * and shield_config values go through adapters that the Moshi instance supplies at construction.
 * Reading matches keys by index against a prebuilt options table and skips unknown keys. It builds
 * the object only when all four values are present; otherwise it throws a JsonDataException that
 * lists each absent value along with the reader path.
 */
package `in`.calteria.deferredregistration.getauth.data.model

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiGuestResponseDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<GuestResponseData>("KotshiJsonAdapter(GuestResponseData)") {
  
  private val targetScreenAdapter = moshi.adapter<TargetScreen>(TargetScreen::class.java, emptySet(), "targetScreen")
  
  private val shieldConfigAdapter = moshi.adapter<ShieldConfig>(ShieldConfig::class.java, emptySet(), "shieldConfig")
  
  /**
   * Position in this list is the index that selectName returns in fromJson: 0 is guest_token
   * through 3 is shield_config, so the order must match the when branches.
   */
  private val options = JsonReader.Options.of("guest_token", "target_screen", "user_id", "shield_config")
  
  override fun toJson(writer: JsonWriter, data: GuestResponseData?) {
    if (data == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("guest_token")
    writer.value(data.guestToken)
    writer.name("target_screen")
    targetScreenAdapter.toJson(writer, data.targetScreen)
    writer.name("user_id")
    writer.value(data.userId)
    writer.name("shield_config")
    shieldConfigAdapter.toJson(writer, data.shieldConfig)
    writer.endObject()
  }
  
  override fun fromJson(reader: JsonReader): GuestResponseData? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<GuestResponseData>()
    var errorBuilder: StringBuilder? = null
    reader.beginObject()
    var guestToken: String? = null
    var targetScreen: TargetScreen? = null
    var userId: String? = null
    var shieldConfig: ShieldConfig? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is consumed but leaves guestToken null, so it is reported as
          // missing below, the same as an absent key.
          if (reader.peek() !== JsonReader.Token.NULL) guestToken = reader.nextString() else reader.skipValue()
        }
        1 -> {
          targetScreen = targetScreenAdapter.fromJson(reader)
        }
        2 -> {
          if (reader.peek() !== JsonReader.Token.NULL) userId = reader.nextString() else reader.skipValue()
        }
        3 -> {
          shieldConfig = shieldConfigAdapter.fromJson(reader)
        }
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Collect every missing required property into one error message
    if (guestToken == null) errorBuilder = errorBuilder.appendNullableError("guestToken", "guest_token")
    if (targetScreen == null) errorBuilder = errorBuilder.appendNullableError("targetScreen", "target_screen")
    if (userId == null) errorBuilder = errorBuilder.appendNullableError("userId", "user_id")
    if (shieldConfig == null) errorBuilder = errorBuilder.appendNullableError("shieldConfig", "shield_config")
    // For example, an object lacking both user_id and shield_config produces a single exception
    // naming both, followed by the reader path.
    if (errorBuilder != null) throw JsonDataException(errorBuilder.append(" (at path ").append(reader.path).append(')').toString())
    return GuestResponseData(guestToken!!, targetScreen!!, userId!!, shieldConfig!!)
  }
}
