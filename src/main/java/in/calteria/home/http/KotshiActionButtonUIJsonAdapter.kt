/*
 * Converts ActionButtonUI to and from a JSON object with six keys. text and action go through
 * Moshi's SpanText and HomeScreenAction adapters, while the colours and two flags are read and
 * written directly. fromJson needs both text and action and throws JsonDataException if either is
 * null after reading. For loaderShown and dismissButton it tracks whether each key appeared, so a
 * key that is absent keeps the constructor default, while a key that is present, even as null,
 * replaces it.
 */
package `in`.calteria.home.http

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import `in`.calteria.home.action.HomeScreenAction
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiActionButtonUIJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ActionButtonUI>("KotshiJsonAdapter(ActionButtonUI)") {
  private val textAdapter: JsonAdapter<SpanText> = moshi.adapter(SpanText::class.java, setOf(), "text")

  private val actionAdapter: JsonAdapter<HomeScreenAction> = moshi.adapter(HomeScreenAction::class.java, setOf(), "action")

  /**
   * selectName returns the position of the matched name in this list, which must stay in step with
   * branches 0 to 5 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("text", "background_color", "border_color", "action", "loaderShown", "dismissButton")

  /**
   * All six keys are always written, including the colours and flags when their values are null.
   */
  override fun toJson(writer: JsonWriter, ui: ActionButtonUI?) {
    if (ui == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("text")
    textAdapter.toJson(writer, ui.text)
    writer.name("background_color")
    writer.value(ui.backgroundColor)
    writer.name("border_color")
    writer.value(ui.borderColor)
    writer.name("action")
    actionAdapter.toJson(writer, ui.action)
    writer.name("loaderShown")
    writer.value(ui.loaderShown)
    writer.name("dismissButton")
    writer.value(ui.dismissButton)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): ActionButtonUI? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader .beginObject() 
    var text: SpanText? = null
    var backgroundColor: String? = null
    var borderColor: String? = null
    var action: HomeScreenAction? = null
    var loaderShown: Boolean? = null
    var loaderShown_isSet: Boolean = false 
    var dismissButton: Boolean? = null
    var dismissButton_isSet: Boolean = false 
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> text = textAdapter.fromJson(reader)
        1 -> {
          // An explicit null colour is consumed and leaves backgroundColor null, the same as when
          // the key is missing.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            backgroundColor = reader.nextString()
          }
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            borderColor = reader.nextString()
          }
        }
        3 -> action = actionAdapter.fromJson(reader)
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            loaderShown = reader.nextBoolean()
          }
          // This is set even when the value was null, so {"loaderShown": null} yields a null
          // loaderShown and does not keep the default.
          loaderShown_isSet = true 
        }
        5 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            dismissButton = reader.nextBoolean()
          }
          dismissButton_isSet = true 
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue() 
        }
      }
    }
    reader.endObject()
    var _builder: StringBuilder? = null
    // text and action are required. Both checks run before throwing, so one exception can name
    // both fields.
    if (text == null) {
      _builder = _builder.appendNullableError("text") 
    }
    if (action == null) {
      _builder = _builder.appendNullableError("action") 
    }
    if (_builder != null) {
      throw JsonDataException(_builder.append(" (at path ").append(reader.getPath()).append(")").toString())
    }

    // Fields missing from the JSON keep the constructor defaults.
    return ActionButtonUI(
        text = text!!,
        backgroundColor = backgroundColor,
        borderColor = borderColor,
        action = action!!
    ).let {
      // copy replaces a flag only when its key appeared. For example, JSON with "dismissButton":
      // true and no loaderShown key keeps the default loaderShown and sets dismissButton to true.
      it.copy(loaderShown = if (loaderShown_isSet) loaderShown else it.loaderShown
          ,dismissButton = if (dismissButton_isSet) dismissButton else it.dismissButton
      )
    }
  }

}
