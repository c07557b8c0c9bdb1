/*
 * Converts product details responses between JSON and ProductDetailsResponse through Moshi, on the
 * Kotshi named adapter base. The constructor asks Moshi once for one delegate adapter per nested
 * type. fromJson walks the object a single time, matches each key against a fixed option table,
 * stores the value in a local and skips unknown keys. Only after the object closes are the
 * required fields checked together, so one exception can name every missing one before the
 * response is built. toJson writes the same eleven keys in a fixed order, so key names in the
 * options table and both methods must stay in step.
 */
package `in`.calteria.productdetails.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.home.http.HomeScreenWidget
import `in`.calteria.store.data.StoreInfo
import `in`.calteria.store.data.StoreScreenContext
import `in`.calteria.store.revampSnackbar.RevampSnackBarInfo
import `in`.calteria.store.udf.UDFDiscount
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiProductDetailsResponseJsonAdapter(moshi: Moshi)
  : NamedJsonAdapter<ProductDetailsResponse>("KotshiJsonAdapter(ProductDetailsResponse)") {

  private val storeInfoAdapter: JsonAdapter<StoreInfo> = moshi.adapter(StoreInfo::class.java,
      emptySet(), "storeInfo")
  private val headerAdapter: JsonAdapter<ProductDetailsHeader> =
      moshi.adapter(ProductDetailsHeader::class.java, emptySet(), "header")
  private val udfOfferInfoAdapter:
      JsonAdapter<UDFDiscount> = moshi.adapter(UDFDiscount::class.java,
      emptySet(), "udfOfferInfo")
  private val contextAdapter: JsonAdapter<StoreScreenContext> = moshi.adapter(StoreScreenContext::class.java,
      emptySet(), "context")
  /**
   * eventMeta and the two widget lists need parameterized types built with Types so Moshi resolves
   * adapters for their element types instead of a raw Map or List.
   */
  private val eventMetaAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::
          class.java, String::class.java, String::class.java), emptySet(), "eventMeta")
  private val widgetsAdapter: JsonAdapter<List<HomeScreenWidget>> =
      moshi.adapter(Types.newParameterizedType(List::
          class.java, HomeScreenWidget::class.java), emptySet(), "widgets")
  /**
   * stickyWidgets has its own adapter of the same List<HomeScreenWidget> type as widgets, but only
   * widgets is required when reading.
   */
  private val stickyWidgetsAdapter: JsonAdapter<List<HomeScreenWidget>> =
      moshi.adapter(Types.newParameterizedType(List::
          class.java, HomeScreenWidget::class.java), emptySet(), "stickyWidgets")
  private val spyScrollDataAdapter: JsonAdapter<SpyScrollData> =
      moshi.adapter(SpyScrollData::class.java, emptySet(), "spyScrollData")
  private val revampSnackBarInfoAdapter: JsonAdapter<RevampSnackBarInfo> =
      moshi.adapter(RevampSnackBarInfo::class.java, emptySet(), "revampSnackBarInfo")

  /**
   * The position of each name here is the case number in the when inside fromJson, so reordering
   * or inserting a name must be mirrored there; note the last key is snackBarInfo although it
   * fills revampSnackBarInfo.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("storeInfo", "header", "udfOfferInfo",
      "context", "flowSubtag", "tag", "eventMeta", "widgets", "stickyWidgets", "spyScrollData", "snackBarInfo")


  override fun fromJson(reader: JsonReader): ProductDetailsResponse? {
    // A JSON null for the whole object yields a null response instead of an error.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }

    reader.beginObject()
    // Every local starts as null so absence can be detected after the loop; non-null model
    // properties are enforced only once the whole object is read.
    var _1_storeInfo: StoreInfo? = null
    var _2_header: ProductDetailsHeader? = null
    var _3_udfOfferInfo: UDFDiscount? = null
    var _4_context: StoreScreenContext? = null
    var _5_flowSubtag: String? = null
    var _6_tag: String? = null
    var _7_eventMeta: Map<String, String>? = null
    var _8_widgets: List<HomeScreenWidget>? = null
    var _9_stickyWidgets: List<HomeScreenWidget>? = null
    var _10_spyScrollData: SpyScrollData? = null
    var _11_revampSnackBarInfo: RevampSnackBarInfo? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
      0 -> _1_storeInfo = storeInfoAdapter.fromJson(reader)
      1 -> _2_header = headerAdapter.fromJson(reader)
      2 -> _3_udfOfferInfo = udfOfferInfoAdapter.fromJson(reader)
      3 -> _4_context = contextAdapter.fromJson(reader)
      // A JSON null is consumed and leaves the local null, which the required check below then
      // reports, so {"flowSubtag": null} fails just like a missing key.
      4 -> {
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            _5_flowSubtag = reader.nextString()
          }
      }
      5 -> {
        if(reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          _6_tag = reader.nextString()
        }
      }
      6 -> _7_eventMeta = eventMetaAdapter.fromJson(reader)
      7 -> _8_widgets = widgetsAdapter.fromJson(reader)
      8 -> _9_stickyWidgets = stickyWidgetsAdapter.fromJson(reader)
      9 -> _10_spyScrollData = spyScrollDataAdapter.fromJson(reader)
      10 -> _11_revampSnackBarInfo = revampSnackBarInfoAdapter.fromJson(reader)

        -1 -> {
          // A result of -1 means the name matched no option; the name and its entire value, nested
          // objects included, are skipped so unknown keys don't break parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The builder stays null until the first missing field and each appendNullableError call adds
    // one more name, so a body lacking both header and tag throws once, naming both; udfOfferInfo,
    // eventMeta, stickyWidgets, spyScrollData and the snack bar info are never checked.
    var error: StringBuilder? = null
    if(_1_storeInfo == null) {
      error = error.appendNullableError("storeInfo")
    }
    if(_2_header == null) {
      error = error.appendNullableError("header")
    }
    if(_4_context == null) {
      error = error.appendNullableError("context")
    }
    if (_5_flowSubtag == null) {
      error = error.appendNullableError("flowSubtag")
    }
    if (_6_tag == null) {
      error = error.appendNullableError("tag")
    }
    if (_8_widgets == null) {
      error = error.appendNullableError("widgets")
    }
    if (error != null) {
      throw JsonDataException("${error} (at path ${reader.path})")
    }
    // Each !! here is backed by a check above that would have thrown first; optional values pass
    // through as null when absent.
    return ProductDetailsResponse(_1_storeInfo!!, _2_header!!, _3_udfOfferInfo, _4_context!!, _5_flowSubtag!!,
        _6_tag!!, _7_eventMeta, _8_widgets!!, _9_stickyWidgets, _10_spyScrollData, _11_revampSnackBarInfo)
  }

  override fun toJson(writer: JsonWriter, value: ProductDetailsResponse?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("storeInfo")
    storeInfoAdapter.toJson(writer, value.storeInfo)
    writer.name("header")
    headerAdapter.toJson(writer, value.header)
    writer.name("udfOfferInfo")
    udfOfferInfoAdapter.toJson(writer, value.udfOfferInfo)
    writer.name("context")
    contextAdapter.toJson(writer, value.context)
    writer.name("flowSubtag")
    writer.value(value.flowSubtag)
    writer.name("tag")
    writer.value(value.tag)
    writer.name("eventMeta")
    eventMetaAdapter.toJson(writer, value.eventMeta)
    writer.name("widgets")
    widgetsAdapter.toJson(writer, value.widgets)
    writer.name("stickyWidgets")
    stickyWidgetsAdapter.toJson(writer, value.stickyWidgets)
    writer.name("spyScrollData")
    spyScrollDataAdapter.toJson(writer, value.spyScrollData)
    // Written under snackBarInfo to match the key fromJson reads, so output read back fills the
    // same property.
    writer.name("snackBarInfo")
    revampSnackBarInfoAdapter.toJson(writer, value.revampSnackBarInfo)
    writer.endObject()
  }
}
