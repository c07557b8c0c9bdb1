/*
 * Serializes ProductListResponse to a JSON object and parses it back for Moshi. Ten nested
 * properties go through adapters that are looked up from Moshi once, at construction, while
 * strings and the boolean are handled directly. fromJson collects fourteen known keys into locals
 * and skips any others. "type" is the only required key. widgets, page_identifier and next_page
 * keep their constructor defaults unless their keys appear, in which case they are applied through
 * copy.
 */
package `in`.calteria.productlist.data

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
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiProductListResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ProductListResponse>("KotshiJsonAdapter(ProductListResponse)") {
  /**
   * Each list element is decoded by whatever adapter Moshi supplies for HomeScreenWidget.
   */
  private val widgetsAdapter: JsonAdapter<kotlin.collections.List<HomeScreenWidget>> = moshi.adapter<kotlin.collections.List<HomeScreenWidget>>(Types.newParameterizedType(kotlin.collections.List::class.java, HomeScreenWidget::class.java), kotlin.collections.emptySet(), "widgets") 
  private val headerAdapter: JsonAdapter<ProductListHeader> = moshi.adapter<ProductListHeader>(ProductListHeader::class.java, kotlin.collections.emptySet(), "header") 
  private val contextAdapter: JsonAdapter<StoreScreenContext> = moshi.adapter<StoreScreenContext>(StoreScreenContext::class.java, kotlin.collections.emptySet(), "context") 
  private val storeInfoAdapter: JsonAdapter<StoreInfo> = moshi.adapter<StoreInfo>(StoreInfo::class.java, kotlin.collections.emptySet(), "storeInfo") 
  private val udfOfferInfoAdapter: JsonAdapter<UDFDiscount> = moshi.adapter<UDFDiscount>(UDFDiscount::class.java, kotlin.collections.emptySet(), "udfOfferInfo") 
  /**
   * The type is built with Types so Moshi resolves an adapter for Map<String, String> rather than
   * for a raw Map.
   */
  private val eventMetaAdapter: JsonAdapter<kotlin.collections.Map<kotlin.String, kotlin.String>> = moshi.adapter<kotlin.collections.Map<kotlin.String, kotlin.String>>(Types.newParameterizedType(kotlin.collections.Map::class.java, kotlin.String::class.java, kotlin.String::class.java), kotlin.collections.emptySet(), "eventMeta") 
  private val bxgyOfferInfoAdapter: JsonAdapter<BxgyOfferInfo> = moshi.adapter<BxgyOfferInfo>(BxgyOfferInfo::class.java, kotlin.collections.emptySet(), "bxgyOfferInfo") 
  private val offerDetailsAdapter: JsonAdapter<OfferDetails> = moshi.adapter<OfferDetails>(OfferDetails::class.java, kotlin.collections.emptySet(), "offerDetails") 
  private val cartInfoAdapter: JsonAdapter<CartInfo> = moshi.adapter<CartInfo>(CartInfo::class.java, kotlin.collections.emptySet(), "cartInfo") 
  private val revampSnackBarInfoAdapter: JsonAdapter<RevampSnackBarInfo> = moshi.adapter<RevampSnackBarInfo>(RevampSnackBarInfo::class.java, kotlin.collections.emptySet(), "revampSnackBarInfo") 
  /**
   * fromJson maps positions in this list to branches 0 to 13, so order matters. Some keys differ
   * from their properties: "next_page" is containsNextPage, "offer_details" is offerDetails,
   * "cart_info" is cartInfo and "snackBarInfo" is revampSnackBarInfo.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("widgets", "header", "context",
      "storeInfo", "flow_subtag", "udfOfferInfo", "eventMeta", "page_identifier", "next_page",
      "bxgyOfferInfo", "type", "offer_details", "cart_info", "snackBarInfo")

  override fun toJson(writer: JsonWriter, value: ProductListResponse?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("widgets")
    widgetsAdapter.toJson(writer, value.widgets)
    writer.name("header")
    headerAdapter.toJson(writer, value.header)
    writer.name("context")
    contextAdapter.toJson(writer, value.context)
    writer.name("storeInfo")
    storeInfoAdapter.toJson(writer, value.storeInfo)
    writer.name("flow_subtag")
    writer.value(value.flowSubtag)
    writer.name("udfOfferInfo")
    udfOfferInfoAdapter.toJson(writer, value.udfOfferInfo)
    writer.name("eventMeta")
    eventMetaAdapter.toJson(writer, value.eventMeta)
    writer.name("page_identifier")
    writer.value(value.pageIdentifier)
    writer.name("next_page")
    writer.value(value.containsNextPage)
    writer.name("bxgyOfferInfo")
    bxgyOfferInfoAdapter.toJson(writer, value.bxgyOfferInfo)
    writer.name("type")
    writer.value(value.type)
    writer.name("offer_details")
    offerDetailsAdapter.toJson(writer, value.offerDetails)
    writer.name("cart_info")
    cartInfoAdapter.toJson(writer, value.cartInfo)
    writer.name("snackBarInfo")
    // The property revampSnackBarInfo is written under the key "snackBarInfo", matching what
    // fromJson reads.
    revampSnackBarInfoAdapter.toJson(writer, value.revampSnackBarInfo)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): ProductListResponse? {
    // A JSON null in place of the object decodes to null, not to a response.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<ProductListResponse>() 
    reader.beginObject()
    var widgets: kotlin.collections.List<HomeScreenWidget>? = null
    // This flag is set whenever the "widgets" key appears, whatever the adapter returns. A present
    // key therefore always replaces the default.
    var widgets_isSet: Boolean = false
    var header: ProductListHeader? = null
    var context: StoreScreenContext? = null
    var storeInfo: StoreInfo? = null
    var flowSubtag: String? = null
    var udfOfferInfo: UDFDiscount? = null
    var eventMeta: kotlin.collections.Map<kotlin.String, kotlin.String>? = null
    var pageIdentifier: String? = null
    // This flag is set even for "page_identifier": null, so an explicit null overrides the default
    // while an absent key keeps it.
    var pageIdentifier_mutable: Boolean = false
    // containsNextPage is a nullable Boolean. "next_page": null stores null, whereas an absent key
    // keeps the constructor's value.
    var containsNextPage: Boolean? = null
    var containsNextPage_mutable: Boolean = false
    var bxgyOfferInfo: BxgyOfferInfo? = null
    var type: String? = null
    var offerDetails: OfferDetails? = null
    var cartInfo: CartInfo? = null
    var revampSnackBarInfo: RevampSnackBarInfo? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          widgets = widgetsAdapter.fromJson(reader)
          widgets_isSet = true
        }
        1 -> {
          header = headerAdapter.fromJson(reader)
        }
        2 -> {
          context = contextAdapter.fromJson(reader)
        }
        3 -> {
          storeInfo = storeInfoAdapter.fromJson(reader)
        }
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // A null flow_subtag is consumed and left null, and the same applies to "type" below.
            // For "type", though, that later counts as missing.
            flowSubtag = reader.nextString()
          }
        }
        5 -> {
          udfOfferInfo = udfOfferInfoAdapter.fromJson(reader)
        }
        6 -> {
          eventMeta = eventMetaAdapter.fromJson(reader)
        }
        7 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            pageIdentifier = reader.nextString()
          }
          pageIdentifier_mutable = true
        }
        8 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            containsNextPage = reader.nextBoolean()
          }
          containsNextPage_mutable = true
        }
        9 -> {
          bxgyOfferInfo = bxgyOfferInfoAdapter.fromJson(reader)
        }
        10 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            type = reader.nextString()
          }
        }
        11 -> {
          offerDetails = offerDetailsAdapter.fromJson(reader)
        }
        12 -> {
          cartInfo = cartInfoAdapter.fromJson(reader)
        }
        13 -> {
          revampSnackBarInfo = revampSnackBarInfoAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be consumed so the reader is positioned at the next
          // key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var _missingProperties: StringBuilder? = null
    // "type" is the only required key. A response that lacks it, or has "type": null, throws even
    // when every other key is present.
    if (type == null) {
      _missingProperties = _missingProperties.appendNullableError("type")
    }
    if (_missingProperties != null) {
      throw JsonDataException(_missingProperties.append(" (at path ").append(reader.getPath()).append(')').toString())
    }
    // widgets, pageIdentifier and containsNextPage are left out here so the constructor defaults
    // apply until the copy below.
    val _result = ProductListResponse(
      header = header,
      context = context,
      storeInfo = storeInfo,
      flowSubtag = flowSubtag,
      udfOfferInfo = udfOfferInfo,
      eventMeta = eventMeta,
      bxgyOfferInfo = bxgyOfferInfo,
      type = type!!,
      offerDetails = offerDetails,
      cartInfo = cartInfo,
      revampSnackBarInfo = revampSnackBarInfo
    )
    // Properties with defaults keep them unless the JSON had their keys.
    return _result.copy(
      widgets = if (widgets_isSet) {
        widgets
      } else {
        _result.widgets
      },
      pageIdentifier = if (pageIdentifier_mutable) {
        pageIdentifier
      } else {
        _result.pageIdentifier
      },
      containsNextPage = if (containsNextPage_mutable) {
        containsNextPage
      } else {
        _result.containsNextPage
      }
    )
  }
}
