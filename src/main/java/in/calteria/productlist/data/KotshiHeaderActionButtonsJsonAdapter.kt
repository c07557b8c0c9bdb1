/*
 * Converts HeaderActionButtons to and from a JSON object whose only key is backButton, which is
 * optional. The nested value is handled by an ActionButton adapter from Moshi, and an empty object
 * still produces an instance.
 */
package `in`.calteria.productlist.data

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import se.ansman.kotshi.NamedJsonAdapter

/**
 * JsonAdapter for HeaderActionButtons.
 */
class KotshiHeaderActionButtonsJsonAdapter(moshi: Moshi) : NamedJsonAdapter<HeaderActionButtons>("KotshiJsonAdapter(HeaderActionButtons)") {

  /**
   * The adapter is typed as nullable, so a missing or null button passes through as null in both
   * directions.
   */
  private val backButtonAdapter = moshi.adapter<ActionButton?>(ActionButton::class.java, emptySet(), "backButton")

  private val options = JsonReader.Options.of("backButton")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): HeaderActionButtons? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<HeaderActionButtons>()
    }

    reader.beginObject()
    var backButton: ActionButton? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> backButton = backButtonAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No field is required, so this path never throws for missing data; other keys are skipped.
    return HeaderActionButtons(
        backButton = backButton)
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: HeaderActionButtons?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("backButton")
    backButtonAdapter.toJson(writer, value_.backButton)
    writer.endObject()
  }
}
