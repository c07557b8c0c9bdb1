/*
 * Converts StoreDetailsResponse to and from JSON with Moshi, using one fixed list of 56 key names
 * for both reading and writing. Nested types are handled by child adapters that are looked up
 * once, when the adapter is built, and then reused on every call. fromJson collects each key into
 * a local variable. It builds the object in two stages. First it calls the constructor with the 25
 * properties that have no default. Then it copies in the 31 defaulted properties, but only those
 * whose key appeared. toJson writes every property back under the same names, in the same order as
 * the key list.
 */
package com.calteria.store.http

import com.calteria.pojo.Meta
import com.calteria.pojo.sku.CalteriaRichText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.checkout.pojo.AbContext
import `in`.calteria.checkout.pojo.DiscountOptions
import `in`.calteria.home.http.StoreAddressWidget.StoreDetails
import `in`.calteria.store.data.StoreScreenContext
import `in`.calteria.store.udf.UDFDiscount
import se.ansman.kotshi.NamedJsonAdapter
import quasatro.StoreStatus

/**
 * The string passed to the base class is only a descriptive label for this adapter and plays no
 * part in parsing. Because the child adapters are resolved in the constructor, a type Moshi cannot
 * handle makes construction fail, not a later fromJson call.
 */
public class KotshiStoreDetailsResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<StoreDetailsResponse>("KotshiJsonAdapter(StoreDetailsResponse)") {
  /**
   * The third argument is the property name Moshi uses when it describes a failed lookup. That is
   * why two adapters of the same Meta type exist here, each labelled for its own key.
   */
  private val metaAdapter: JsonAdapter<Meta?> = moshi.adapter(Meta::class.java, emptySet(), "meta")

  private val statusAdapter: JsonAdapter<StoreStatus?> = moshi.adapter(StoreStatus::class.java,
      emptySet(), "status")

  /**
   * List types must be built with Types.newParameterizedType so Moshi can see the element type.
   * Each element of offerInfo is then parsed by whatever adapter is registered for
   * CalteriaRichText.
   */
  private val offerInfoAdapter: JsonAdapter<List<CalteriaRichText>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CalteriaRichText::class.java),
      emptySet(), "offerInfo")

  private val customListInstDataAdapter: JsonAdapter<CustomListInstData?> =
      moshi.adapter(CustomListInstData::class.java, emptySet(), "customListInstData")

  private val merchantInfoAdapter: JsonAdapter<List<StoreDetails>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, StoreDetails::class.java),
      emptySet(), "merchantInfo")

  /**
   * The property keeps its snake_case name, so this field and its fromJson local variable use it
   * as written. Only the presence flag is spelled vegListInclusionSet.
   */
  private val veg_list_inclusionAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "veg_list_inclusion")

  private val abContextAdapter: JsonAdapter<AbContext?> = moshi.adapter(AbContext::class.java,
      emptySet(), "abContext")

  private val discountOptionsAdapter: JsonAdapter<List<DiscountOptions>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DiscountOptions::class.java),
      emptySet(), "discountOptions")

  private val udfOfferInfoAdapter: JsonAdapter<UDFDiscount?> =
      moshi.adapter(UDFDiscount::class.java, emptySet(), "udfOfferInfo")

  /**
   * Map keys and values are both read as strings, so a JSON object whose values are numbers or
   * nested objects will not fit this type.
   */
  private val metaStringHashAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "metaStringHash")

  private val eventMetaAdapter: JsonAdapter<Meta?> = moshi.adapter(Meta::class.java, emptySet(),
      "eventMeta")

  private val contextAdapter: JsonAdapter<StoreScreenContext?> =
      moshi.adapter(StoreScreenContext::class.java, emptySet(), "context")

  /**
   * The position of each name is the branch number checked in fromJson, from 0 for dzid to 55 for
   * interstitial. Inserting or reordering a name shifts every later branch and assigns values to
   * the wrong property. Several JSON names differ from the property names, for example ab_context
   * to abContext and store_task_type to storeTaskType.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("dzid", "title", "lat", "lng",
      "address_line", "meta", "status", "statusText", "speciality", "displayAddress", "ratingText",
      "deliveryText", "etaText", "offerInfo", "hasListing", "hasAutoSuggest", "hasSuggestions",
      "showFoodTypeFilter", "etaDeliveryText", "isFreeDelivery", "offerId", "offerText",
      "metaString", "searchType", "searchIndex", "fssaiLicenseNo", "tncUrl", "enableNonCatalog",
      "customListInstData", "storeInfoIcon", "merchantInfo", "veg_list_inclusion", "ab_context",
      "discount_options", "udfOfferInfo", "meta_string_hash", "flow_subtag", "distanceText",
      "deliveryTextColor", "eta", "storePageRatingText", "isOpen", "disable", "subTag",
      "supplyStatus", "imgUrl", "tag", "event_meta", "operationalStatus", "searchFunnel", "contact",
      "store_task_type", "skuMetaString", "context", "cityId", "interstitial")

  /**
   * Reads one object in a single pass with no lookahead. A property whose key is absent ends up
   * either null, if it is passed to the constructor, or at the data class default, if it is
   * applied through copy.
   */
  public override fun fromJson(reader: JsonReader): StoreDetailsResponse? {
    // A top-level JSON null consumes the token and yields a null response instead of an object.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    // These locals start as null so that a missing key and a skipped null look the same for the
    // constructor-group properties.
    var dzid: String? = null
    var title: String? = null
    var lat: String? = null
    var lng: String? = null
    var addressLine: String? = null
    var meta: Meta? = null
    var status: StoreStatus? = null
    var statusText: String? = null
    var speciality: String? = null
    var displayAddress: String? = null
    var ratingText: String? = null
    var deliveryText: String? = null
    var etaText: String? = null
    var offerInfo: List<CalteriaRichText>? = null
    var hasListing: Boolean? = null
    // Each Set flag records that the key appeared at all. In most branches it is raised even when
    // the value was a skipped null, so an explicit null replaces the default with null.
    var hasListingSet = false
    var hasAutoSuggest: Boolean? = null
    var hasAutoSuggestSet = false
    var hasSuggestions: Boolean? = null
    var hasSuggestionsSet = false
    var showFoodTypeFilter: Boolean? = null
    var showFoodTypeFilterSet = false
    var etaDeliveryText: String? = null
    var isFreeDelivery: Boolean? = null
    var offerId: String? = null
    var offerText: String? = null
    var metaString: String? = null
    var searchType: String? = null
    var searchIndex: Int? = null
    var fssaiLicenseNo: String? = null
    var tncUrl: String? = null
    // This local is non-nullable because it only receives a real boolean. Its starting false is
    // never used when the flag stays false, since copy then keeps the default.
    var enableNonCatalog: Boolean = false
    var enableNonCatalogSet = false
    var customListInstData: CustomListInstData? = null
    var storeInfoIcon: String? = null
    var storeInfoIconSet = false
    var merchantInfo: List<StoreDetails>? = null
    var merchantInfoSet = false
    var veg_list_inclusion: List<String>? = null
    var vegListInclusionSet = false
    var abContext: AbContext? = null
    var abContextSet = false
    var discountOptions: List<DiscountOptions>? = null
    var discountOptionsSet = false
    var udfOfferInfo: UDFDiscount? = null
    var metaStringHash: Map<String, String>? = null
    var metaStringHashSet = false
    var flowSubtag: String? = null
    var flowSubtagSet = false
    var distanceText: String? = null
    var distanceTextSet = false
    var deliveryTextColor: String? = null
    var deliveryTextColorSet = false
    var eta: String? = null
    var etaSet = false
    var storePageRatingText: String? = null
    var storePageRatingTextSet = false
    var isOpen: String? = null
    var isOpenSet = false
    var disable: Boolean? = null
    var disableSet = false
    var subTag: String? = null
    var subTagSet = false
    var supplyStatus: String? = null
    var supplyStatusSet = false
    var imgUrl: String? = null
    var imgUrlSet = false
    var tag: String? = null
    var tagSet = false
    var eventMeta: Meta? = null
    var eventMetaSet = false
    var operationalStatus: String? = null
    var operationalStatusSet = false
    var searchFunnel: String? = null
    var searchFunnelSet = false
    var contact: String? = null
    var contactSet = false
    var storeTaskType: String? = null
    var storeTaskTypeSet = false
    var skuMetaString: String? = null
    var skuMetaStringSet = false
    var context: StoreScreenContext? = null
    var contextSet = false
    var cityId: Int? = null
    var cityIdSet = false
    var interstitial: String? = null
    var interstitialSet = false
    // Throws if the next token is not an object, for example an array, so callers get an exception
    // rather than an empty response.
    reader.beginObject()
    while (reader.hasNext()) {
      // Repeated keys are read again. A later non-null value overwrites an earlier one. For
      // example, {"title":"A","title":"B"} gives "B", but {"title":"A","title":null} keeps "A",
      // because the null branch only skips.
      when (reader.selectName(options)) {
        // nextString also accepts JSON numbers and returns their text. A boolean or an object here
        // throws instead.
        0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else dzid = reader.nextString()
        1 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else title = reader.nextString()
        // Because nextString accepts numbers, "lat": 12.97 and "lat": "12.97" both give the string
        // "12.97".
        2 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else lat = reader.nextString()
        3 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else lng = reader.nextString()
        4 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else addressLine = reader.nextString()
        // Null handling for nested values is left to the child adapter, so an explicit null stores
        // whatever that adapter returns for null.
        5 -> meta = metaAdapter.fromJson(reader)
        6 -> status = statusAdapter.fromJson(reader)
        7 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else statusText = reader.nextString()
        8 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else speciality = reader.nextString()
        9 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else displayAddress = reader.nextString()
        10 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else ratingText = reader.nextString()
        11 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else deliveryText = reader.nextString()
        12 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else etaText = reader.nextString()
        13 -> offerInfo = offerInfoAdapter.fromJson(reader)
        14 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else hasListing = reader.nextBoolean()
          // The flag is raised after either branch, so {"hasListing": null} gives hasListingSet =
          // true with hasListing = null. The copy step then writes null over any default.
          hasListingSet = true
        }
        15 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else hasAutoSuggest = reader.nextBoolean()
          hasAutoSuggestSet = true
        }
        16 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else hasSuggestions = reader.nextBoolean()
          hasSuggestionsSet = true
        }
        17 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else showFoodTypeFilter = reader.nextBoolean()
          showFoodTypeFilterSet = true
        }
        18 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else etaDeliveryText = reader.nextString()
        // isFreeDelivery has no Set flag and goes to the constructor, so a missing key and an
        // explicit null both end up as null.
        19 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else isFreeDelivery = reader.nextBoolean()
        20 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else offerId = reader.nextString()
        21 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else offerText = reader.nextString()
        22 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else metaString = reader.nextString()
        23 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else searchType = reader.nextString()
        // nextInt also parses a quoted integer such as "3". A fraction such as 2.5 throws, and so
        // does a value beyond the Int range.
        24 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else searchIndex = reader.nextInt()
        25 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else fssaiLicenseNo = reader.nextString()
        26 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else tncUrl = reader.nextString()
        // A null here keeps the default instead of overriding it
        27 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          enableNonCatalog = reader.nextBoolean()
          enableNonCatalogSet = true
        }
        // customListInstData and udfOfferInfo go straight to the constructor, so their absence is
        // passed on as null.
        28 -> customListInstData = customListInstDataAdapter.fromJson(reader)
        29 -> {
          // An explicit "storeInfoIcon": null overrides a non-null default with null, unlike
          // enableNonCatalog.
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else storeInfoIcon = reader.nextString()
          storeInfoIconSet = true
        }
        30 -> {
          // For nested defaulted values, the flag marks the key as present whatever the child
          // adapter returned, including null.
          merchantInfo = merchantInfoAdapter.fromJson(reader)
          merchantInfoSet = true
        }
        31 -> {
          veg_list_inclusion = veg_list_inclusionAdapter.fromJson(reader)
          vegListInclusionSet = true
        }
        32 -> {
          abContext = abContextAdapter.fromJson(reader)
          abContextSet = true
        }
        33 -> {
          discountOptions = discountOptionsAdapter.fromJson(reader)
          discountOptionsSet = true
        }
        // This branch has no flag, unlike the neighbouring list and map branches, because
        // udfOfferInfo is one of the constructor parameters.
        34 -> udfOfferInfo = udfOfferInfoAdapter.fromJson(reader)
        35 -> {
          metaStringHash = metaStringHashAdapter.fromJson(reader)
          metaStringHashSet = true
        }
        36 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else flowSubtag = reader.nextString()
          flowSubtagSet = true
        }
        37 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else distanceText = reader.nextString()
          distanceTextSet = true
        }
        38 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else deliveryTextColor = reader.nextString()
          deliveryTextColorSet = true
        }
        39 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else eta = reader.nextString()
          etaSet = true
        }
        40 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else storePageRatingText = reader.nextString()
          storePageRatingTextSet = true
        }
        41 -> {
          // isOpen is read as text, so "isOpen": "true" gives the string "true", while an unquoted
          // true makes nextString throw.
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else isOpen = reader.nextString()
          isOpenSet = true
        }
        42 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else disable = reader.nextBoolean()
          disableSet = true
        }
        43 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else subTag = reader.nextString()
          subTagSet = true
        }
        44 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else supplyStatus = reader.nextString()
          supplyStatusSet = true
        }
        45 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else imgUrl = reader.nextString()
          imgUrlSet = true
        }
        46 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else tag = reader.nextString()
          tagSet = true
        }
        47 -> {
          eventMeta = eventMetaAdapter.fromJson(reader)
          eventMetaSet = true
        }
        48 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else operationalStatus = reader.nextString()
          operationalStatusSet = true
        }
        49 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else searchFunnel = reader.nextString()
          searchFunnelSet = true
        }
        50 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else contact = reader.nextString()
          contactSet = true
        }
        51 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else storeTaskType = reader.nextString()
          storeTaskTypeSet = true
        }
        52 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else skuMetaString = reader.nextString()
          skuMetaStringSet = true
        }
        53 -> {
          context = contextAdapter.fromJson(reader)
          contextSet = true
        }
        54 -> {
          // cityId follows the same parsing rules as searchIndex but is a defaulted property. An
          // explicit null therefore sets it to null.
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else cityId = reader.nextInt()
          cityIdSet = true
        }
        55 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else interstitial = reader.nextString()
          interstitialSet = true
        }
        -1 -> {
          // selectName does not consume a name it fails to match, so the name must be skipped
          // before its value. Otherwise the reader would be out of step for every later key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Checks that the object is closed and moves the reader past it, so an enclosing adapter can
    // go on with the next token.
    reader.endObject()
    // Fields with defaults are only overridden when their key was present in the JSON
    return StoreDetailsResponse(
        dzid = dzid,
        title = title,
        lat = lat,
        lng = lng,
        address_line = addressLine,
        meta = meta,
        status = status,
        statusText = statusText,
        speciality = speciality,
        displayAddress = displayAddress,
        ratingText = ratingText,
        deliveryText = deliveryText,
        etaText = etaText,
        offerInfo = offerInfo,
        etaDeliveryText = etaDeliveryText,
        isFreeDelivery = isFreeDelivery,
        offerId = offerId,
        offerText = offerText,
        metaString = metaString,
        searchType = searchType,
        searchIndex = searchIndex,
        fssaiLicenseNo = fssaiLicenseNo,
        tncUrl = tncUrl,
        customListInstData = customListInstData,
        udfOfferInfo = udfOfferInfo
        ).let {
          // The defaulted properties are left out of the constructor call, so the first object
          // carries the class defaults. copy then keeps each default, read back as it.x, unless
          // its flag shows the key was present. This costs two allocations per parse.
          it.copy(
              hasListing = if (hasListingSet) hasListing else it.hasListing,
              hasAutoSuggest = if (hasAutoSuggestSet) hasAutoSuggest else it.hasAutoSuggest,
              hasSuggestions = if (hasSuggestionsSet) hasSuggestions else it.hasSuggestions,
              showFoodTypeFilter = if (showFoodTypeFilterSet) showFoodTypeFilter else it.showFoodTypeFilter,
              enableNonCatalog = if (enableNonCatalogSet) enableNonCatalog else it.enableNonCatalog,
              storeInfoIcon = if (storeInfoIconSet) storeInfoIcon else it.storeInfoIcon,
              merchantInfo = if (merchantInfoSet) merchantInfo else it.merchantInfo,
              veg_list_inclusion = if (vegListInclusionSet) veg_list_inclusion else it.veg_list_inclusion,
              abContext = if (abContextSet) abContext else it.abContext,
              discountOptions = if (discountOptionsSet) discountOptions else it.discountOptions,
              metaStringHash = if (metaStringHashSet) metaStringHash else it.metaStringHash,
              flowSubtag = if (flowSubtagSet) flowSubtag else it.flowSubtag,
              distanceText = if (distanceTextSet) distanceText else it.distanceText,
              deliveryTextColor = if (deliveryTextColorSet) deliveryTextColor else it.deliveryTextColor,
              eta = if (etaSet) eta else it.eta,
              storePageRatingText = if (storePageRatingTextSet) storePageRatingText else it.storePageRatingText,
              isOpen = if (isOpenSet) isOpen else it.isOpen,
              disable = if (disableSet) disable else it.disable,
              subTag = if (subTagSet) subTag else it.subTag,
              supplyStatus = if (supplyStatusSet) supplyStatus else it.supplyStatus,
              imgUrl = if (imgUrlSet) imgUrl else it.imgUrl,
              tag = if (tagSet) tag else it.tag,
              eventMeta = if (eventMetaSet) eventMeta else it.eventMeta,
              operationalStatus = if (operationalStatusSet) operationalStatus else it.operationalStatus,
              searchFunnel = if (searchFunnelSet) searchFunnel else it.searchFunnel,
              contact = if (contactSet) contact else it.contact,
              storeTaskType = if (storeTaskTypeSet) storeTaskType else it.storeTaskType,
              skuMetaString = if (skuMetaStringSet) skuMetaString else it.skuMetaString,
              context = if (contextSet) context else it.context,
              cityId = if (cityIdSet) cityId else it.cityId,
              interstitial = if (interstitialSet) interstitial else it.interstitial
              )
        }
  }

  /**
   * Writes all 56 keys, even when a value is null. Whether a null actually appears in the output
   * depends on the writer's serializeNulls setting; by default Moshi leaves out a name whose value
   * is null.
   */
  public override fun toJson(writer: JsonWriter, value_: StoreDetailsResponse?) {
    // A null response is written as a JSON null instead of an empty object, which matches the null
    // handling at the start of fromJson.
    if (value_ == null) {
      writer.nullValue()
      return
    }
    // Keys are written in the order of the key list, so output read back by fromJson passes
    // through the same branches.
    writer.beginObject()
    writer.name("dzid")
    writer.value(value_.dzid)
    writer.name("title")
    writer.value(value_.title)
    writer.name("lat")
    writer.value(value_.lat)
    writer.name("lng")
    writer.value(value_.lng)
    writer.name("address_line")
    // The key is address_line, not the camelCase form, so it matches the name that fromJson
    // expects.
    writer.value(value_.address_line)
    writer.name("meta")
    metaAdapter.toJson(writer, value_.meta)
    writer.name("status")
    statusAdapter.toJson(writer, value_.status)
    writer.name("statusText")
    writer.value(value_.statusText)
    writer.name("speciality")
    writer.value(value_.speciality)
    writer.name("displayAddress")
    writer.value(value_.displayAddress)
    writer.name("ratingText")
    writer.value(value_.ratingText)
    writer.name("deliveryText")
    writer.value(value_.deliveryText)
    writer.name("etaText")
    writer.value(value_.etaText)
    writer.name("offerInfo")
    offerInfoAdapter.toJson(writer, value_.offerInfo)
    writer.name("hasListing")
    // Nullable booleans and numbers use the writer's nullable overloads, so a null hasListing is
    // written as null instead of throwing.
    writer.value(value_.hasListing)
    writer.name("hasAutoSuggest")
    writer.value(value_.hasAutoSuggest)
    writer.name("hasSuggestions")
    writer.value(value_.hasSuggestions)
    writer.name("showFoodTypeFilter")
    writer.value(value_.showFoodTypeFilter)
    writer.name("etaDeliveryText")
    writer.value(value_.etaDeliveryText)
    writer.name("isFreeDelivery")
    writer.value(value_.isFreeDelivery)
    writer.name("offerId")
    writer.value(value_.offerId)
    writer.name("offerText")
    writer.value(value_.offerText)
    writer.name("metaString")
    writer.value(value_.metaString)
    writer.name("searchType")
    writer.value(value_.searchType)
    writer.name("searchIndex")
    writer.value(value_.searchIndex)
    writer.name("fssaiLicenseNo")
    writer.value(value_.fssaiLicenseNo)
    writer.name("tncUrl")
    writer.value(value_.tncUrl)
    writer.name("enableNonCatalog")
    // enableNonCatalog is non-nullable and so is always written. A round trip therefore always
    // sets its flag, and the value read back equals the one written.
    writer.value(value_.enableNonCatalog)
    writer.name("customListInstData")
    customListInstDataAdapter.toJson(writer, value_.customListInstData)
    writer.name("storeInfoIcon")
    writer.value(value_.storeInfoIcon)
    writer.name("merchantInfo")
    merchantInfoAdapter.toJson(writer, value_.merchantInfo)
    writer.name("veg_list_inclusion")
    veg_list_inclusionAdapter.toJson(writer, value_.veg_list_inclusion)
    // Several properties are written under snake_case keys that differ from their property names.
    // Each one must match its entry in the key list, or the value would be dropped on the next
    // read as an unknown name.
    writer.name("ab_context")
    abContextAdapter.toJson(writer, value_.abContext)
    writer.name("discount_options")
    discountOptionsAdapter.toJson(writer, value_.discountOptions)
    writer.name("udfOfferInfo")
    udfOfferInfoAdapter.toJson(writer, value_.udfOfferInfo)
    writer.name("meta_string_hash")
    metaStringHashAdapter.toJson(writer, value_.metaStringHash)
    writer.name("flow_subtag")
    writer.value(value_.flowSubtag)
    writer.name("distanceText")
    writer.value(value_.distanceText)
    writer.name("deliveryTextColor")
    writer.value(value_.deliveryTextColor)
    writer.name("eta")
    writer.value(value_.eta)
    writer.name("storePageRatingText")
    writer.value(value_.storePageRatingText)
    writer.name("isOpen")
    writer.value(value_.isOpen)
    writer.name("disable")
    writer.value(value_.disable)
    writer.name("subTag")
    writer.value(value_.subTag)
    writer.name("supplyStatus")
    writer.value(value_.supplyStatus)
    writer.name("imgUrl")
    writer.value(value_.imgUrl)
    writer.name("tag")
    writer.value(value_.tag)
    writer.name("event_meta")
    eventMetaAdapter.toJson(writer, value_.eventMeta)
    writer.name("operationalStatus")
    writer.value(value_.operationalStatus)
    writer.name("searchFunnel")
    writer.value(value_.searchFunnel)
    writer.name("contact")
    writer.value(value_.contact)
    writer.name("store_task_type")
    writer.value(value_.storeTaskType)
    writer.name("skuMetaString")
    writer.value(value_.skuMetaString)
    writer.name("context")
    contextAdapter.toJson(writer, value_.context)
    writer.name("cityId")
    // The Int is written through the writer's number overload. An integer value reads back through
    // nextInt without loss.
    writer.value(value_.cityId)
    writer.name("interstitial")
    writer.value(value_.interstitial)
    // If a defaulted property such as eta is null and the writer omits nulls, the key is missing
    // on the next read. The round trip then gives back the class default for eta instead of null.
    writer.endObject()
  }
}
