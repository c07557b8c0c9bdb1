/*
 * Converts ProductImportantInfoWidget to and from JSON objects through Moshi. Nested values go to
 * adapters that are taken from the Moshi instance once, at construction. toJson writes seven keys
 * in a fixed order and puts the widget's viewTypeForBaseAdapter under the key "type". fromJson
 * gathers each known key into a nullable local and skips unknown keys. Only after the closing
 * brace does it check that title and message were found, and then it builds the widget.
 */
package `in`.calteria.productdetails.model

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.home.http.CustomStyling
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiProductImportantInfoWidgetJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ProductImportantInfoWidget>("KotshiJsonAdapter(ProductImportantInfoWidget)") {
  /**
   * Resolved with a parameterized Map<String, String> type so that Moshi picks an adapter for the
   * generic map and not for a raw Map.
   */
  private val eventMetaAdapter: JsonAdapter<Map<String, String>?>

  private val titleAdapter: JsonAdapter<SpanText>

  private val labelsAdapter: JsonAdapter<List<ProductInfoLabels>?>

  private val messageAdapter: JsonAdapter<SpanText>

  private val stylingAdapter: JsonAdapter<CustomStyling>

  /**
   * Each name's position here is the number selectName returns, so the when branches in fromJson
   * depend on this order. Reordering names without renumbering the branches would store values in
   * the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("eventMeta", "disabled", "type", "title", "labels", "message", "styling")

  init {
    this.eventMetaAdapter = moshi.adapter(Types.newParameterizedType(Map::class.java,
        String::class.java, String::class.java), emptySet(), "eventMeta")
    this.titleAdapter = moshi.adapter<SpanText>(SpanText::class.java, emptySet(), "title")
    this.labelsAdapter = moshi.adapter(Types.newParameterizedType(List::class.java,
        ProductInfoLabels::class.java), emptySet(), "labels")
    this.messageAdapter = moshi.adapter<SpanText>(SpanText::class.java, emptySet(), "message")
    this.stylingAdapter = moshi.adapter<CustomStyling>(CustomStyling::class.java, emptySet(), "styling")
  }

  override fun toJson(writer: JsonWriter, value: ProductImportantInfoWidget?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("eventMeta")
    this.eventMetaAdapter.toJson(writer, value.eventMeta)
    writer.name("disabled")
    writer.value(value.disabled)
    writer.name("type")
    writer.value(value.viewTypeForBaseAdapter)
    writer.name("title")
    this.titleAdapter.toJson(writer, value.title)
    writer.name("labels")
    this.labelsAdapter.toJson(writer, value.labels)
    writer.name("message")
    this.messageAdapter.toJson(writer, value.message)
    writer.name("styling")
    this.stylingAdapter.toJson(writer, value.styling)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): ProductImportantInfoWidget? {
    // A JSON null yields a null widget instead of an error, and nextNull consumes the token.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var _result_eventMeta: Map<String, String>? = null
    var _result_disabled: Boolean? = null
    var _result_type: String? = null
    var _result_title: SpanText? = null
    var _result_labels: List<ProductInfoLabels>? = null
    var _result_message: SpanText? = null
    var _result_styling: CustomStyling? = null
    reader.beginObject()
    while ((reader.hasNext())) {
      // A repeated key overwrites the earlier value, because each branch simply assigns its local.
      when(reader.selectName(options)) {
        0 -> _result_eventMeta = this.eventMetaAdapter.fromJson(reader)
        // disabled and type are read directly, so an explicit JSON null is consumed and leaves the
        // local null instead of failing in nextBoolean or nextString.
        1 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else _result_disabled = reader.nextBoolean()
        2 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else _result_type = reader.nextString()
        3 -> _result_title = this.titleAdapter.fromJson(reader)
        4 -> _result_labels = this.labelsAdapter.fromJson(reader)
        5 -> _result_message = this.messageAdapter.fromJson(reader)
        6 -> _result_styling = this.stylingAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing required fields are collected before anything is thrown, so an object lacking both
    // title and message reports both names in one JsonDataException, together with the reader's
    // path.
    var _missingProperty: StringBuilder? = null
    if (_result_title == null) {
      _missingProperty = _missingProperty.appendNullableError("title")
    }
    if (_result_message == null) {
      _missingProperty = _missingProperty.appendNullableError("message")
    }
    if (_missingProperty != null) {
      throw JsonDataException("$_missingProperty (at path ${reader.getPath()})")
    }
    // The !! assertions cannot fail here because the checks above have already thrown for either
    // missing value.
    @Suppress("UNCHECKED_CAST")
    return ProductImportantInfoWidget(
        eventMeta = _result_eventMeta,
        disabled = _result_disabled,
        viewTypeForBaseAdapter = _result_type,
        title = _result_title!! as SpanText,
        labels = _result_labels,
        message = _result_message!! as SpanText,
        styling = _result_styling)
  }
}
