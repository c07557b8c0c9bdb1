/*
 * Converts StartScreenContent to and from a seven-key JSON object. Nested values go to Moshi
 * adapters fetched once in the constructor: one for Button, three separate SpanText adapters for
 * info_text, subtitle and title, and one for List<SpanText>. The two icon fields are plain strings
 * read inline. fromJson accepts keys in any order, ignores unknown ones and requires all seven,
 * reporting every absent one in a single JsonDataException. toJson writes the seven keys in the
 * same order as the options table.
 */
package `in`.calteria.revampedageverification.data.remotemodels

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

/**
 * JsonAdapter for [StartScreenContent].
 */
class KotshiStartScreenContentJsonAdapter(moshi: Moshi) : NamedJsonAdapter<StartScreenContent>("KotshiJsonAdapter(StartScreenContent)") {
  /**
   * Each adapter is requested with its own property name, which Moshi uses in error messages. As a
   * result, the three SpanText adapters report failures under title, subtitle or info_text
   * separately.
   */
  private val buttonAdapter: JsonAdapter<Button> = moshi.adapter(Button::class.java, emptySet(), "button")
  private val infoTextAdapter: JsonAdapter<SpanText> = moshi.adapter(SpanText::class.java, emptySet(), "infoText")
  private val subtitleAdapter: JsonAdapter<SpanText> = moshi.adapter(SpanText::class.java, emptySet(), "subtitle")
  private val titleAdapter: JsonAdapter<SpanText> = moshi.adapter(SpanText::class.java, emptySet(), "title")
  private val verificationStepsAdapter: JsonAdapter<List<SpanText>> = moshi.adapter(Types.newParameterizedType(List::class.java, SpanText::class.java), emptySet(), "verificationSteps")
  /**
   * The position of each name is the branch number below: 0 button, 1 top_icon, 2 info_text_icon,
   * 3 info_text, 4 subtitle, 5 title, 6 verification_steps.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("button", "top_icon", "info_text_icon", "info_text", "subtitle"
      , "title", "verification_steps")

  /**
  * @throws [JsonDataException] in case of missing required properties.
  */
  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): StartScreenContent? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<StartScreenContent>()
    }
    reader.beginObject()
    var _missingProperties: StringBuilder? = null
    var _button: Button? = null
    var _topIcon: String? = null
    var _infoTextIcon: String? = null
    var _infoText: SpanText? = null
    var _subtitle: SpanText? = null
    var _title: SpanText? = null
    var _verificationSteps: List<SpanText>? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Nested objects are passed to their delegate without a null check. If the delegate
          // returns null for a JSON null, the property stays null and is counted as missing after
          // the loop.
          _button = buttonAdapter.fromJson(reader)
        }

        1 -> {
          // For the string fields, an explicit null is consumed and treated like an absent key, so
          // it also ends up in the missing-properties error.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            _topIcon = reader.nextString()
          }
        }

        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            _infoTextIcon = reader.nextString()
          }
        }

        3 -> {
          _infoText = infoTextAdapter.fromJson(reader)
        }

        4 -> {
          _subtitle = subtitleAdapter.fromJson(reader)
        }

        5 -> {
          _title = titleAdapter.fromJson(reader)
        }

        6 -> {
          // The list adapter handles the whole array, including nested SpanText elements. An empty
          // array is accepted as an empty list.
          _verificationSteps = verificationStepsAdapter.fromJson(reader)
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping only the name would leave its value where the next key is expected, so the
          // value is consumed too.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Collect every missing required property into one error message.
    if (_button == null) {
      // Every check runs before anything is thrown. For example, an object with only "button" and
      // "title" collects the five others (topIcon, infoTextIcon, infoText, subtitle and
      // verificationSteps) into one message.
      _missingProperties = _missingProperties.appendNullableError("button")
    }
    if (_topIcon == null) {
      _missingProperties = _missingProperties.appendNullableError("topIcon", "top_icon")
    }
    if (_infoTextIcon == null) {
      _missingProperties = _missingProperties.appendNullableError("infoTextIcon", "info_text_icon")
    }
    if (_infoText == null) {
      _missingProperties = _missingProperties.appendNullableError("infoText", "info_text")
    }
    if (_subtitle == null) {
      _missingProperties = _missingProperties.appendNullableError("subtitle")
    }
    if (_title == null) {
      _missingProperties = _missingProperties.appendNullableError("title")
    }
    if (_verificationSteps == null) {
      _missingProperties = _missingProperties.appendNullableError("verificationSteps", "verification_steps")
    }
    if (_missingProperties != null) {
      // The reader path is added so that the error points at where this object sits in the larger
      // document.
      throw JsonDataException(_missingProperties.append(" (at path ").append(reader.path).append(')').toString())
    }
    // All seven locals have passed the null checks, so none of these `!!` can throw.
    val _result = StartScreenContent(
        button = _button!!,
        topIcon = _topIcon!!,
        infoTextIcon = _infoTextIcon!!,
        infoText = _infoText!!,
        subtitle = _subtitle!!,
        title = _title!!,
        verificationSteps = _verificationSteps!!
    )
    return _result
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: StartScreenContent?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("button")
    // Nested values are written through the same delegates used for reading, which keeps output
    // readable by fromJson.
    buttonAdapter.toJson(writer, value.button)
    writer.name("top_icon")
    writer.value(value.topIcon)
    writer.name("info_text_icon")
    writer.value(value.infoTextIcon)
    writer.name("info_text")
    infoTextAdapter.toJson(writer, value.infoText)
    writer.name("subtitle")
    subtitleAdapter.toJson(writer, value.subtitle)
    writer.name("title")
    titleAdapter.toJson(writer, value.title)
    writer.name("verification_steps")
    verificationStepsAdapter.toJson(writer, value.verificationSteps)
    writer.endObject()
  }
}
