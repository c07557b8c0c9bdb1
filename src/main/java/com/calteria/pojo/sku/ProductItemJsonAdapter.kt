/*
 * Converts ProductItem to and from JSON with Moshi. fromJson walks the object once, matching each
 * key against a fixed name table, decoding its value with the adapter for that slot and noting
 * that the key was seen; once the object closes it builds an item from skuId and applies every
 * seen slot. toJson writes all properties in table order. The name table, the when branches, the
 * values and present arrays and the assignments all share one index per key, so adding or moving a
 * key means changing each of them in step.
 */
package com.calteria.pojo.sku

import com.calteria.pojo.Media
import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.checkout.pojo.DiscountOptions
import `in`.calteria.home.http.CustomStyling

/**
 * The adapter that @JsonClass(generateAdapter = true) asks for: a key that is absent keeps the
 * property's Kotlin default, a present key (null included) replaces it. skuId is required.
 */
class ProductItemJsonAdapter(moshi: Moshi) : JsonAdapter<ProductItem>() {
  /**
   * A key's position here is its slot everywhere below, from skuId at 0 to viewTypeForBaseAdapter
   * at 82, 83 names in all. Four names differ from their properties: isRecommended, itemType,
   * promotional_label and media feed recommended, productType, promotionalLabelData and mediaData.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "skuId",
      "name",
      "title",
      "dzid",
      "subTag",
      "category",
      "subCategory",
      "variantPriceCalcType",
      "addOnPriceCalcType",
      "subcategoryHeaderVisible",
      "itemPackagingType",
      "itemIsSpicy",
      "preparationStyle",
      "isRecommended",
      "defaultQuantity",
      "subTitle",
      "quantity",
      "unitPrice",
      "offerAmount",
      "unitQuantity",
      "quantityUnitName",
      "searchLabel",
      "unitPriceText",
      "itemHeader",
      "foodType",
      "imageUrl",
      "categoryImageUrl",
      "skuTagImageUrl",
      "showPlaceholderThumbnail",
      "hasDefaultVariant",
      "prescriptionRequired",
      "isAgeRestricted",
      "screenTag",
      "idx",
      "sourceString",
      "customizationData",
      "latestVariant",
      "maxQuantityAllowed",
      "showDetail",
      "itemInStock",
      "detailsJson",
      "layoutType",
      "itemType",
      "originalPrice",
      "originalPriceText",
      "selectDefaultCustomization",
      "flatVariants",
      "flatAddons",
      "uiCategory",
      "highlightText",
      "marketPrice",
      "sellingPrice",
      "discountOptions",
      "isCalteriaCashExemptedSku",
      "isOfferExemptedSku",
      "extraMetaSkuInformation",
      "type",
      "selected",
      "eligibility",
      "offerInfo",
      "currentStoreName",
      "storeDetailsData",
      "currentWidgetType",
      "currentWidgetName",
      "comboProperties",
      "storePosition",
      "isLastStateWasReachedMaxItemForAnyVariantOfProductItemHideErrorTextView",
      "eventMeta",
      "isPdpEnabled",
      "isAddToCartDisabled",
      "alertInfo",
      "styling",
      "promotional_label",
      "isSeparatorEnabled",
      "media",
      "tagline",
      "tabName",
      "invisibleDiscountOptions",
      "invisibleItemImage",
      "invisibleVariant",
      "isMaxItemErrorVisible",
      "maxedOut",
      "viewTypeForBaseAdapter")
  /**
   * Each adapter is looked up once per instance and reused for every key of its type. The declared
   * types are nullable because any slot may hold a JSON null; which properties reject null is
   * decided at assignment, not here.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java)
  /**
   * javaObjectType asks Moshi for the boxed Boolean and Integer adapters, which accept a JSON
   * null; the primitive boolean and int adapters would throw on one.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType)
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType)
  /**
   * Each nested adapter reads from the same reader and must consume exactly one value, or the next
   * selectName would land inside that value.
   */
  private val customizationDataAdapter: JsonAdapter<CustomizationData?> = moshi.adapter(CustomizationData::class.java)
  private val addOnAdapter: JsonAdapter<AddOn?> = moshi.adapter(AddOn::class.java)
  private val productDetailsAdapter: JsonAdapter<ProductDetails?> = moshi.adapter(ProductDetails::class.java)
  /**
   * Types.newParameterizedType builds List<AddOnType> at run time, so Moshi returns a list adapter
   * whose elements use the AddOnType adapter; flatVariants and flatAddons share it.
   */
  private val listOfAddOnTypeAdapter: JsonAdapter<List<AddOnType>?> = moshi.adapter(Types.newParameterizedType(List::class.java, AddOnType::class.java))
  private val listOfDiscountOptionsAdapter: JsonAdapter<List<DiscountOptions>?> = moshi.adapter(Types.newParameterizedType(List::class.java, DiscountOptions::class.java))
  private val extraMetaSkuInformationAdapter: JsonAdapter<ExtraMetaSkuInformation?> = moshi.adapter(ExtraMetaSkuInformation::class.java)
  private val calteriaRichTextAdapter: JsonAdapter<CalteriaRichText?> = moshi.adapter(CalteriaRichText::class.java)
  private val comboPropertiesAdapter: JsonAdapter<ComboProperties?> = moshi.adapter(ComboProperties::class.java)
  /**
   * eventMeta must be a JSON object whose values are strings; Moshi's map adapter throws
   * JsonDataException on a repeated key inside it.
   */
  private val mapOfStringAndStringAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java))
  private val spanTextAdapter: JsonAdapter<SpanText?> = moshi.adapter(SpanText::class.java)
  private val customStylingAdapter: JsonAdapter<CustomStyling?> = moshi.adapter(CustomStyling::class.java)
  private val listOfSponsoredDataAdapter: JsonAdapter<List<SponsoredData>?> = moshi.adapter(Types.newParameterizedType(List::class.java, SponsoredData::class.java))
  private val mediaAdapter: JsonAdapter<Media?> = moshi.adapter(Media::class.java)

  override fun toString(): String = "GeneratedJsonAdapter(ProductItem)"

  /**
   * Reads exactly one JSON object; any other token at the reader's position makes beginObject
   * throw JsonDataException.
   */
  override fun fromJson(reader: JsonReader): ProductItem {
    // values keeps each decoded result by slot and present records which keys appeared, because a
    // null in values cannot by itself tell an explicit JSON null from a missing key.
    val values = arrayOfNulls<Any>(83)
    val present = BooleanArray(83)
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the key's slot, or -1 for a key not in the table; on -1 the name is left
      // unread, which is why skipName comes first.
      val index = reader.selectName(options)
      if (index == -1) {
        reader.skipName()
        // Drops the unknown key's whole value, nested objects and arrays included, so keys the
        // server adds later do not break parsing.
        reader.skipValue()
        // continue bypasses present, so -1 never indexes the arrays.
        continue
      }
      // Each branch must use the adapter whose type matches the cast applied to that slot below; a
      // mismatch would not fail here but as a ClassCastException when assigned. The else branch is
      // not reached, as selectName returns only slots 0 to 82 once -1 is handled.
      values[index] = when (index) {
        0 -> stringAdapter.fromJson(reader)
        1 -> stringAdapter.fromJson(reader)
        2 -> stringAdapter.fromJson(reader)
        3 -> stringAdapter.fromJson(reader)
        4 -> stringAdapter.fromJson(reader)
        5 -> stringAdapter.fromJson(reader)
        6 -> stringAdapter.fromJson(reader)
        7 -> stringAdapter.fromJson(reader)
        8 -> stringAdapter.fromJson(reader)
        // subcategoryHeaderVisible is the first Boolean slot; Boolean slots take true, false or
        // null only, since the boolean reader does not parse a string such as "true".
        9 -> booleanAdapter.fromJson(reader)
        10 -> stringAdapter.fromJson(reader)
        11 -> stringAdapter.fromJson(reader)
        12 -> stringAdapter.fromJson(reader)
        // isRecommended is read as a string: a JSON number is taken as its text, while a boolean
        // makes the string adapter throw JsonDataException.
        13 -> stringAdapter.fromJson(reader)
        14 -> intAdapter.fromJson(reader)
        15 -> stringAdapter.fromJson(reader)
        // Int slots go through nextInt: 3 and "3" both give 3, while 2.5 or a number outside Int
        // range throws JsonDataException.
        16 -> intAdapter.fromJson(reader)
        17 -> intAdapter.fromJson(reader)
        18 -> intAdapter.fromJson(reader)
        19 -> stringAdapter.fromJson(reader)
        20 -> stringAdapter.fromJson(reader)
        21 -> stringAdapter.fromJson(reader)
        22 -> stringAdapter.fromJson(reader)
        23 -> stringAdapter.fromJson(reader)
        24 -> stringAdapter.fromJson(reader)
        25 -> stringAdapter.fromJson(reader)
        26 -> stringAdapter.fromJson(reader)
        27 -> stringAdapter.fromJson(reader)
        28 -> booleanAdapter.fromJson(reader)
        29 -> booleanAdapter.fromJson(reader)
        30 -> booleanAdapter.fromJson(reader)
        31 -> booleanAdapter.fromJson(reader)
        32 -> stringAdapter.fromJson(reader)
        33 -> stringAdapter.fromJson(reader)
        34 -> stringAdapter.fromJson(reader)
        35 -> customizationDataAdapter.fromJson(reader)
        36 -> addOnAdapter.fromJson(reader)
        37 -> intAdapter.fromJson(reader)
        38 -> booleanAdapter.fromJson(reader)
        39 -> booleanAdapter.fromJson(reader)
        // detailsJson is decoded into a ProductDetails object, not kept as raw text.
        40 -> productDetailsAdapter.fromJson(reader)
        41 -> stringAdapter.fromJson(reader)
        42 -> stringAdapter.fromJson(reader)
        43 -> intAdapter.fromJson(reader)
        44 -> stringAdapter.fromJson(reader)
        45 -> booleanAdapter.fromJson(reader)
        46 -> listOfAddOnTypeAdapter.fromJson(reader)
        47 -> listOfAddOnTypeAdapter.fromJson(reader)
        48 -> stringAdapter.fromJson(reader)
        49 -> stringAdapter.fromJson(reader)
        50 -> intAdapter.fromJson(reader)
        51 -> intAdapter.fromJson(reader)
        // discountOptions must be a JSON array; each element is decoded by the DiscountOptions
        // adapter.
        52 -> listOfDiscountOptionsAdapter.fromJson(reader)
        53 -> booleanAdapter.fromJson(reader)
        54 -> booleanAdapter.fromJson(reader)
        55 -> extraMetaSkuInformationAdapter.fromJson(reader)
        56 -> stringAdapter.fromJson(reader)
        57 -> booleanAdapter.fromJson(reader)
        58 -> booleanAdapter.fromJson(reader)
        59 -> calteriaRichTextAdapter.fromJson(reader)
        60 -> stringAdapter.fromJson(reader)
        61 -> stringAdapter.fromJson(reader)
        62 -> stringAdapter.fromJson(reader)
        63 -> stringAdapter.fromJson(reader)
        64 -> comboPropertiesAdapter.fromJson(reader)
        65 -> stringAdapter.fromJson(reader)
        66 -> booleanAdapter.fromJson(reader)
        67 -> mapOfStringAndStringAdapter.fromJson(reader)
        68 -> booleanAdapter.fromJson(reader)
        69 -> booleanAdapter.fromJson(reader)
        70 -> spanTextAdapter.fromJson(reader)
        71 -> customStylingAdapter.fromJson(reader)
        72 -> listOfSponsoredDataAdapter.fromJson(reader)
        73 -> booleanAdapter.fromJson(reader)
        74 -> mediaAdapter.fromJson(reader)
        75 -> stringAdapter.fromJson(reader)
        76 -> stringAdapter.fromJson(reader)
        77 -> booleanAdapter.fromJson(reader)
        78 -> booleanAdapter.fromJson(reader)
        79 -> booleanAdapter.fromJson(reader)
        80 -> booleanAdapter.fromJson(reader)
        81 -> booleanAdapter.fromJson(reader)
        82 -> stringAdapter.fromJson(reader)
        else -> null
      }
      // Set even when the value decoded to null. A repeated key overwrites its slot, so for
      // {"name":"a","name":"b"} name ends up "b".
      present[index] = true
    }
    // Closing the object before building means a malformed object fails before any ProductItem
    // exists.
    reader.endObject()
    // Checked only after the whole object is read, so the key may come anywhere in it; an absent
    // and a null skuId fail alike, and reader.path by then no longer names the skuId key.
    val skuId = values[0] as String? ?: throw JsonDataException("Required value 'skuId' missing at ${reader.path}")
    // Every constructor parameter but skuId takes its Kotlin default here, then each seen slot
    // overwrites its property.
    var result = ProductItem(skuId)
    // eventMeta and styling go through copy rather than assignment. copy builds a new instance
    // from constructor parameters alone, so these two lines must stay ahead of the assignments
    // below; otherwise any property set on the earlier instance outside the constructor would
    // revert to its default.
    if (present[67]) result = result.copy(eventMeta = values[67] as Map<String, String>?)
    // This second copy keeps eventMeta from the first, since copy carries every constructor
    // parameter over; with both keys present the item is rebuilt twice.
    if (present[71]) result = result.copy(styling = values[71] as CustomStyling?)
    // From here each seen slot is assigned with an unchecked cast, trusting the when branch for
    // that index to have produced the right type.
    if (present[1]) result.name = values[1] as String?
    if (present[2]) result.title = values[2] as String?
    if (present[3]) result.dzid = values[3] as String?
    if (present[4]) result.subTag = values[4] as String?
    if (present[5]) result.category = values[5] as String?
    if (present[6]) result.subCategory = values[6] as String?
    if (present[7]) result.variantPriceCalcType = values[7] as String?
    if (present[8]) result.addOnPriceCalcType = values[8] as String?
    if (present[9]) result.subcategoryHeaderVisible = values[9] as Boolean?
    if (present[10]) result.itemPackagingType = values[10] as String?
    if (present[11]) result.itemIsSpicy = values[11] as String?
    if (present[12]) result.preparationStyle = values[12] as String?
    if (present[13]) result.recommended = values[13] as String?
    if (present[14]) result.defaultQuantity = values[14] as Int?
    if (present[15]) result.subTitle = values[15] as String?
    if (present[16]) result.quantity = values[16] as Int? ?: throw JsonDataException("Non-null value 'quantity' was null at ${reader.path}")
    // quantity, on the line above, and unitPrice are non-null Int properties: an absent key keeps
    // the default, but an explicit null throws JsonDataException instead of being stored.
    if (present[17]) result.unitPrice = values[17] as Int? ?: throw JsonDataException("Non-null value 'unitPrice' was null at ${reader.path}")
    // offerAmount, unlike the two above, takes a null as sent.
    if (present[18]) result.offerAmount = values[18] as Int?
    if (present[19]) result.unitQuantity = values[19] as String?
    if (present[20]) result.quantityUnitName = values[20] as String?
    if (present[21]) result.searchLabel = values[21] as String?
    if (present[22]) result.unitPriceText = values[22] as String?
    if (present[23]) result.itemHeader = values[23] as String?
    if (present[24]) result.foodType = values[24] as String?
    if (present[25]) result.imageUrl = values[25] as String?
    if (present[26]) result.categoryImageUrl = values[26] as String?
    if (present[27]) result.skuTagImageUrl = values[27] as String?
    if (present[28]) result.showPlaceholderThumbnail = values[28] as Boolean?
    if (present[29]) result.hasDefaultVariant = values[29] as Boolean?
    if (present[30]) result.prescriptionRequired = values[30] as Boolean?
    if (present[31]) result.isAgeRestricted = values[31] as Boolean?
    if (present[32]) result.screenTag = values[32] as String?
    if (present[33]) result.idx = values[33] as String?
    if (present[34]) result.sourceString = values[34] as String?
    if (present[35]) result.customizationData = values[35] as CustomizationData?
    if (present[36]) result.latestVariant = values[36] as AddOn?
    if (present[37]) result.maxQuantityAllowed = values[37] as Int?
    if (present[38]) result.showDetail = values[38] as Boolean?
    if (present[39]) result.itemInStock = values[39] as Boolean?
    if (present[40]) result.detailsJson = values[40] as ProductDetails?
    if (present[41]) result.layoutType = values[41] as String?
    if (present[42]) result.productType = values[42] as String?
    if (present[43]) result.originalPrice = values[43] as Int?
    if (present[44]) result.originalPriceText = values[44] as String?
    if (present[45]) result.selectDefaultCustomization = values[45] as Boolean?
    if (present[46]) result.flatVariants = values[46] as List<AddOnType>?
    if (present[47]) result.flatAddons = values[47] as List<AddOnType>?
    if (present[48]) result.uiCategory = values[48] as String?
    if (present[49]) result.highlightText = values[49] as String?
    if (present[50]) result.marketPrice = values[50] as Int?
    if (present[51]) result.sellingPrice = values[51] as Int?
    if (present[52]) result.discountOptions = values[52] as List<DiscountOptions>?
    if (present[53]) result.isCalteriaCashExemptedSku = values[53] as Boolean?
    if (present[54]) result.isOfferExemptedSku = values[54] as Boolean?
    if (present[55]) result.extraMetaSkuInformation = values[55] as ExtraMetaSkuInformation?
    if (present[56]) result.type = values[56] as String?
    if (present[57]) result.selected = values[57] as Boolean?
    if (present[58]) result.eligibility = values[58] as Boolean?
    if (present[59]) result.offerInfo = values[59] as CalteriaRichText?
    if (present[60]) result.currentStoreName = values[60] as String?
    if (present[61]) result.storeDetailsData = values[61] as String?
    if (present[62]) result.currentWidgetType = values[62] as String?
    if (present[63]) result.currentWidgetName = values[63] as String?
    if (present[64]) result.comboProperties = values[64] as ComboProperties?
    if (present[65]) result.storePosition = values[65] as String?
    if (present[66]) result.isLastStateWasReachedMaxItemForAnyVariantOfProductItemHideErrorTextView = values[66] as Boolean?
    if (present[68]) result.isPdpEnabled = values[68] as Boolean?
    if (present[69]) result.isAddToCartDisabled = values[69] as Boolean?
    if (present[70]) result.alertInfo = values[70] as SpanText?
    if (present[72]) result.promotionalLabelData = values[72] as List<SponsoredData>?
    if (present[73]) result.isSeparatorEnabled = values[73] as Boolean?
    if (present[74]) result.mediaData = values[74] as Media?
    if (present[75]) result.tagline = values[75] as String?
    if (present[76]) result.tabName = values[76] as String? ?: throw JsonDataException("Non-null value 'tabName' was null at ${reader.path}")
    // tabName above and the flags from here to maxedOut follow the same rule as quantity: a JSON
    // null for any of them fails the whole parse, while a missing key keeps its default.
    if (present[77]) result.invisibleDiscountOptions = values[77] as Boolean? ?: throw JsonDataException("Non-null value 'invisibleDiscountOptions' was null at ${reader.path}")
    if (present[78]) result.invisibleItemImage = values[78] as Boolean? ?: throw JsonDataException("Non-null value 'invisibleItemImage' was null at ${reader.path}")
    if (present[79]) result.invisibleVariant = values[79] as Boolean? ?: throw JsonDataException("Non-null value 'invisibleVariant' was null at ${reader.path}")
    if (present[80]) result.isMaxItemErrorVisible = values[80] as Boolean? ?: throw JsonDataException("Non-null value 'isMaxItemErrorVisible' was null at ${reader.path}")
    if (present[81]) result.maxedOut = values[81] as Boolean? ?: throw JsonDataException("Non-null value 'maxedOut' was null at ${reader.path}")
    // The last slot, 82; a new key goes after it, with both arrays in fromJson sized one larger.
    if (present[82]) result.viewTypeForBaseAdapter = values[82] as String?
    return result
  }

  /**
   * Writes one object with every property in the order of options, each under the same JSON name
   * fromJson matches.
   */
  override fun toJson(writer: JsonWriter, value: ProductItem?) {
    // Only a non-null item can be written; the nullable parameter comes from the JsonAdapter
    // signature.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Null properties are passed on as nulls; Moshi's JsonWriter then writes the key with null
    // only when serializeNulls is on, and otherwise drops the name.
    writer.name("skuId")
    stringAdapter.toJson(writer, value.skuId)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("dzid")
    stringAdapter.toJson(writer, value.dzid)
    writer.name("subTag")
    stringAdapter.toJson(writer, value.subTag)
    writer.name("category")
    stringAdapter.toJson(writer, value.category)
    writer.name("subCategory")
    stringAdapter.toJson(writer, value.subCategory)
    writer.name("variantPriceCalcType")
    stringAdapter.toJson(writer, value.variantPriceCalcType)
    writer.name("addOnPriceCalcType")
    stringAdapter.toJson(writer, value.addOnPriceCalcType)
    writer.name("subcategoryHeaderVisible")
    booleanAdapter.toJson(writer, value.subcategoryHeaderVisible)
    writer.name("itemPackagingType")
    stringAdapter.toJson(writer, value.itemPackagingType)
    writer.name("itemIsSpicy")
    stringAdapter.toJson(writer, value.itemIsSpicy)
    writer.name("preparationStyle")
    stringAdapter.toJson(writer, value.preparationStyle)
    writer.name("isRecommended")
    // The recommended property goes out as a string under isRecommended, the key fromJson reads it
    // from.
    stringAdapter.toJson(writer, value.recommended)
    writer.name("defaultQuantity")
    intAdapter.toJson(writer, value.defaultQuantity)
    writer.name("subTitle")
    stringAdapter.toJson(writer, value.subTitle)
    writer.name("quantity")
    intAdapter.toJson(writer, value.quantity)
    writer.name("unitPrice")
    intAdapter.toJson(writer, value.unitPrice)
    writer.name("offerAmount")
    intAdapter.toJson(writer, value.offerAmount)
    writer.name("unitQuantity")
    stringAdapter.toJson(writer, value.unitQuantity)
    writer.name("quantityUnitName")
    stringAdapter.toJson(writer, value.quantityUnitName)
    writer.name("searchLabel")
    stringAdapter.toJson(writer, value.searchLabel)
    writer.name("unitPriceText")
    stringAdapter.toJson(writer, value.unitPriceText)
    writer.name("itemHeader")
    stringAdapter.toJson(writer, value.itemHeader)
    writer.name("foodType")
    stringAdapter.toJson(writer, value.foodType)
    writer.name("imageUrl")
    stringAdapter.toJson(writer, value.imageUrl)
    writer.name("categoryImageUrl")
    stringAdapter.toJson(writer, value.categoryImageUrl)
    writer.name("skuTagImageUrl")
    stringAdapter.toJson(writer, value.skuTagImageUrl)
    writer.name("showPlaceholderThumbnail")
    booleanAdapter.toJson(writer, value.showPlaceholderThumbnail)
    writer.name("hasDefaultVariant")
    booleanAdapter.toJson(writer, value.hasDefaultVariant)
    writer.name("prescriptionRequired")
    booleanAdapter.toJson(writer, value.prescriptionRequired)
    writer.name("isAgeRestricted")
    booleanAdapter.toJson(writer, value.isAgeRestricted)
    writer.name("screenTag")
    stringAdapter.toJson(writer, value.screenTag)
    writer.name("idx")
    stringAdapter.toJson(writer, value.idx)
    writer.name("sourceString")
    stringAdapter.toJson(writer, value.sourceString)
    writer.name("customizationData")
    customizationDataAdapter.toJson(writer, value.customizationData)
    writer.name("latestVariant")
    addOnAdapter.toJson(writer, value.latestVariant)
    writer.name("maxQuantityAllowed")
    intAdapter.toJson(writer, value.maxQuantityAllowed)
    writer.name("showDetail")
    booleanAdapter.toJson(writer, value.showDetail)
    writer.name("itemInStock")
    booleanAdapter.toJson(writer, value.itemInStock)
    writer.name("detailsJson")
    productDetailsAdapter.toJson(writer, value.detailsJson)
    writer.name("layoutType")
    stringAdapter.toJson(writer, value.layoutType)
    writer.name("itemType")
    // productType goes out under itemType.
    stringAdapter.toJson(writer, value.productType)
    writer.name("originalPrice")
    intAdapter.toJson(writer, value.originalPrice)
    writer.name("originalPriceText")
    stringAdapter.toJson(writer, value.originalPriceText)
    writer.name("selectDefaultCustomization")
    booleanAdapter.toJson(writer, value.selectDefaultCustomization)
    writer.name("flatVariants")
    listOfAddOnTypeAdapter.toJson(writer, value.flatVariants)
    writer.name("flatAddons")
    listOfAddOnTypeAdapter.toJson(writer, value.flatAddons)
    writer.name("uiCategory")
    stringAdapter.toJson(writer, value.uiCategory)
    writer.name("highlightText")
    stringAdapter.toJson(writer, value.highlightText)
    writer.name("marketPrice")
    intAdapter.toJson(writer, value.marketPrice)
    writer.name("sellingPrice")
    intAdapter.toJson(writer, value.sellingPrice)
    writer.name("discountOptions")
    listOfDiscountOptionsAdapter.toJson(writer, value.discountOptions)
    writer.name("isCalteriaCashExemptedSku")
    booleanAdapter.toJson(writer, value.isCalteriaCashExemptedSku)
    writer.name("isOfferExemptedSku")
    booleanAdapter.toJson(writer, value.isOfferExemptedSku)
    writer.name("extraMetaSkuInformation")
    extraMetaSkuInformationAdapter.toJson(writer, value.extraMetaSkuInformation)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("selected")
    booleanAdapter.toJson(writer, value.selected)
    writer.name("eligibility")
    booleanAdapter.toJson(writer, value.eligibility)
    writer.name("offerInfo")
    calteriaRichTextAdapter.toJson(writer, value.offerInfo)
    writer.name("currentStoreName")
    stringAdapter.toJson(writer, value.currentStoreName)
    writer.name("storeDetailsData")
    stringAdapter.toJson(writer, value.storeDetailsData)
    writer.name("currentWidgetType")
    stringAdapter.toJson(writer, value.currentWidgetType)
    writer.name("currentWidgetName")
    stringAdapter.toJson(writer, value.currentWidgetName)
    writer.name("comboProperties")
    comboPropertiesAdapter.toJson(writer, value.comboProperties)
    writer.name("storePosition")
    stringAdapter.toJson(writer, value.storePosition)
    writer.name("isLastStateWasReachedMaxItemForAnyVariantOfProductItemHideErrorTextView")
    booleanAdapter.toJson(writer, value.isLastStateWasReachedMaxItemForAnyVariantOfProductItemHideErrorTextView)
    writer.name("eventMeta")
    mapOfStringAndStringAdapter.toJson(writer, value.eventMeta)
    writer.name("isPdpEnabled")
    booleanAdapter.toJson(writer, value.isPdpEnabled)
    writer.name("isAddToCartDisabled")
    booleanAdapter.toJson(writer, value.isAddToCartDisabled)
    writer.name("alertInfo")
    spanTextAdapter.toJson(writer, value.alertInfo)
    writer.name("styling")
    customStylingAdapter.toJson(writer, value.styling)
    writer.name("promotional_label")
    // promotionalLabelData goes out under promotional_label, and mediaData, below, under media.
    listOfSponsoredDataAdapter.toJson(writer, value.promotionalLabelData)
    writer.name("isSeparatorEnabled")
    booleanAdapter.toJson(writer, value.isSeparatorEnabled)
    writer.name("media")
    mediaAdapter.toJson(writer, value.mediaData)
    writer.name("tagline")
    stringAdapter.toJson(writer, value.tagline)
    writer.name("tabName")
    stringAdapter.toJson(writer, value.tabName)
    writer.name("invisibleDiscountOptions")
    booleanAdapter.toJson(writer, value.invisibleDiscountOptions)
    writer.name("invisibleItemImage")
    booleanAdapter.toJson(writer, value.invisibleItemImage)
    writer.name("invisibleVariant")
    booleanAdapter.toJson(writer, value.invisibleVariant)
    writer.name("isMaxItemErrorVisible")
    booleanAdapter.toJson(writer, value.isMaxItemErrorVisible)
    writer.name("maxedOut")
    booleanAdapter.toJson(writer, value.maxedOut)
    writer.name("viewTypeForBaseAdapter")
    stringAdapter.toJson(writer, value.viewTypeForBaseAdapter)
    // Closes the object from beginObject above; every name written in between must have been
    // followed by exactly one value.
    writer.endObject()
  }
}
