/*
 * Reads and writes FeedbackData as a JSON object with the keys "is_native_flow_enabled",
 * "store_rating_success_toast" and "screens". The "screens" value is handed to a
 * FeedbackScreenData adapter obtained from the supplied Moshi. fromJson requires both the boolean
 * and the screens object and reports every missing one in a single JsonDataException. The toast
 * string is optional.
 */
package `in`.calteria.feedback.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiFeedbackDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<FeedbackData>("KotshiJsonAdapter(FeedbackData)") {
  private val feedbackScreenDataAdapter: JsonAdapter<FeedbackScreenData> =
      moshi.adapter(FeedbackScreenData::class.java, setOf(), "feedbackScreenData")

  private val options: JsonReader.Options = JsonReader.Options.of("is_native_flow_enabled", "store_rating_success_toast", "screens")
  override fun fromJson(reader: JsonReader): FeedbackData? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var err: StringBuilder? = null
    reader.beginObject()
    var isNativeFlowEnabled_parsed: Boolean = false
    // A primitive boolean cannot hold null, so whether the key was read is tracked by the separate
    // flag above.
    var isNativeFlowEnabled: Boolean = false
    var playStoreSuccessToast: String? = null
    var feedbackScreenData: FeedbackScreenData? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            isNativeFlowEnabled = reader.nextBoolean()
            // The flag is set only when a real boolean is read. "is_native_flow_enabled": null
            // therefore counts as missing and fails, unlike the _parsed flags in the adapters that
            // fall back to defaults.
            isNativeFlowEnabled_parsed = true
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            playStoreSuccessToast = reader.nextString()
          }
        }
        2 -> {
          // A null from this adapter, whether the key is absent or its value is null, is caught by
          // the screens check after the loop.
          feedbackScreenData = feedbackScreenDataAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both checks run before anything is thrown. If the flag and screens are both missing, the
    // message names both, each with its JSON key beside its property name.
    if (!isNativeFlowEnabled_parsed) {
      err = err.appendNullableError("isNativeFlowEnabled", "is_native_flow_enabled")
    }
    if (feedbackScreenData == null) {
      err = err.appendNullableError("feedbackScreenData", "screens")
    }
    if (err != null) {
      throw JsonDataException(err.append(" (at path ").append(reader.path).append(')').toString())
    }
    return FeedbackData(
        isNativeFlowEnabled = isNativeFlowEnabled,
        playStoreSuccessToast = playStoreSuccessToast,
        feedbackScreenData = feedbackScreenData!!)
  }

  override fun toJson(writer: JsonWriter, `value`: FeedbackData?) {
    if (`value` == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("is_native_flow_enabled")
    writer.value(`value`.isNativeFlowEnabled)
    writer.name("store_rating_success_toast")
    writer.value(`value`.playStoreSuccessToast)
    writer.name("screens")
    // The toast is written directly as a string, but screens is delegated to the same adapter used
    // in fromJson.
    feedbackScreenDataAdapter.toJson(writer, `value`.feedbackScreenData)
    writer.endObject()
  }
}
