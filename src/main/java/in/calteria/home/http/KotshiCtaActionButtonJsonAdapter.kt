/*
 * Reads and writes a CtaActionButton as a JSON object with the keys text, background_color,
 * border_color and action. The nested text and action values go through adapters taken from the
 * Moshi instance at construction, and the two colours are read and written as plain strings.
 * fromJson accepts the keys in any order and skips unknown ones. It checks for text only after the
 * object closes, so a missing or null text fails the whole object.
 */
package `in`.calteria.home.http

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import `in`.calteria.home.action.HomeScreenAction
import java.io.IOException
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiCtaActionButtonJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<CtaActionButton>("KotshiJsonAdapter(CtaActionButton)") {
  private val textAdapter: JsonAdapter<SpanText> = moshi.adapter(SpanText::class.java, emptySet(), "text")

  private val ctaActionAdapter: JsonAdapter<HomeScreenAction> = moshi.adapter(HomeScreenAction::class.java,
      emptySet(), "ctaAction")

  /**
   * selectName returns a position in this list, so the order here must match the branch numbers in
   * fromJson; the action key fills ctaAction.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("text", "background_color", "border_color", "action")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): CtaActionButton? {
    // A JSON null in place of the object yields a null button, not an error.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
    reader.beginObject()
    var text: SpanText? = null
    var backgroundColor: String? = null
    var borderColor: String? = null
    var ctaAction: HomeScreenAction? = null
    var error: StringBuilder? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> text = textAdapter.fromJson(reader)
        // An explicit null colour is consumed and stored as null, the same as an absent key; a
        // repeated key overwrites the earlier value.
        1 -> backgroundColor = if (reader.peek() != JsonReader.Token.NULL) reader.nextString() else {
          reader.skipValue()
          null
        }
        2 -> borderColor = if (reader.peek() != JsonReader.Token.NULL) reader.nextString() else {
          reader.skipValue()
          null
        }
        3 -> ctaAction = ctaActionAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (text == null) {
      error = error.appendNullableError("text")
    }
    if (error != null) {
      throw JsonDataException(error.append(" (at path ").append(reader.getPath()).append(')').toString())
    }
    // text cannot be null here, because the check above throws otherwise.
    return CtaActionButton(text!!, backgroundColor, borderColor, ctaAction)
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: CtaActionButton?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("text")
    textAdapter.toJson(writer, value.text)
    writer.name("background_color")
    writer.value(value.backgroundColor)
    writer.name("border_color")
    writer.value(value.borderColor)
    writer.name("action")
    ctaActionAdapter.toJson(writer, value.ctaAction)
    writer.endObject()
  }
}
