/*
 * Converts a TaskListItem to and from a JSON object with thirty fixed keys, using Moshi's
 * streaming reader and writer. Strings, numbers and booleans are read and written directly. Nested
 * objects and lists are handed to sub-adapters that Moshi resolves once, when this adapter is
 * built. Reading stores each key in a nullable local plus a flag that records whether the key
 * appeared, then copies the seen keys onto a default TaskListItem. The JSON names, the order of
 * the Options table and the indices in the when branches must stay aligned, because the reader
 * identifies each key only by its position in that table.
 */
package com.calteria.pojo

import com.calteria.pojo.sku.ComboProperties
import com.calteria.pojo.sku.CustomizationData
import com.calteria.pojo.sku.CalteriaRichText
import com.calteria.pojo.sku.ExtraMetaSkuInformation
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.core.ui.CalteriaSpanWithBackground
import `in`.calteria.checkout.pojo.ErrorData
import `in`.calteria.dominos.http.ComboGroup
import se.ansman.kotshi.NamedJsonAdapter

/**
 * All per-call state lives in locals of toJson and fromJson, and every field is fixed after
 * construction, so one instance serves repeated reads and writes without carrying anything between
 * them.
 */
internal class KotshiTaskListItemJsonAdapter(moshi: Moshi) : NamedJsonAdapter<TaskListItem>("KotshiJsonAdapter(TaskListItem)") {
    /**
     * Each sub-adapter is looked up from the Moshi instance once, at construction. The third
     * argument is the property name Moshi reports if it cannot create an adapter for that type.
     */
    private val metaAdapter: JsonAdapter<Meta> = moshi.adapter(Meta::class.java, emptySet(), "meta")
    private val customizationDataAdapter: JsonAdapter<CustomizationData> = moshi.adapter(CustomizationData::class.java, emptySet(), "customizationData")
    private val extraMetaSkuInformationAdapter: JsonAdapter<ExtraMetaSkuInformation> = moshi.adapter(ExtraMetaSkuInformation::class.java, emptySet(), "extraMetaSkuInformation")
    /**
     * A parameterized type is built so Moshi resolves an adapter for a List of ComboGroup
     * elements, because List::class.java alone carries no element type. The info and tags adapters
     * below rely on the same construction.
     */
    private val groupsAdapter: JsonAdapter<List<ComboGroup>> = moshi.adapter(Types.newParameterizedType(List::class.java, ComboGroup::class.java), emptySet(), "groups")
    private val offerInfoAdapter: JsonAdapter<CalteriaRichText> = moshi.adapter(CalteriaRichText::class.java, emptySet(), "offerInfo")
    private val infoAdapter: JsonAdapter<List<ErrorData>> = moshi.adapter(Types.newParameterizedType(List::class.java, ErrorData::class.java), emptySet(), "info")
    private val tagsAdapter: JsonAdapter<List<CalteriaSpanWithBackground>> = moshi.adapter(Types.newParameterizedType(List::class.java, CalteriaSpanWithBackground::class.java), emptySet(), "tags")
    private val comboPropertiesAdapter: JsonAdapter<ComboProperties> = moshi.adapter(ComboProperties::class.java, emptySet(), "comboProperties")

    /**
     * The position of a name in this list is the value selectName returns: id is 0, meta is 5 and
     * hasDefaultVariant is 29, and fromJson's when branches depend on exactly that numbering.
     * Names are matched against the raw JSON, so external_item_id keeps its underscore form here.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("id", "skuId", "product", "name", "quantity", "meta", "customizationData", "customizationDesc", "unitPrice", "unitPriceText", "imageUrl", "foodType", "prescriptionRequired", "isAgeRestricted", "isNonCatalogue", "isCalteriaCashExemptedSku", "isOfferExemptedSku", "extraMetaSkuInformation", "groups", "productType", "edvSubtitle", "type", "selected", "eligibility", "offerInfo", "external_item_id", "info", "tags", "comboProperties", "hasDefaultVariant")

    /**
     * Writes every property in the same order as the options table, nulls included. Whether a null
     * property's name actually appears in the output depends on the writer's serializeNulls
     * setting.
     */
    override fun toJson(writer: JsonWriter, value: TaskListItem?) {
        // A null item is written as a JSON null rather than as an empty object.
        if (value == null) {
            writer.nullValue()
            return
        }

        // Each name call must be followed by exactly one value or nested write, or the writer
        // rejects the next name or the endObject.
        writer.beginObject()
        writer.name("id")
        writer.value(value.id)
        writer.name("skuId")
        writer.value(value.skuId)
        writer.name("product")
        writer.value(value.product)
        writer.name("name")
        writer.value(value.name)
        writer.name("quantity")
        // quantity is written as a JSON string because the property is a String, while unitPrice
        // below is written as a JSON number.
        writer.value(value.quantity)
        writer.name("meta")
        // Object and list properties go to their sub-adapters, which receive a null value
        // unchanged.
        metaAdapter.toJson(writer, value.meta)

        writer.name("customizationData")
        customizationDataAdapter.toJson(writer, value.customizationData)
        writer.name("customizationDesc")
        writer.value(value.customizationDesc)
        writer.name("unitPrice")
        writer.value(value.unitPrice)
        writer.name("unitPriceText")
        writer.value(value.unitPriceText)
        writer.name("imageUrl")
        writer.value(value.imageUrl)
        writer.name("foodType")
        writer.value(value.foodType)
        writer.name("prescriptionRequired")
        writer.value(value.prescriptionRequired)
        writer.name("isAgeRestricted")
        writer.value(value.isAgeRestricted)
        writer.name("isNonCatalogue")
        writer.value(value.isNonCatalogue)
        writer.name("isCalteriaCashExemptedSku")
        writer.value(value.isCalteriaCashExemptedSku)
        writer.name("isOfferExemptedSku")
        writer.value(value.isOfferExemptedSku)
        writer.name("extraMetaSkuInformation")
        extraMetaSkuInformationAdapter.toJson(writer, value.extraMetaSkuInformation)
        writer.name("groups")
        groupsAdapter.toJson(writer, value.groups)
        writer.name("productType")
        writer.value(value.productType)
        writer.name("edvSubtitle")
        writer.value(value.edvSubtitle)
        writer.name("type")
        writer.value(value.type)
        writer.name("selected")
        writer.value(value.selected)
        writer.name("eligibility")
        writer.value(value.eligibility)
        writer.name("offerInfo")
        offerInfoAdapter.toJson(writer, value.offerInfo)
        writer.name("external_item_id")
        writer.value(value.external_item_id)
        writer.name("info")
        infoAdapter.toJson(writer, value.info)
        writer.name("tags")
        tagsAdapter.toJson(writer, value.tags)
        writer.name("comboProperties")
        comboPropertiesAdapter.toJson(writer, value.comboProperties)
        writer.name("hasDefaultVariant")
        writer.value(value.hasDefaultVariant)
        // Closes the object opened above; together the two calls bracket all thirty name and value
        // pairs.
        writer.endObject()
    }

    /**
     * Reads one JSON object into a TaskListItem. Keys may come in any order and unknown keys are
     * ignored. A key that appears twice keeps its last value, because each branch simply
     * overwrites the local.
     */
    override fun fromJson(reader: JsonReader): TaskListItem? {
        // A JSON null is consumed and returned as a null item, not as a default instance.
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull<TaskListItem>()
        }

        reader.beginObject()
        // Each property gets one nullable local. Here null can mean either that the key was absent
        // or that it was explicitly null, so separate flags follow.
        var id: String? = null
        var skuId: String? = null
        var product: String? = null
        var name: String? = null
        var quantity: String? = null
        var meta: Meta? = null
        var customizationData: CustomizationData? = null
        var customizationDesc: String? = null
        var unitPrice: Int? = null
        var unitPriceText: String? = null
        var imageUrl: String? = null
        var foodType: String? = null
        var prescriptionRequired: Boolean? = null
        var isAgeRestricted: Boolean? = null
        var isNonCatalogue: Boolean? = null
        var isCalteriaCashExemptedSku: Boolean? = null
        var isOfferExemptedSku: Boolean? = null
        var extraMetaSkuInformation: ExtraMetaSkuInformation? = null
        var groups: List<ComboGroup>? = null
        var productType: String? = null
        var edvSubtitle: String? = null
        var type: String? = null
        var selected: Boolean? = null
        var eligibility: Boolean? = null
        var offerInfo: CalteriaRichText? = null
        var external_item_id: String? = null
        var info: List<ErrorData>? = null
        var tags: List<CalteriaSpanWithBackground>? = null
        var comboProperties: ComboProperties? = null
        var hasDefaultVariant: Boolean? = null

        // A flag becomes 1 when its key is seen, even if the value is JSON null. For example,
        // {"quantity":null} sets quantitySet to 1 and yields quantity = null, while {} leaves the
        // flag at 0 and keeps the default quantity.
        var idSet = 0
        var skuIdSet = 0
        var productSet = 0
        var nameSet = 0
        var quantitySet = 0
        var metaSet = 0
        var customizationDataSet = 0
        var customizationDescSet = 0
        var unitPriceSet = 0
        var unitPriceTextSet = 0
        var imageUrlSet = 0
        var foodTypeSet = 0
        var prescriptionRequiredSet = 0
        var isAgeRestrictedSet = 0
        var isNonCatalogueSet = 0
        var isCalteriaCashExemptedSkuSet = 0
        var isOfferExemptedSkuSet = 0
        var extraMetaSkuInformationSet = 0
        var groupsSet = 0
        var edvSubtitleSet = 0
        var typeSet = 0
        var selectedSet = 0
        var eligibilitySet = 0
        var offerInfoSet = 0
        var external_item_idSet = 0
        var infoSet = 0
        var tagsSet = 0
        var comboPropertiesSet = 0
        var hasDefaultVariantSet = 0
        // Loops until the reader reaches the end of the current object, taking one name and its
        // value per pass.
        while (reader.hasNext()) {
            // selectName matches the next name against options and returns its index. It returns
            // -1 without consuming the name when nothing matches.
            when (reader.selectName(options)) {
                0 -> {
                    // For a scalar field, a JSON null is skipped rather than read, since
                    // nextString throws on a null token. The local stays null and the flag still
                    // marks the key as present.
                    if (reader.peek() !== JsonReader.Token.NULL) id = reader.nextString() else reader.skipValue()
                    idSet = 1
                }
                1 -> {
                    if (reader.peek() !== JsonReader.Token.NULL) skuId = reader.nextString() else reader.skipValue()
                    skuIdSet = 1
                }
                2 -> {
                    if (reader.peek() !== JsonReader.Token.NULL) product = reader.nextString() else reader.skipValue()
                    productSet = 1
                }
                3 -> {
                    if (reader.peek() !== JsonReader.Token.NULL) name = reader.nextString() else reader.skipValue()
                    nameSet = 1
                }
                4 -> {
                    if (reader.peek() !== JsonReader.Token.NULL) quantity = reader.nextString() else reader.skipValue()
                    quantitySet = 1
                }
                5 -> {
                    // Object-valued fields pass the current token, null included, straight to the
                    // sub-adapter, so how a null is handled depends on that adapter.
                    meta = metaAdapter.fromJson(reader)
                    metaSet = 1
                }
                6 -> {
                    customizationData = customizationDataAdapter.fromJson(reader)
                    customizationDataSet = 1
                }
                7 -> {
                    if (reader.peek() !== JsonReader.Token.NULL) customizationDesc = reader.nextString() else reader.skipValue()
                    customizationDescSet = 1
                }
                8 -> {
                    // nextInt throws if the number has a fraction or does not fit in an Int, for
                    // example 12.5 or 3000000000.
                    if (reader.peek() !== JsonReader.Token.NULL) unitPrice = reader.nextInt() else reader.skipValue()
                    unitPriceSet = 1
                }
                9 -> {
                    if (reader.peek() !== JsonReader.Token.NULL) unitPriceText = reader.nextString() else reader.skipValue()
                    unitPriceTextSet = 1
                }
                10 -> {
                    if (reader.peek() !== JsonReader.Token.NULL) imageUrl = reader.nextString() else reader.skipValue()
                    imageUrlSet = 1
                }
                11 -> {
                    if (reader.peek() !== JsonReader.Token.NULL) foodType = reader.nextString() else reader.skipValue()
                    foodTypeSet = 1
                }
                12 -> {
                    // nextBoolean accepts only true or false; a string such as "true" makes it
                    // throw.
                    if (reader.peek() !== JsonReader.Token.NULL) prescriptionRequired = reader.nextBoolean() else reader.skipValue()
                    prescriptionRequiredSet = 1
                }
                13 -> {
                    if (reader.peek() !== JsonReader.Token.NULL) isAgeRestricted = reader.nextBoolean() else reader.skipValue()
                    isAgeRestrictedSet = 1
                }
                14 -> {
                    if (reader.peek() !== JsonReader.Token.NULL) isNonCatalogue = reader.nextBoolean() else reader.skipValue()
                    isNonCatalogueSet = 1
                }
                15 -> {
                    if (reader.peek() !== JsonReader.Token.NULL) isCalteriaCashExemptedSku = reader.nextBoolean() else reader.skipValue()
                    isCalteriaCashExemptedSkuSet = 1
                }
                16 -> {
                    if (reader.peek() !== JsonReader.Token.NULL) isOfferExemptedSku = reader.nextBoolean() else reader.skipValue()
                    isOfferExemptedSkuSet = 1
                }
                17 -> {
                    extraMetaSkuInformation = extraMetaSkuInformationAdapter.fromJson(reader)
                    extraMetaSkuInformationSet = 1
                }
                18 -> {
                    // The whole JSON array is consumed by the list adapter, which yields one
                    // ComboGroup per element.
                    groups = groupsAdapter.fromJson(reader)
                    groupsSet = 1
                }
                19 -> {
                    if (reader.peek() !== JsonReader.Token.NULL) productType = reader.nextString() else reader.skipValue()
                }
                20 -> {
                    if (reader.peek() !== JsonReader.Token.NULL) edvSubtitle = reader.nextString() else reader.skipValue()
                    edvSubtitleSet = 1
                }
                21 -> {
                    if (reader.peek() !== JsonReader.Token.NULL) type = reader.nextString() else reader.skipValue()
                    typeSet = 1
                }
                22 -> {
                    if (reader.peek() !== JsonReader.Token.NULL) selected = reader.nextBoolean() else reader.skipValue()
                    selectedSet = 1
                }
                23 -> {
                    if (reader.peek() !== JsonReader.Token.NULL) eligibility = reader.nextBoolean() else reader.skipValue()
                    eligibilitySet = 1
                }
                24 -> {
                    offerInfo = offerInfoAdapter.fromJson(reader)
                    offerInfoSet = 1
                }
                25 -> {
                    if (reader.peek() !== JsonReader.Token.NULL) external_item_id = reader.nextString() else reader.skipValue()
                    external_item_idSet = 1
                }
                26 -> {
                    info = infoAdapter.fromJson(reader)
                    infoSet = 1
                }
                27 -> {
                    tags = tagsAdapter.fromJson(reader)
                    tagsSet = 1
                }
                28 -> {
                    comboProperties = comboPropertiesAdapter.fromJson(reader)
                    comboPropertiesSet = 1
                }
                29 -> {
                    if (reader.peek() !== JsonReader.Token.NULL) hasDefaultVariant = reader.nextBoolean() else reader.skipValue()
                    hasDefaultVariantSet = 1
                }
                -1 -> {
                    // Unknown name, skip.
                    reader.skipName()
                    // skipName is needed because selectName leaves an unmatched name unconsumed.
                    // skipValue then discards the whole value, including any nested objects or
                    // arrays.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, which leaves the reader after this item and ready for the
        // rest of an enclosing array or object.
        reader.endObject()
        // A TaskListItem built with no arguments supplies the default for every property the JSON
        // omitted.
        val result = TaskListItem()
        // For each field that has a Set flag, copy keeps result's default when the key never
        // appeared. When the key did appear, copy takes the parsed value, even if that value is
        // null.
        return result.copy(id = if (idSet == 0) result.id else id,
                skuId = if (skuIdSet == 0) result.skuId else skuId,
                product = if (productSet == 0) result.product else product,
                name = if (nameSet == 0) result.name else name,
                quantity = if (quantitySet == 0) result.quantity else quantity,
                meta = if (metaSet == 0) result.meta else meta,

                customizationData = if (customizationDataSet == 0) result.customizationData else customizationData,
                customizationDesc = if (customizationDescSet == 0) result.customizationDesc else customizationDesc,
                unitPrice = if (unitPriceSet == 0) result.unitPrice else unitPrice,
                unitPriceText = if (unitPriceTextSet == 0) result.unitPriceText else unitPriceText,
                imageUrl = if (imageUrlSet == 0) result.imageUrl else imageUrl,
                foodType = if (foodTypeSet == 0) result.foodType else foodType,
                prescriptionRequired = if (prescriptionRequiredSet == 0) result.prescriptionRequired else prescriptionRequired,
                isAgeRestricted = if (isAgeRestrictedSet == 0) result.isAgeRestricted else isAgeRestricted,
                isNonCatalogue = if (isNonCatalogueSet == 0) result.isNonCatalogue else isNonCatalogue,
                isCalteriaCashExemptedSku = if (isCalteriaCashExemptedSkuSet == 0) result.isCalteriaCashExemptedSku else isCalteriaCashExemptedSku,
                isOfferExemptedSku = if (isOfferExemptedSkuSet == 0) result.isOfferExemptedSku else isOfferExemptedSku,
                extraMetaSkuInformation = if (extraMetaSkuInformationSet == 0) result.extraMetaSkuInformation else extraMetaSkuInformation,
                groups = if (groupsSet == 0) result.groups else groups,
                productType = if (productType == null) result.productType else productType,
                edvSubtitle = if (edvSubtitleSet == 0) result.edvSubtitle else edvSubtitle,
                type = if (typeSet == 0) result.type else type,
                selected = if (selectedSet == 0) result.selected else selected,
                eligibility = if (eligibilitySet == 0) result.eligibility else eligibility,
                offerInfo = if (offerInfoSet == 0) result.offerInfo else offerInfo,
                external_item_id = if (external_item_idSet == 0) result.external_item_id else external_item_id,
                info = if (infoSet == 0) result.info else info,
                tags = if (tagsSet == 0) result.tags else tags,
                comboProperties = if (comboPropertiesSet == 0) result.comboProperties else comboProperties,
                hasDefaultVariant = if (hasDefaultVariantSet == 0) result.hasDefaultVariant else hasDefaultVariant)
    }
}
