/*
 * Maps AppRatingDecisionData to a JSON object with keys positive and negative, each decoded and
 * encoded by an AppRatingActionButton adapter from Moshi; unknown keys are skipped.
 */
package `in`.calteria.feedback.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter

class KotshiAppRatingDecisionDataJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<AppRatingDecisionData>("KotshiJsonAdapter(AppRatingDecisionData)") {
  /**
   * Two adapters are kept, one per property; both request the same class and differ only in the
   * name string passed.
   */
  private val positiveButtonAdapter: JsonAdapter<AppRatingActionButton> =
      moshi.adapter(
          AppRatingActionButton::class.java, setOf(), "positiveButton")

  private val negativeButtonAdapter: JsonAdapter<AppRatingActionButton> =
      moshi.adapter(
          AppRatingActionButton::class.java, setOf(), "negativeButton")

  private val options: JsonReader.Options = JsonReader.Options.of("positive", "negative")

  override fun fromJson(reader: JsonReader): AppRatingDecisionData? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()

    var _positiveButton: AppRatingActionButton? = null

    var _negativeButton: AppRatingActionButton? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> _positiveButton = positiveButtonAdapter.fromJson(reader)
        1 -> _negativeButton = negativeButtonAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No field is required: a missing key leaves its button null, and a JSON null is handed to the
    // button adapter rather than skipped here.
    val _result = AppRatingDecisionData(_positiveButton, _negativeButton)
    return _result
  }

  override fun toJson(writer: JsonWriter, value: AppRatingDecisionData?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("positive")
    // Both keys are always written even when a button is null; what a null becomes is left to the
    // button adapter.
    positiveButtonAdapter.toJson(writer, value.positiveButton)
    writer.name("negative")
    negativeButtonAdapter.toJson(writer, value.negativeButton)
    writer.endObject()
  }
}
