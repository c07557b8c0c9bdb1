/*
 * Converts StoreBundle objects to and from JSON with Moshi. Nested values (meta, discount options,
 * the string map, location, screen context and the UDF discount) are handed to adapters fetched
 * once from the Moshi instance in the constructor. fromJson walks the object key by key, keeping a
 * parsed value and, for most keys, a flag saying the key was seen. It then requires location,
 * builds a StoreBundle from location, category and categoryType, and copies in only the flagged
 * values, so keys missing from the JSON keep the class's own defaults. toJson writes every
 * property back under the same key names, in a fixed order.
 */
package `in`.calteria.store.data

import com.calteria.pojo.Meta
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.checkout.pojo.DiscountOptions
import `in`.calteria.store.udf.UDFDiscount
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiStoreBundleJsonAdapter(moshi: Moshi) : NamedJsonAdapter<StoreBundle>("KotshiJsonAdapter(StoreBundle)") {
  /**
   * Each nested adapter is looked up once here and reused for every read and write. The last
   * argument is the field name Moshi uses to label a failed lookup.
   */
  private val metaAdapter: JsonAdapter<Meta> = moshi.adapter(Meta::class.java, setOf(), "meta")

  private val discountOptionsAdapter: JsonAdapter<List<DiscountOptions>> = moshi.adapter(Types.newParameterizedType(List::class.java, DiscountOptions::class.java), setOf(), "discountOptions")

  private val metaStringHashAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), setOf(), "metaStringHash")

  private val locationAdapter: JsonAdapter<Location> = moshi.adapter(Location::class.java, setOf(), "location")

  private val storeScreenContextAdapter: JsonAdapter<StoreScreenContext> = moshi.adapter(StoreScreenContext::class.java, setOf(), "storeScreenContext")

  private val udfDiscountAdapter: JsonAdapter<UDFDiscount> = moshi.adapter(UDFDiscount::class.java, setOf(), "udfDiscount")

  /**
   * selectName returns the position of a key in this list, so each when branch below is tied to a
   * position: "title" is 0 and "categoryType" is 24. A new key has to be appended here and given a
   * branch with the matching index, or it is read as unknown and skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "displayAddress", "address_line", "lat", "lng", "meta", "metaString", "offerId", "checkoutVersion", "discountOptions", "metaStringHash", "flowSubtag", "vegFilterEnabled", "fromAddMoreFlow", "enableChangeStore", "subTag", "location", "displayTitle", "storeScreenContext", "query", "queryType", "skuMetaString", "udfDiscount", "category", "categoryType")

  override fun fromJson(reader: JsonReader): StoreBundle? {
    // A JSON null in place of the whole object yields a null StoreBundle rather than an error.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()

    // A Present flag records that the key appeared at all, even with a null value. location,
    // category and categoryType have no flag because they go straight into the constructor.
    var titlePresent: Boolean = false
    var displayAddressPresent: Boolean = false
    var address_linePresent: Boolean = false
    var latPresent: Boolean = false
    var lngPresent: Boolean = false
    var metaPresent: Boolean = false
    var metaStringPresent: Boolean = false
    var offerIdPresent: Boolean = false
    var checkoutVersionPresent: Boolean = false
    var discountOptionsPresent: Boolean = false
    var metaStringHashPresent: Boolean = false
    var flowSubtagPresent: Boolean = false
    var vegFilterEnabledPresent: Boolean = false
    var fromAddMoreFlowPresent: Boolean = false
    var enableChangeStorePresent: Boolean = false
    var subTagPresent: Boolean = false
    var displayTitlePresent: Boolean = false
    var storeScreenContextPresent: Boolean = false
    var queryPresent: Boolean = false
    var queryTypePresent: Boolean = false
    var skuMetaStringPresent: Boolean = false
    var udfDiscountPresent: Boolean = false

    // Holders start at null and are overwritten each time their key is read, so with a repeated
    // key the last non-null value wins. For "title":"a" followed by "title":null, the skip leaves
    // title_ at "a" while titlePresent is true, and the result keeps "a".
    var title_: String? = null
    var displayAddress_: String? = null
    var address_line_: String? = null
    var lat_: String? = null
    var lng_: String? = null
    var meta_: Meta? = null
    var metaString_: String? = null
    var offerId_: String? = null
    var checkoutVersion_: String? = null
    var discountOptions_: List<DiscountOptions>? = null
    var metaStringHash_: Map<String, String>? = null
    var flowSubtag_: String? = null
    var vegFilterEnabled_: Boolean? = null
    var fromAddMoreFlow_: Boolean? = null
    var enableChangeStore_: Boolean? = null
    var subTag_: String? = null
    var location_: Location? = null
    var displayTitle_: String? = null
    var storeScreenContext_: StoreScreenContext? = null
    var query_: String? = null
    var queryType_: String? = null
    var skuMetaString_: String? = null
    var udfDiscount_: UDFDiscount? = null
    var category_: String? = null
    var categoryType_: String? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null is consumed but still sets titlePresent, so the copy at the end
          // writes null over the class default instead of keeping it. The other flagged string and
          // boolean keys follow the same pattern.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          }
          else {
            title_ = reader.nextString()
          }
          titlePresent = true
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          }
          else {
            displayAddress_ = reader.nextString()
          }
          displayAddressPresent = true
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          }
          else {
            address_line_ = reader.nextString()
          }
          address_linePresent = true
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          }
          else {
            // nextString also accepts a JSON number and returns its text, so a coordinate sent as
            // 12.5 is stored as "12.5". A boolean or an object here makes the read throw.
            lat_ = reader.nextString()
          }
          latPresent = true
        }
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          }
          else {
            lng_ = reader.nextString()
          }
          lngPresent = true
        }
        5 -> {
          // Nulls are not filtered here: the token, null included, goes to the meta adapter,
          // whatever it returns is kept, and the key is marked present.
          meta_ = metaAdapter.fromJson(reader)
          metaPresent = true
        }
        6 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          }
          else {
            metaString_ = reader.nextString()
          }
          metaStringPresent = true
        }
        7 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          }
          else {
            offerId_ = reader.nextString()
          }
          offerIdPresent = true
        }
        8 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          }
          else {
            checkoutVersion_ = reader.nextString()
          }
          checkoutVersionPresent = true
        }
        9 -> {
          discountOptions_ = discountOptionsAdapter.fromJson(reader)
          discountOptionsPresent = true
        }
        10 -> {
          metaStringHash_ = metaStringHashAdapter.fromJson(reader)
          metaStringHashPresent = true
        }
        11 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          }
          else {
            flowSubtag_ = reader.nextString()
          }
          flowSubtagPresent = true
        }
        12 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          }
          else {
            // nextBoolean accepts only the literals true and false, so a quoted "true" or a number
            // makes the whole read fail.
            vegFilterEnabled_ = reader.nextBoolean()
          }
          vegFilterEnabledPresent = true
        }
        13 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          }
          else {
            fromAddMoreFlow_ = reader.nextBoolean()
          }
          fromAddMoreFlowPresent = true
        }
        14 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          }
          else {
            enableChangeStore_ = reader.nextBoolean()
          }
          enableChangeStorePresent = true
        }
        15 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          }
          else {
            subTag_ = reader.nextString()
          }
          subTagPresent = true
        }
        16 -> {
          // location sets no flag. A missing key and a value the adapter returns as null both
          // leave location_ null, which the check after the loop reports as an error.
          location_ = locationAdapter.fromJson(reader)
        }
        17 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          }
          else {
            displayTitle_ = reader.nextString()
          }
          displayTitlePresent = true
        }
        18 -> {
          storeScreenContext_ = storeScreenContextAdapter.fromJson(reader)
          storeScreenContextPresent = true
        }
        19 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          }
          else {
            query_ = reader.nextString()
          }
          queryPresent = true
        }
        20 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          }
          else {
            queryType_ = reader.nextString()
          }
          queryTypePresent = true
        }
        21 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          }
          else {
            skuMetaString_ = reader.nextString()
          }
          skuMetaStringPresent = true
        }
        22 -> {
          udfDiscount_ = udfDiscountAdapter.fromJson(reader)
          udfDiscountPresent = true
        }
        // category has no flag and is passed straight to the constructor, so an absent or null
        // category becomes null, not any default the class declares. categoryType below works the
        // same way.
        23 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          }
          else {
            category_ = reader.nextString()
          }
        }
        24 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          }
          else {
            categoryType_ = reader.nextString()
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The object is closed before validation, so the path added to the error message names where
    // this object sits in the document rather than a key inside it.
    reader.endObject()

    // Collect missing required properties into one error message
    val errorBuilder: StringBuilder? = if (location_ == null) {
      // location is the only required key here. When it is absent or null, the message text comes
      // from Kotshi's appendNullableError and is then suffixed with the reader path.
      null.appendNullableError("location")
    }
    else {
      null
    }
    if (errorBuilder != null) {
      throw JsonDataException(errorBuilder.append(" (at path ").append(reader.path).append(')').toString())
    }

    // Only the three unflagged values are given to the constructor, so every other property starts
    // at the default the StoreBundle class declares.
    var result = StoreBundle(
      location = location_!!,
      category = category_,
      categoryType = categoryType_
    )

    // Each flagged property takes the parsed value only when its key was seen. For input holding
    // location and "lat":null, lat becomes null while displayAddress keeps its default. Building
    // first and copying afterwards lets absent keys keep their defaults without this adapter
    // having to know them.
    return result.copy(title = if (titlePresent) title_ else result.title,
      displayAddress = if (displayAddressPresent) displayAddress_ else result.displayAddress,
      address_line = if (address_linePresent) address_line_ else result.address_line,
      lat = if (latPresent) lat_ else result.lat,
      lng = if (lngPresent) lng_ else result.lng,
      meta = if (metaPresent) meta_ else result.meta,
      metaString = if (metaStringPresent) metaString_ else result.metaString,
      offerId = if (offerIdPresent) offerId_ else result.offerId,
      checkoutVersion = if (checkoutVersionPresent) checkoutVersion_ else result.checkoutVersion,
      discountOptions = if (discountOptionsPresent) discountOptions_ else result.discountOptions,
      metaStringHash = if (metaStringHashPresent) metaStringHash_ else result.metaStringHash,
      flowSubtag = if (flowSubtagPresent) flowSubtag_ else result.flowSubtag,
      vegFilterEnabled = if (vegFilterEnabledPresent) vegFilterEnabled_ else result.vegFilterEnabled,
      fromAddMoreFlow = if (fromAddMoreFlowPresent) fromAddMoreFlow_ else result.fromAddMoreFlow,
      enableChangeStore = if (enableChangeStorePresent) enableChangeStore_ else result.enableChangeStore,
      subTag = if (subTagPresent) subTag_ else result.subTag,
      displayTitle = if (displayTitlePresent) displayTitle_ else result.displayTitle,
      storeScreenContext = if (storeScreenContextPresent) storeScreenContext_ else result.storeScreenContext,
      query = if (queryPresent) query_ else result.query,
      queryType = if (queryTypePresent) queryType_ else result.queryType,
      skuMetaString = if (skuMetaStringPresent) skuMetaString_ else result.skuMetaString,
      udfDiscount = if (udfDiscountPresent) udfDiscount_ else result.udfDiscount)
  }

  /**
   * A null StoreBundle is written as a JSON null, matching the null branch in fromJson.
   */
  override fun toJson(writer: JsonWriter, value: StoreBundle?) {
    if (value == null) {
      writer.nullValue()
      return
    }

    // Every property is written, absent values included. Plain nullable values go through
    // writer.value, which falls back to nullValue for null, so whether such a key appears in the
    // output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("title")
    writer.value(value.title)

    writer.name("displayAddress")
    writer.value(value.displayAddress)

    writer.name("address_line")
    writer.value(value.address_line)

    writer.name("lat")
    writer.value(value.lat)

    writer.name("lng")
    writer.value(value.lng)

    writer.name("meta")
    metaAdapter.toJson(writer, value.meta)

    writer.name("metaString")
    writer.value(value.metaString)

    writer.name("offerId")
    writer.value(value.offerId)

    writer.name("checkoutVersion")
    writer.value(value.checkoutVersion)

    writer.name("discountOptions")
    discountOptionsAdapter.toJson(writer, value.discountOptions)

    writer.name("metaStringHash")
    metaStringHashAdapter.toJson(writer, value.metaStringHash)

    writer.name("flowSubtag")
    writer.value(value.flowSubtag)

    writer.name("vegFilterEnabled")
    writer.value(value.vegFilterEnabled)

    writer.name("fromAddMoreFlow")
    writer.value(value.fromAddMoreFlow)

    writer.name("enableChangeStore")
    writer.value(value.enableChangeStore)

    writer.name("subTag")
    writer.value(value.subTag)

    writer.name("location")
    locationAdapter.toJson(writer, value.location)

    writer.name("displayTitle")
    writer.value(value.displayTitle)

    writer.name("storeScreenContext")
    storeScreenContextAdapter.toJson(writer, value.storeScreenContext)

    writer.name("query")
    writer.value(value.query)

    writer.name("queryType")
    writer.value(value.queryType)

    writer.name("skuMetaString")
    writer.value(value.skuMetaString)

    writer.name("udfDiscount")
    udfDiscountAdapter.toJson(writer, value.udfDiscount)

    // category and categoryType are written too, so a bundle read back through fromJson keeps them
    // even though they bypass the Present flags.
    writer.name("category")
    writer.value(value.category)

    writer.name("categoryType")
    writer.value(value.categoryType)

    writer.endObject()
  }
}
