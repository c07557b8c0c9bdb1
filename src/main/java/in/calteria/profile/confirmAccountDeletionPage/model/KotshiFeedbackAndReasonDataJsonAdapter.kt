/*
 * Converts FeedbackAndReasonData to and from a JSON object holding two string fields, reason and
 * feedback. fromJson reads the object in one pass, ignores unknown keys and records explicit nulls
 * as absent. It then requires both fields. toJson writes both keys in the same order as the
 * options table.
 */
package `in`.calteria.profile.confirmAccountDeletionPage.model

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiFeedbackAndReasonDataJsonAdapter : NamedJsonAdapter<FeedbackAndReasonData>("KotshiJsonAdapter(FeedbackAndReasonData)") {
  /**
   * Index 0 from selectName means reason and index 1 means feedback.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("reason", "feedback")

  override fun fromJson(reader: JsonReader): FeedbackAndReasonData? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
    reader.beginObject()
    var reason: String? = null
    var feedback: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null value is skipped, so a present-but-null reason counts as missing in the same
          // way as an absent key.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            reason = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            feedback = reader.nextString()
          }
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var missingProperty: StringBuilder? = null
    // Both checks run before anything is thrown. Missing errors collect in one builder, so when
    // both fields are absent a single exception names reason and then feedback, followed by the
    // reader path.
    if (reason == null) {
      missingProperty = missingProperty.appendNullableError("reason")
    }
    if (feedback == null) {
      missingProperty = missingProperty.appendNullableError("feedback")
    }
    if (missingProperty != null) {
      throw JsonDataException(missingProperty.append(" (at path ")
                  .append(reader.path)
                  .append(')')
                  .toString())
    }
    // Both values are known to be non-null here, because any missing field has already caused a
    // throw.
    return FeedbackAndReasonData(checkNotNull(reason), checkNotNull(feedback))
  }

  override fun toJson(writer: JsonWriter, data: FeedbackAndReasonData?) {
    if (data == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("reason")
    writer.value(data.reason)
    writer.name("feedback")
    writer.value(data.feedback)
    writer.endObject()
  }
}
