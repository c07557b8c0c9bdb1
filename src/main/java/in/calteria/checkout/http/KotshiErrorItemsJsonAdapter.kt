/*
 * Reads and writes ErrorItems as a JSON object keyed title, image_url, actionLabelPrefix,
 * actionLabelSuffix and actionLabel. The three SpanText fields and the ActionLabel field each use
 * their own adapter fetched from Moshi at construction, and only image_url is read directly as a
 * string. fromJson accepts keys in any order and then requires title, while toJson emits every key
 * in a fixed order.
 */
package `in`.calteria.checkout.http

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiErrorItemsJsonAdapter(moshi: Moshi) : NamedJsonAdapter<Any>("KotshiJsonAdapter(ErrorItems)") {

  private val titleAdapter: JsonAdapter<SpanText> =
    moshi.adapter(
      SpanText::class.java, setOf(), "title")


  private val actionLabelPrefixAdapter: JsonAdapter<SpanText> =
    moshi.adapter(
      SpanText::class.java, setOf(), "actionLabelPrefix")


  private val actionLabelSuffixAdapter: JsonAdapter<SpanText> =
    moshi.adapter(
      SpanText::class.java, setOf(), "actionLabelSuffix")


  private val actionLabelAdapter: JsonAdapter<ActionLabel> =
    moshi.adapter(
      ActionLabel::class.java, setOf(), "actionLabel")


  /**
   * Index i here selects branch i in fromJson, so the two lists must stay in the same order.
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of("title", "image_url", "actionLabelPrefix", "actionLabelSuffix",
      "actionLabel")

  override fun toJson(writer: JsonWriter, value: Any?) {
    toJson(writer, value as ErrorItems?)
  }

  override fun fromJson(reader: JsonReader): ErrorItems? {
    // A top-level JSON null gives a null ErrorItems instead of an error.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<ErrorItems>()

    reader.beginObject()
    var _errorBuilder: StringBuilder? = null
    var title: SpanText? = null
    var image_url: String? = null
    var actionLabelPrefix: SpanText? = null
    var actionLabelSuffix: SpanText? = null
    var actionLabel: ActionLabel? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = titleAdapter.fromJson(reader)
        // A null image_url is skipped and stays null, because nextString would throw on a null
        // token.
        1 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else image_url =
          reader.nextString()
        // Null tokens for these object fields are passed to their adapters rather than skipped
        // here.
        2 -> actionLabelPrefix = actionLabelPrefixAdapter.fromJson(reader)
        3 -> actionLabelSuffix = actionLabelSuffixAdapter.fromJson(reader)
        4 -> actionLabel = actionLabelAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()

    // title is the only required key; a missing title, or one whose adapter returned null, ends in
    // a JsonDataException naming it with the reader path.
    if (title == null) _errorBuilder = _errorBuilder.appendNullableError("title")

    if (_errorBuilder != null) throw JsonDataException(
      "${_errorBuilder.toString()} (at path ${reader.getPath()})")

    @Suppress("unchecked_cast") val _result =
      ErrorItems(title!!, image_url, actionLabelPrefix, actionLabelSuffix, actionLabel)
    return _result
  }

  fun toJson(writer: JsonWriter, value: ErrorItems?) {
    if (value == null) {
      writer.nullValue(); return
    }
    writer.beginObject();
    writer.name("title");
    titleAdapter.toJson(writer, value.title);
    writer.name("image_url");
    // The imageUrl property goes out under the snake_case key image_url that fromJson reads back.
    writer.value(value.imageUrl);
    writer.name("actionLabelPrefix");
    actionLabelPrefixAdapter.toJson(writer, value.actionLabelPrefix);
    writer.name("actionLabelSuffix");
    actionLabelSuffixAdapter.toJson(writer, value.actionLabelSuffix);
    writer.name("actionLabel");
    actionLabelAdapter.toJson(writer, value.actionLabel);
    writer.endObject();
  }
}
