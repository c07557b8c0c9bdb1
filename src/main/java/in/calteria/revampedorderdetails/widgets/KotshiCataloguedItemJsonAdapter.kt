/*
 * Converts CataloguedItem to and from JSON for Moshi. fromJson walks the object's keys, matches
 * each against OPTIONS by index and hands nested values to adapters built once in the constructor;
 * unknown keys are skipped. After the object closes, title and quantity must both be present, or a
 * JsonDataException naming every missing one is thrown. toJson writes a name for all eleven
 * fields, using the same keys fromJson accepts, with the same mix of snake_case and camelCase as
 * OPTIONS.
 */
package `in`.calteria.revampedorderdetails.widgets

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.core.ui.CalteriaSpanWithBackground
import `in`.calteria.home.http.CustomStyling
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiCataloguedItemJsonAdapter(moshi: Moshi) : NamedJsonAdapter<CataloguedItem>("KotshiJsonAdapter(CataloguedItem)") {
  /**
   * title and quantity are typed non-null, but fromJson still checks them for null after the loop
   * rather than relying on the type.
   */
  private val titleAdapter: JsonAdapter<SpanText> = moshi.adapter(SpanText::class.java, setOf(), "title")
  private val subtitleAdapter: JsonAdapter<SpanText?> = moshi.adapter(SpanText::class.java, setOf(), "subtitle")
  private val amountAdapter: JsonAdapter<SpanText?> = moshi.adapter(SpanText::class.java, setOf(), "amount")
  private val quantityAdapter: JsonAdapter<SpanText> = moshi.adapter(SpanText::class.java, setOf(), "quantity")
  private val tagsAdapter: JsonAdapter<List<CalteriaSpanWithBackground>?> = moshi.adapter(Types.newParameterizedType(List::class.java, CalteriaSpanWithBackground::class.java), setOf(), "tags")
  private val eventMetaAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), setOf(), "eventMeta")
  private val stylingAdapter: JsonAdapter<CustomStyling?> = moshi.adapter(CustomStyling::class.java, setOf(), "styling")

  override fun fromJson(reader: JsonReader): CataloguedItem? {
    // A JSON null stands for a null item rather than an error.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<CataloguedItem>()
    // Records whether the key appeared at all, so an explicit null eventMeta can replace the
    // constructor default while an absent key leaves it in place.
    var _readerHasEventMeta = false
    var title: SpanText? = null
    var foodType: String? = null
    var subtitle: SpanText? = null
    var iconUrl: String? = null
    var amount: SpanText? = null
    var quantity: SpanText? = null
    var tags: List<CalteriaSpanWithBackground>? = null
    var disabled: Boolean? = null
    var viewTypeForBaseAdapter: String? = null
    var eventMeta: Map<String, String>? = null
    var styling: CustomStyling? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the position of the key in OPTIONS, so these case numbers must follow
      // that order; -1 means the key is not listed.
      when (reader.selectName(OPTIONS)) {
        0 -> title = titleAdapter.fromJson(reader)
        // nextString does not accept a JSON null, so a null is skipped and foodType stays null;
        // icon_url, disabled and viewTypeForBaseAdapter are handled the same way.
        1 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else foodType = reader.nextString()
        2 -> subtitle = subtitleAdapter.fromJson(reader)
        3 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else iconUrl = reader.nextString()
        4 -> amount = amountAdapter.fromJson(reader)
        5 -> quantity = quantityAdapter.fromJson(reader)
        6 -> tags = tagsAdapter.fromJson(reader)
        7 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else disabled = reader.nextBoolean()
        8 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else viewTypeForBaseAdapter = reader.nextString()
        9 -> {
          eventMeta = eventMetaAdapter.fromJson(reader)
          _readerHasEventMeta = true
        }
        10 -> styling = stylingAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var result: CataloguedItem? = null
    var _error: StringBuilder? = null
    // Both checks run before anything is thrown, so an item missing both title and quantity
    // reports the two together.
    if (title == null) _error = _error.appendNullableError("title")
    if (quantity == null) _error = _error.appendNullableError("quantity")
    if (_error == null) {
      // eventMeta keeps the constructor default unless the JSON contained it
      result = CataloguedItem(
          title = title!!,
          quantity = quantity!!,
          foodType = foodType,
          subtitle = subtitle,
          iconUrl = iconUrl,
          amount = amount,
          tags = tags,
          disabled = disabled,
          viewTypeForBaseAdapter = viewTypeForBaseAdapter,
          styling = styling
      ).let { it.copy(eventMeta = if(_readerHasEventMeta) eventMeta else it.eventMeta) }
    } else {
      throw JsonDataException("$_error (at path ${reader.getPath()})")
    }
    return result
  }

  /**
   * A null item is written as JSON null; otherwise each key below matches an entry in OPTIONS, so
   * the output can be read back by fromJson.
   */
  override fun toJson(writer: JsonWriter, value: CataloguedItem?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("title")
    this.titleAdapter.toJson(writer, value.title)
    writer.name("food_type")
    writer.value(value.foodType)
    writer.name("subtitle")
    this.subtitleAdapter.toJson(writer, value.subtitle)
    writer.name("icon_url")
    writer.value(value.iconUrl)
    writer.name("amount")
    this.amountAdapter.toJson(writer, value.amount)
    writer.name("quantity")
    this.quantityAdapter.toJson(writer, value.quantity)
    writer.name("tags")
    this.tagsAdapter.toJson(writer, value.tags)
    writer.name("disabled")
    writer.value(value.disabled)
    writer.name("viewTypeForBaseAdapter")
    writer.value(value.viewTypeForBaseAdapter)
    writer.name("eventMeta")
    this.eventMetaAdapter.toJson(writer, value.eventMeta)
    writer.name("styling")
    this.stylingAdapter.toJson(writer, value.styling)
    writer.endObject()
  }

  companion object {
    /**
     * Order matters: index 0 is title and index 10 is styling, matching the when branches in
     * fromJson.
     */
    private val OPTIONS: JsonReader.Options = JsonReader.Options.of(
      "title",
      "food_type",
      "subtitle",
      "icon_url",
      "amount",
      "quantity",
      "tags",
      "disabled",
      "viewTypeForBaseAdapter",
      "eventMeta",
      "styling"
    )
  }
}
