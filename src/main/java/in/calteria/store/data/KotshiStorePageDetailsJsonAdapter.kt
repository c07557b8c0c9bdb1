/*
 * Converts StorePageDetails to and from a JSON object for Moshi, on top of Kotshi's named adapter
 * base. Nested values go through adapters fetched from the Moshi instance at construction, while
 * the string, number and boolean fields are read and written inline. fromJson matches each key by
 * its position in options and skips unknown keys. It then builds the object from the collected
 * locals and applies cityId through copy only when that key appeared.
 */
package `in`.calteria.store.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.checkout.pojo.AbContext
import `in`.calteria.checkout.pojo.DiscountOptions
import `in`.calteria.home.http.HomeScreenWidget
import `in`.calteria.store.udf.UDFDiscount
import se.ansman.kotshi.NamedJsonAdapter

// Kotshi Json Adapter for «StorePageDetails»
class KotshiStorePageDetailsJsonAdapter(moshi: Moshi) :
  NamedJsonAdapter<StorePageDetails>("KotshiJsonAdapter(StorePageDetails)") {

  /**
   * Each delegate adapter is resolved once per adapter instance; the third argument names the
   * property in Moshi's lookup error messages.
   */
  private val abContextAdapter: JsonAdapter<AbContext?> = moshi.adapter(AbContext::class.java, setOf(),
      "abContext")
  private val discountOptionsAdapter: JsonAdapter<List<DiscountOptions>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DiscountOptions::class.java), setOf(),
      "discountOptions")
  private val eventMetaAdapter:
      JsonAdapter<Map<String?, String?>?> = moshi.adapter(Types.newParameterizedType(Map::class.java,
      String::class.java, String::class.java), setOf(), "eventMeta")
  private val metaStringHashAdapter:
      JsonAdapter<Map<String?, String?>?> = moshi.adapter(Types.newParameterizedType(Map::class.java,
      String::class.java, String::class.java), setOf(), "metaStringHash")
  private val storeInfoAdapter: JsonAdapter<StoreInfo?> = moshi.adapter(StoreInfo::class.java, setOf(),
      "storeInfo")
  private val widgetsAdapter:
      JsonAdapter<List<HomeScreenWidget>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      HomeScreenWidget::class.java), setOf(), "widgets")
  private val udfOfferInfoAdapter: JsonAdapter<UDFDiscount?> =
      moshi.adapter(UDFDiscount::class.java, setOf(), "udfOfferInfo")
  private val contextAdapter: JsonAdapter<StoreScreenContext?> =
      moshi.adapter(StoreScreenContext::class.java, setOf(), "context")

  /**
   * The index of each name is the branch number in fromJson's when, so inserting or reordering a
   * name without renumbering the branches sends values into the wrong locals. Several JSON names
   * differ from the properties, e.g. tncUrl feeds tinyUrl and showVneFilter feeds
   * vegFilterEnabled.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ab_context",
      "discountOptions",
      "eventMeta",
      "flow_subtag",
      "meta_string_hash",
      "storeInfo",
      "widgets",
      "rating",
      "cityId",
      "tncUrl",
      "showVneFilter",
      "udfOfferInfo",
      "context")

  /**
   * Every key is written in one fixed order; null properties still go to the writer, and the
   * writer's serializeNulls setting decides whether those pairs appear.
   */
  override fun toJson(writer: JsonWriter, value: StorePageDetails?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("ab_context")
    abContextAdapter.toJson(writer, value.abContext)
    writer.name("discountOptions")
    discountOptionsAdapter.toJson(writer, value.discountOptions)
    writer.name("eventMeta")
    eventMetaAdapter.toJson(writer, value.eventMeta)
    writer.name("flow_subtag")
    writer.value(value.flowSubtag)
    writer.name("meta_string_hash")
    metaStringHashAdapter.toJson(writer, value.metaStringHash)
    writer.name("storeInfo")
    storeInfoAdapter.toJson(writer, value.storeInfo)
    writer.name("widgets")
    widgetsAdapter.toJson(writer, value.widgets)
    writer.name("rating")
    writer.value(value.rating)
    writer.name("cityId")
    writer.value(value.cityId)
    writer.name("tncUrl")
    writer.value(value.tinyUrl)
    writer.name("showVneFilter")
    writer.value(value.vegFilterEnabled)
    writer.name("udfOfferInfo")
    udfOfferInfoAdapter.toJson(writer, value.udfOfferInfo)
    writer.name("context")
    contextAdapter.toJson(writer, value.context)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): StorePageDetails? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<StorePageDetails>()
    }
    reader.beginObject()
    // Only cityId tracks whether its key was seen, so an absent key and an explicit null can be
    // told apart; every other local just stays null when its key is missing.
    var _isSet__cityId = false
    var _value__cityId: Int? = null
    var ab_context: AbContext? = null
    var discountOptions: List<DiscountOptions>? = null
    var eventMeta: Map<String?, String?>? = null
    var flow_subtag: String? = null
    var meta_string_hash: Map<String?, String?>? = null
    var storeInfo: StoreInfo? = null
    var widgets: List<HomeScreenWidget>? = null
    var rating: String? = null
    var tncUrl: String? = null
    var showVneFilter: Boolean? = null
    var udfOfferInfo: UDFDiscount? = null
    var context: StoreScreenContext? = null

    while (reader.hasNext()) {
      // selectName gives the option index or -1; for -1 the name and its whole value, nested or
      // not, are skipped so the reader stays in step. A repeated key is read again and the later
      // value wins.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> ab_context = abContextAdapter.fromJson(reader)
        1 -> discountOptions = discountOptionsAdapter.fromJson(reader)
        2 -> eventMeta = eventMetaAdapter.fromJson(reader)
        3 -> {
          // Explicit nulls are consumed with skipValue because nextString would throw on a NULL
          // token; the local stays null.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            flow_subtag = reader.nextString()
          }
        }
        4 -> meta_string_hash = metaStringHashAdapter.fromJson(reader)
        5 -> storeInfo = storeInfoAdapter.fromJson(reader)
        6 -> widgets = widgetsAdapter.fromJson(reader)
        7 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            rating = reader.nextString()
          }
        }
        8 -> {
          // Here a null still marks cityId as set, so {"cityId": null} later overrides the
          // constructor default with null, while a missing key keeps the default.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            _isSet__cityId = true
          } else {
            // nextInt also accepts a quoted whole number such as "12", but throws for values like
            // 12.5 or ones outside the Int range.
            _value__cityId = reader.nextInt()
            _isSet__cityId = true
          }
        }
        9 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            tncUrl = reader.nextString()
          }
        }
        10 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            showVneFilter = reader.nextBoolean()
          }
        }
        11 -> udfOfferInfo = udfOfferInfoAdapter.fromJson(reader)
        12 -> context = contextAdapter.fromJson(reader)
      }
    }

    reader.endObject()
    // cityId keeps the constructor default unless the JSON carried the key
    var result = StorePageDetails(
        abContext = ab_context,
        discountOptions = discountOptions,
        eventMeta = eventMeta,
        flowSubtag = flow_subtag,
        metaStringHash = meta_string_hash,
        storeInfo = storeInfo,
        widgets = widgets,
        rating = rating,
        tinyUrl = tncUrl,
        vegFilterEnabled = showVneFilter,
        udfOfferInfo = udfOfferInfo,
        context = context
        )
    // copy yields a new instance with only cityId replaced, e.g. {"cityId": 7} ends with cityId =
    // 7.
    if (_isSet__cityId) {
      result = result.copy(cityId = _value__cityId)
    }
    return result
  }
}
