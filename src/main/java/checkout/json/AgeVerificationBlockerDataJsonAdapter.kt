/*
 * Converts age verification blocker data between a JSON object and AgeVerificationBlockerData, and
 * all five properties are required. Reading walks the object key by key. Title, subtitle and
 * action go to nested adapters that Moshi supplies at construction, and icon and button_text are
 * read as plain strings. Missing values are checked only after the whole object is consumed, and
 * they are reported together. toJson delegates to writeAgeVerificationBlockerData, which emits the
 * five keys in a fixed order.
 */
package checkout.json

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import `in`.core.checkout.model.AgeVerificationBlockerData
import `in`.calteria.home.action.HomeScreenAction
import java.io.IOException
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class AgeVerificationBlockerDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<AgeVerificationBlockerData>("KotshiJsonAdapter(AgeVerificationBlockerData)"){

  private val titleAdapter = moshi.adapter<SpanText>(SpanText::class.java, emptySet(), "title")

  private val subtitleAdapter = moshi.adapter<SpanText>(SpanText::class.java, emptySet(), "subtitle")

  private val actionAdapter = moshi.adapter<HomeScreenAction>(HomeScreenAction::class.java, emptySet(), "action")

  /**
   * The index order here fixes the when branches below: icon is 0, title 1, subtitle 2,
   * button_text 3 and action 4, and any other key gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("icon", "title", "subtitle", "button_text", "action")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): AgeVerificationBlockerData? {

    var _reader = reader
    // A JSON null in place of the object returns null rather than throwing.
    if (_reader.peek() == JsonReader.Token.NULL) return _reader.nextNull<AgeVerificationBlockerData>()

    var iconUrl: String? = null
    var title: SpanText? = null

    var subtitle: SpanText? = null
    var buttonText: String? = null

    var action: HomeScreenAction? = null

    _reader.beginObject()
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        0 -> {
          // A null icon is skipped and leaves iconUrl unchanged, so with no earlier icon key the
          // required check below fails; with {"icon":"a","icon":null} the first value is kept.
          if (_reader.peek() == JsonReader.Token.NULL) { _reader.skipValue(); continue }
          iconUrl = _reader.nextString()

        }
        1 -> {

          // Whatever the nested adapter returns is stored, null included, and a repeated key
          // overwrites the earlier result.
          title = titleAdapter.fromJson(_reader)

        }
        2 -> {

          subtitle = subtitleAdapter.fromJson(_reader)

        }
        3 -> {
          if (_reader.peek() == JsonReader.Token.NULL) { _reader.skipValue(); continue }
          buttonText = _reader.nextString()

        }
        4 -> {

          action = actionAdapter.fromJson(_reader)

        }
        -1 -> {
          // Unknown keys are consumed together with their values, so the loop stays aligned on the
          // next name.
          _reader.skipName(); _reader.skipValue()
        }
      }
    }
    _reader.endObject()

    var _errors: StringBuilder? = null

    // Each missing property is appended to one builder, with the JSON key given where it differs
    // from the property name, so a single exception lists every missing property.
    if (iconUrl == null) _errors = _errors.appendNullableError("iconUrl", "icon")
    if (title == null) _errors = _errors.appendNullableError("title")
    if (subtitle == null) _errors = _errors.appendNullableError("subtitle")
    if (buttonText == null) _errors = _errors.appendNullableError("buttonText", "button_text")
    if (action == null) _errors = _errors.appendNullableError("action")

    // The path is read after endObject, so it points at the enclosing object rather than at one
    // field.
    if (_errors != null) throw JsonDataException("${_errors.append(" (at path ").append(_reader.path).append(')')}")
    // None of these assertions can fail, because any null would already have thrown above.
    return AgeVerificationBlockerData(iconUrl!!, title!!, subtitle!!, buttonText!!, action!!)

  }

  @Throws(IOException::class)
  fun writeAgeVerificationBlockerData(writer: JsonWriter, value: AgeVerificationBlockerData?): Unit {
    if (value == null ) {
      writer.nullValue()
    } else {
      writer.beginObject()
      writer.name("icon").value(value.iconUrl)
      writer.name("title"); titleAdapter.toJson(writer, value.title)
      writer.name("subtitle"); subtitleAdapter.toJson(writer, value.subtitle)
      writer.name("button_text").value(value.buttonText)
      writer.name("action"); actionAdapter.toJson(writer, value.action)
      writer.endObject()
    }
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: AgeVerificationBlockerData?) {
    writeAgeVerificationBlockerData(writer, value)
  }

}
