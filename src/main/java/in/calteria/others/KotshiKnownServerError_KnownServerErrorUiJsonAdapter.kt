/*
 * Converts KnownServerError.KnownServerErrorUi to and from a JSON object with the keys type,
 * title, message, imageUrl and buttons, using Moshi's streaming reader and writer. fromJson reads
 * each key into a local variable. It then checks that the four string fields were found and builds
 * the object, or throws one error that names every absent field. The nested buttons object goes to
 * a separate adapter, which is looked up from the Moshi instance once at construction and used by
 * both directions.
 */
package `in`.calteria.others

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiKnownServerError_KnownServerErrorUiJsonAdapter(moshi: Moshi) : NamedJsonAdapter<KnownServerError.KnownServerErrorUi>("KotshiJsonAdapter(KnownServerError.KnownServerErrorUi)") {
  private val buttonsAdapter: JsonAdapter<KnownServerError.KnownServerErrorUi.ErrorButtons?>

  /**
   * Positions in this list are the indexes selectName returns, so they must stay in step with the
   * when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "title", "message", "imageUrl", "buttons")

  init {
    buttonsAdapter = moshi.adapter<KnownServerError.KnownServerErrorUi.ErrorButtons?>(KnownServerError.KnownServerErrorUi.ErrorButtons::class.java, setOf(), "buttons")
  }

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): KnownServerError.KnownServerErrorUi? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var type: String? = null
    var title: String? = null
    var message: String? = null
    var imageUrl: String? = null
    var buttons: KnownServerError.KnownServerErrorUi.ErrorButtons? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null leaves the variable null, so a null type is later reported as missing, just
        // like an absent key.
        0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else type = reader.nextString()
        1 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else title = reader.nextString()
        2 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else message = reader.nextString()
        3 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else imageUrl = reader.nextString()
        // buttons is never checked afterwards, so an absent key simply leaves it null.
        4 -> buttons = buttonsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var result: KnownServerError.KnownServerErrorUi? = null
    var missingProperty: StringBuilder? = null
    // Every absent field is appended before anything is thrown: for {"type":"t","title":null},
    // title, message and imageUrl all end up in one message, followed by the reader path.
    if (type == null) {
      missingProperty = missingProperty.appendNullableError("type")
    }
    if (title == null) {
      missingProperty = missingProperty.appendNullableError("title")
    }
    if (message == null) {
      missingProperty = missingProperty.appendNullableError("message")
    }
    if (imageUrl == null) {
      missingProperty = missingProperty.appendNullableError("imageUrl")
    }

    if (missingProperty == null) {
      result = KnownServerError.KnownServerErrorUi(
        type!!,
        title!!,
        message!!,
        imageUrl!!,
        buttons
      )
    } else {
      throw JsonDataException(missingProperty.append(" (at path ").append(reader.path).append(')').toString())
    }
    return result
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, ui: KnownServerError.KnownServerErrorUi?) {
    if (ui == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("type")
    writer.value(ui.type)
    writer.name("title")
    writer.value(ui.title)
    writer.name("message")
    writer.value(ui.message)
    writer.name("imageUrl")
    writer.value(ui.imageUrl)
    writer.name("buttons")
    // buttons is written by the same adapter that reads it, so its nested shape matches what
    // fromJson expects.
    buttonsAdapter.toJson(writer, ui.buttons)
    writer.endObject()
  }
}
