/*
 * Converts one carousel item between JSON and AutoScrollCarouselWidgetItem using Moshi's streaming
 * reader and writer. fromJson reads each recognised key into a local, skips unknown keys, and then
 * builds the item. It requires only "action". Keys read through an `_f_` presence flag are applied
 * afterwards with copy, so the constructor default stays when the key is absent. The nested
 * adapters are created once from the Moshi instance and reused for every read and write; toJson
 * writes the same eight key names that fromJson accepts.
 */
package `in`.calteria.home.http

import com.calteria.pojo.Media
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.home.action.HomeScreenAction
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import java.io.IOException

class KotshiAutoScrollCarouselWidgetItemJsonAdapter(moshi: Moshi) : NamedJsonAdapter<AutoScrollCarouselWidgetItem>("KotshiJsonAdapter(AutoScrollCarouselWidgetItem)") {
  /**
   * Nested adapters are resolved from the given Moshi instance when this adapter is constructed,
   * so a missing adapter for one of these types fails here and not during parsing.
   */
  private val nullableMediaAdapter: JsonAdapter<Media?> = moshi.adapter(Media::class.java,
      setOf(), "media")

  private val stringMapStringAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java, String::class.java), setOf(), "eventMeta")

  private val homeScreenActionAdapter: JsonAdapter<HomeScreenAction> = moshi.adapter(HomeScreenAction::class.java, setOf(), "action")

  private val nullablePromoTimerDataAdapter: JsonAdapter<PromoTimerData?> = moshi.adapter(PromoTimerData::class.java, setOf(), "promoTimerData")

  /**
   * The order of these names fixes the index that selectName returns, and the when branches in
   * fromJson depend on it. Reordering or inserting a name requires renumbering those branches. The
   * JSON key "disable" feeds the disabled property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("imageUrl", "media", "title", "subtitle", "eventMeta", "action", "promoTimerData", "disable")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): AutoScrollCarouselWidgetItem? {
    // A JSON null for the whole item is consumed and returned as a null item rather than an empty
    // one.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<AutoScrollCarouselWidgetItem>()
    var _f_imageUrl: String? = null
    var _f_media: Media? = null
    var _f_title: String? = null
    var _f_subTitle: String? = null
    // A presence flag records that the key appeared at all, even with a null value, so that only
    // keys actually sent override the constructor's defaults.
    var _f_eventMeta = false
    var _v_eventMeta: Map<String, String>? = null
    var _f_action: HomeScreenAction? = null
    var _f_promoTimerData = false
    var _v_promoTimerData: PromoTimerData? = null
    var _f_disabled = false
    var _v_disabled: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unrecognised keys are skipped together with their whole value, nested objects
          // included, so new server fields do not break parsing.
          reader.skipName()
          reader.skipValue()
          continue
        }
        0 -> {
          // A JSON null is consumed and leaves the local as null. If a key repeats, the last
          // non-null value wins.
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else _f_imageUrl = reader.nextString()
          continue
        }
        1 -> {
          _f_media = nullableMediaAdapter.fromJson(reader)
          continue
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else _f_title = reader.nextString()
          continue
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else _f_subTitle = reader.nextString()
          continue
        }
        4 -> {
          _v_eventMeta = stringMapStringAdapter.fromJson(reader)
          _f_eventMeta = true
          continue
        }
        5 -> {
          _f_action = homeScreenActionAdapter.fromJson(reader)
          continue
        }
        6 -> {
          _v_promoTimerData = nullablePromoTimerDataAdapter.fromJson(reader)
          _f_promoTimerData = true
          continue
        }
        7 -> {
          // The flag is set even when the value is null. For example, "disable": null gives
          // disabled = null, while omitting "disable" keeps the constructor's default.
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else _v_disabled = reader.nextBoolean()
          _f_disabled = true
          continue
        }
      }
    }
    reader.endObject()
    var _missingProperty: StringBuilder? = null
    // Action is the only required field. A missing key, or an adapter result of null, ends parsing
    // with a JsonDataException that names the field and the reader's path.
    if (_f_action == null) _missingProperty = _missingProperty.appendNullableError("action")
    if (_missingProperty != null) throw JsonDataException(_missingProperty.append(" (at path ").append(reader.path).append(')').toString())
    // The non-null assertion cannot fail here because the check above has already thrown for a
    // null action.
    var _result = AutoScrollCarouselWidgetItem(action = _f_action!!, imageUrl = _f_imageUrl, media = _f_media, title = _f_title, subtitle = _f_subTitle)
    if (_f_eventMeta) _result = _result.copy(eventMeta = _v_eventMeta)
    if (_f_promoTimerData) _result = _result.copy(promoTimerData = _v_promoTimerData)
    if (_f_disabled) _result = _result.copy(disabled = _v_disabled)
    return _result
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: AutoScrollCarouselWidgetItem?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    // Every key is written in a fixed order, including null properties. Whether null entries
    // appear in the output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("imageUrl")
    writer.value(value_.imageUrl)
    writer.name("media")
    nullableMediaAdapter.toJson(writer, value_.media)
    writer.name("title")
    writer.value(value_.title)
    writer.name("subtitle")
    writer.value(value_.subtitle)
    writer.name("eventMeta")
    stringMapStringAdapter.toJson(writer, value_.eventMeta)
    writer.name("action")
    homeScreenActionAdapter.toJson(writer, value_.action)
    writer.name("promoTimerData")
    nullablePromoTimerDataAdapter.toJson(writer, value_.promoTimerData)
    writer.name("disable")
    writer.value(value_.disabled)
    writer.endObject()
  }
}
