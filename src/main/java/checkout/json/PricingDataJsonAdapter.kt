/*
 * Converts a pricing row between JSON and PricingData using twelve camel-case keys, of which only
 * keyHtml and valueHtml are required. Plain strings, the double value and the disable flag are
 * read directly. Breakdown, keyRightIcon, promoTimerData, eventMeta and styling go through nested
 * Moshi adapters built in the constructor. Three properties use presence flags so the model's own
 * defaults survive when their keys are absent. toJson delegates to writePricingData, which emits
 * every key.
 */
package checkout.json

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import `in`.core.checkout.model.KeyRightIcon
import `in`.core.checkout.model.PricingData
import `in`.core.checkout.model.PricingItem
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.PromoTimerData
import java.io.IOException
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class PricingDataJsonAdapter(moshi: Moshi): NamedJsonAdapter<PricingData>("KotshiJsonAdapter(PricingData)"){

  /**
   * The adapter is built from a parameterized List<PricingItem> type so that Moshi can resolve the
   * element adapter.
   */
  private val breakdownAdapter = moshi.adapter<List<PricingItem>>(com.squareup.moshi.Types.newParameterizedType(List::class.java, PricingItem::class.java), emptySet(), "breakdown")

  private val keyRightIconAdapter = moshi.adapter<KeyRightIcon>(KeyRightIcon::class.java, emptySet(), "keyRightIcon")

  private val promoTimerDataAdapter = moshi.adapter<PromoTimerData>(PromoTimerData::class.java, emptySet(), "promoTimerData")

  private val eventMetaAdapter = moshi.adapter<Map<String, String>>(com.squareup.moshi.Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "eventMeta")

  private val stylingAdapter = moshi.adapter<CustomStyling>(CustomStyling::class.java, emptySet(), "styling")

  /**
   * Positions match the when branches, from breakdownTitle at 0 to styling at 11, and any other
   * key gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("breakdownTitle", "breakdown", "keyHtml", "valueHtml", "value", "keyRightIcon", "subtitleHtml", "promoTimerData", "disable", "type", "eventMeta", "styling")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): PricingData? {

    var _reader = reader
    if (_reader.peek() == JsonReader.Token.NULL) return _reader.nextNull<PricingData>()

    var breakdownTitle: String? = null

    var breakdown: List<PricingItem>? = null

    var keyHtml: String? = null

    var valueHtml: String? = null

    var value: Double? = null

    var keyRightIcon: KeyRightIcon? = null

    var subtitleHtml: String? = null

    var promoTimerData: PromoTimerData? = null

    var disable: Boolean? = null
    // The _UFV flags record that a key appeared at all; the nullable value alone cannot tell an
    // explicit null from an absent key.
    var disable_UFV = false

    var type: String? = null
    var type_UFV = false

    var eventMeta: Map<String, String>? = null
    var eventMeta_UFV = false

    var styling: CustomStyling? = null

    _reader.beginObject()
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        0 -> {
          if (_reader.peek() == JsonReader.Token.NULL) { _reader.skipValue(); continue }
          breakdownTitle = _reader.nextString()
        }
        1 -> {

          breakdown = breakdownAdapter.fromJson(_reader)

        }
        2 -> {
          if (_reader.peek() == JsonReader.Token.NULL) { _reader.skipValue(); continue }
          keyHtml = _reader.nextString()

        }
        3 -> {
          if (_reader.peek() == JsonReader.Token.NULL) { _reader.skipValue(); continue }
          valueHtml = _reader.nextString()

        }
        4 -> {
          if (_reader.peek() == JsonReader.Token.NULL) { _reader.skipValue(); continue }
          // An absent or null value leaves value null, since it is optional.
          value = _reader.nextDouble()
        }
        5 -> {

          keyRightIcon = keyRightIconAdapter.fromJson(_reader)

        }
        6 -> {
          if (_reader.peek() == JsonReader.Token.NULL) { _reader.skipValue(); continue }
          subtitleHtml = _reader.nextString()

        }
        7 -> {

          promoTimerData = promoTimerDataAdapter.fromJson(_reader)

        }
        8 -> {

          // Unlike the optional strings above, a null here still sets the presence flag, so an
          // explicit null replaces the model default with null.
          if (_reader.peek() == JsonReader.Token.NULL) {
            _reader.skipValue()
          } else {
            disable = _reader.nextBoolean()
          }
          disable_UFV = true


        }
        9 -> {

          // Type follows the same rule: {"type":null} yields a null viewTypeForBaseAdapter, while
          // leaving out the key keeps the default.
          if (_reader.peek() == JsonReader.Token.NULL) {
            _reader.skipValue()
          } else {
            type = _reader.nextString()
          }
          type_UFV = true


        }
        10 -> {

          // Whatever the adapter returns, null included, replaces the default, because the flag is
          // set in the same step.
          eventMeta = eventMetaAdapter.fromJson(_reader); eventMeta_UFV = true


        }
        11 -> {

          styling = stylingAdapter.fromJson(_reader)

        }
        -1 -> {
          _reader.skipName(); _reader.skipValue()
        }
      }
    }
    _reader.endObject()

    var _errors: StringBuilder? = null

    // A missing or null keyHtml or valueHtml throws; for {"keyHtml":"k"} the message names only
    // valueHtml.
    if (keyHtml == null) _errors = _errors.appendNullableError("keyHtml")
    if (valueHtml == null) _errors = _errors.appendNullableError("valueHtml")

    if (_errors != null) throw JsonDataException("${_errors.append(" (at path ").append(_reader.path).append(')')}")

    // The first constructor call supplies the defaults that the copy below reads back, so two
    // instances are built for each object.
    val pricingData = PricingData(breakdownTitle, breakdown, keyHtml!!, valueHtml!!, value, keyRightIcon, subtitleHtml, promoTimerData, styling = styling)
    // disabled, type and eventMeta keep the model's defaults unless their keys were present
    return pricingData.copy(
            disabled = if (!disable_UFV) pricingData.disabled else disable,
            viewTypeForBaseAdapter = if (!type_UFV) pricingData.viewTypeForBaseAdapter else type,
            eventMeta = if (!eventMeta_UFV) pricingData.eventMeta else eventMeta)

  }

  @Throws(IOException::class)
  fun writePricingData(writer: JsonWriter, value: PricingData?): Unit {
    if (value == null) {
      writer.nullValue()
    }  else {
      writer.beginObject()
      writer.name("breakdownTitle").value(value.breakdownTitle)
      writer.name("breakdown")
      // The breakdown key is written from breakdownList and keyRightIcon from keyRightIconOrNull,
      // the same keys the reader uses to fill the constructor.
      breakdownAdapter.toJson(writer, value.breakdownList)
      writer.name("keyHtml").value(value.keyHtml)
      writer.name("valueHtml").value(value.valueHtml)
      writer.name("value").value(value.value)
      writer.name("keyRightIcon")
      keyRightIconAdapter.toJson(writer, value.keyRightIconOrNull)
      writer.name("subtitleHtml").value(value.subtitleHtml)
      writer.name("promoTimerData")
      promoTimerDataAdapter.toJson(writer, value.promoTimerData)
      // The disabled property is written under disable, the name fromJson reads, and
      // viewTypeForBaseAdapter is written under type.
      writer.name("disable").value(value.disabled)
        writer.name("type").value(value.viewTypeForBaseAdapter)
      writer.name("eventMeta")
      eventMetaAdapter.toJson(writer, value.eventMeta)
      writer.name("styling")
      stylingAdapter.toJson(writer, value.styling)
      writer.endObject()
    }
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: PricingData?) {
    writePricingData(writer, value)
  }

}
