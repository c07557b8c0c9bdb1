/*
 * Converts AddOn values to and from JSON objects with Moshi, and does it field by field instead of
 * by reflection. The constructor resolves one nested adapter for each structured property.
 * fromJson reads every known key into a local value paired with a "set" flag, then overlays only
 * the flagged values onto a default AddOn. toJson writes all properties back under the same key
 * names, so its output can be read back by fromJson. Three keys use snake_case names that differ
 * from their property names.
 */
package com.calteria.pojo.sku

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.offerlabels.model.OfferLabel
import se.ansman.kotshi.NamedJsonAdapter

/**
 * The string passed to NamedJsonAdapter names this adapter. The nested adapters below are looked
 * up once per instance and reused on every call, so building the instance fails early if Moshi
 * cannot create an adapter for any of these types.
 */
class KotshiAddOnJsonAdapter(moshi: Moshi) : NamedJsonAdapter<AddOn>("KotshiJsonAdapter(AddOn)") {
    /**
     * Each lookup passes no qualifier annotations, so the plain registered adapter for the type is
     * used. The last argument is the property name, which Moshi can use to describe the failing
     * field when an adapter lookup fails.
     */
    private val limitAdapter: JsonAdapter<LimitComponent> = moshi.adapter(LimitComponent::class.java, setOf(), "limit")
    /**
     * List<String> must be built with Types.newParameterizedType because the generic argument is
     * erased at runtime and a bare List class would lose the element type.
     */
    private val imageUrlsAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), setOf(), "imageUrls")
    private val offerLabelAdapter: JsonAdapter<OfferLabel> = moshi.adapter(OfferLabel::class.java, setOf(), "offerLabel")
    private val eventMetaAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), setOf(), "eventMeta")
    private val bxgyLabelAdapter: JsonAdapter<BxgyLabel> = moshi.adapter(BxgyLabel::class.java, setOf(), "bxgyLabel")
    private val customizationDataAdapter: JsonAdapter<CustomizationData> = moshi.adapter(CustomizationData::class.java, setOf(), "customizationData")
    private val variantBottomSheetAdapter: JsonAdapter<VariantBottomSheetData> = moshi.adapter(VariantBottomSheetData::class.java, setOf(), "variantBottomSheet")
    /**
     * The position of each name here is the index that selectName returns, and the when branches
     * in fromJson depend on it. A new key must be appended at the end with a matching branch, or
     * existing indices shift. The keys "offer_label", "bxgy_label" and "base_conversion_factor"
     * map to offerLabel, bxgyLabel and baseConversionFactor.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "price", "priceText", "foodType", "addOnId", "variantId", "defaultSelected", "itemSGST", "itemCGST", "itemIGST", "disabled", "highlightText", "originalPriceText", "unitWeight", "limit", "maxAddLimitReached", "offerAmount", "variantImageUrl", "savingsText", "imageUrls", "availabilityStatus", "offerId", "offer_label", "eventMeta", "bxgy_label", "customizationData", "level", "isSelected", "index", "variantBottomSheet", "quantity", "unit", "baseQuantity", "baseUnit", "base_conversion_factor")
    /**
     * Returns null for a JSON null and otherwise expects an object. Keys that are missing keep the
     * defaults of AddOn(). Keys that are present overwrite those defaults, even when their value
     * is null, except level, isSelected and index.
     */
    override fun fromJson(reader: JsonReader): AddOn? {
        // Returning nextNull() consumes the null token, which leaves the reader positioned on the
        // next value.
        if (reader.peek() == JsonReader.Token.NULL) { return reader.nextNull() }
        reader.beginObject()
        // Each property gets a temporary value and a flag. The flag records that the key appeared,
        // so an explicit JSON null can be told apart from a missing key.
        var tmpTitle: String? = null
        var title_set: Boolean? = null
        var tmpPrice: Int? = null
        var price_set: Boolean? = null
        var tmpPriceText: String? = null
        var priceText_set: Boolean? = null
        var tmpFoodType: String? = null
        var foodType_set: Boolean? = null
        var tmpAddOnId: String? = null
        var addOnId_set: Boolean? = null
        var tmpVariantId: String? = null
        var variantId_set: Boolean? = null
        var tmpDefaultSelected: Boolean? = null
        var defaultSelected_set: Boolean? = null
        var tmpItemSGST: Double? = null
        var itemSGST_set: Boolean? = null
        var tmpItemCGST: Double? = null
        var itemCGST_set: Boolean? = null
        var tmpItemIGST: Double? = null
        var itemIGST_set: Boolean? = null
        var tmpDisabled: Boolean? = null
        var disabled_set: Boolean? = null
        var tmpHighlightText: String? = null
        var highlightText_set: Boolean? = null
        var tmpOriginalPriceText: String? = null
        var originalPriceText_set: Boolean? = null
        var tmpUnitWeight: Int? = null
        var unitWeight_set: Boolean? = null
        var tmpLimit: LimitComponent? = null
        var limit_set: Boolean? = null
        var tmpMaxAddLimitReached: Boolean? = null
        var maxAddLimitReached_set: Boolean? = null
        var tmpOfferAmount: Int? = null
        var offerAmount_set: Boolean? = null
        var tmpVariantImageUrl: String? = null
        var variantImageUrl_set: Boolean? = null
        var tmpSavingsText: String? = null
        var savingsText_set: Boolean? = null
        var tmpImageUrls: List<String>? = null
        var imageUrls_set: Boolean? = null
        var tmpAvailabilityStatus: Boolean? = null
        var availabilityStatus_set: Boolean? = null
        var tmpOfferId: String? = null
        var offerId_set: Boolean? = null
        var tmpOfferLabel: OfferLabel? = null
        var offerLabel_set: Boolean? = null
        var tmpEventMeta: Map<String, String>? = null
        var eventMeta_set: Boolean? = null
        var tmpBxgyLabel: BxgyLabel? = null
        var bxgyLabel_set: Boolean? = null
        var tmpCustomizationData: CustomizationData? = null
        var customizationData_set: Boolean? = null
        // level, isSelected and index are non-null, so their temporaries start with placeholder
        // values. These placeholders are used only when the matching flag is set, and then they
        // hold the value that was read.
        var tmpLevel: Int = 0
        var level_set: Boolean? = null
        var tmpIsSelected: Boolean = false
        var isSelected_set: Boolean? = null
        var tmpIndex: Int = 0
        var index_set: Boolean? = null
        var tmpVariantBottomSheet: VariantBottomSheetData? = null
        var variantBottomSheet_set: Boolean? = null
        var tmpQuantity: Int? = null
        var quantity_set: Boolean? = null
        var tmpUnit: String? = null
        var unit_set: Boolean? = null
        var tmpBaseQuantity: Int? = null
        var baseQuantity_set: Boolean? = null
        var tmpBaseUnit: Int? = null
        var baseUnit_set: Boolean? = null
        var tmpBaseConversionFactor: Int? = null
        var baseConversionFactor_set: Boolean? = null
        // If a key appears twice, the later occurrence wins, because its branch overwrites the
        // temporary and sets the flag again.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Most scalar branches skip a JSON null but still set the flag. The null therefore
                // reaches copy and replaces the default. For example, {"title": null} yields title
                // = null even if AddOn() has a non-null title. Unexpected token types make
                // nextString, nextInt, nextBoolean or nextDouble throw, and that aborts the whole
                // parse.
                0 -> { if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else { tmpTitle = reader.nextString() }; title_set = true }
                // nextInt accepts only numbers that fit exactly in an Int. A value such as 12.5 or
                // one beyond Int range throws instead of being rounded or truncated.
                1 -> { if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else { tmpPrice = reader.nextInt() }; price_set = true }
                2 -> { if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else { tmpPriceText = reader.nextString() }; priceText_set = true }
                3 -> { if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else { tmpFoodType = reader.nextString() }; foodType_set = true }
                4 -> { if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else { tmpAddOnId = reader.nextString() }; addOnId_set = true }
                5 -> { if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else { tmpVariantId = reader.nextString() }; variantId_set = true }
                6 -> { if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else { tmpDefaultSelected = reader.nextBoolean() }; defaultSelected_set = true }
                // The three tax fields are read as Double, so fractional values such as 2.5 are
                // kept exactly as parsed.
                7 -> { if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else { tmpItemSGST = reader.nextDouble() }; itemSGST_set = true }
                8 -> { if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else { tmpItemCGST = reader.nextDouble() }; itemCGST_set = true }
                9 -> { if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else { tmpItemIGST = reader.nextDouble() }; itemIGST_set = true }
                10 -> { if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else { tmpDisabled = reader.nextBoolean() }; disabled_set = true }
                11 -> { if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else { tmpHighlightText = reader.nextString() }; highlightText_set = true }
                12 -> { if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else { tmpOriginalPriceText = reader.nextString() }; originalPriceText_set = true }
                13 -> { if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else { tmpUnitWeight = reader.nextInt() }; unitWeight_set = true }
                // Structured properties are handed to their nested adapter without a null check
                // here. Whatever that adapter returns, including for a JSON null, is stored, and
                // the flag is always set.
                14 -> { tmpLimit = limitAdapter.fromJson(reader); limit_set = true }
                15 -> { if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else { tmpMaxAddLimitReached = reader.nextBoolean() }; maxAddLimitReached_set = true }
                16 -> { if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else { tmpOfferAmount = reader.nextInt() }; offerAmount_set = true }
                17 -> { if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else { tmpVariantImageUrl = reader.nextString() }; variantImageUrl_set = true }
                18 -> { if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else { tmpSavingsText = reader.nextString() }; savingsText_set = true }
                19 -> { tmpImageUrls = imageUrlsAdapter.fromJson(reader); imageUrls_set = true }
                20 -> { if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else { tmpAvailabilityStatus = reader.nextBoolean() }; availabilityStatus_set = true }
                21 -> { if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else { tmpOfferId = reader.nextString() }; offerId_set = true }
                // The JSON key for this branch is "offer_label", index 22 in options, not the
                // property name.
                22 -> { tmpOfferLabel = offerLabelAdapter.fromJson(reader); offerLabel_set = true }
                23 -> { tmpEventMeta = eventMetaAdapter.fromJson(reader); eventMeta_set = true }
                24 -> { tmpBxgyLabel = bxgyLabelAdapter.fromJson(reader); bxgyLabel_set = true }
                25 -> { tmpCustomizationData = customizationDataAdapter.fromJson(reader); customizationData_set = true }
                // The null check here wraps the flag as well, so a JSON null leaves the flag unset
                // and keeps the AddOn() default. For example, {"level": null} gives the same level
                // as omitting the key. This is why these three branches differ from the nullable
                // ones above.
                26 -> { if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else { tmpLevel = reader.nextInt(); level_set = true } }
                27 -> { if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else { tmpIsSelected = reader.nextBoolean(); isSelected_set = true } }
                28 -> { if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else { tmpIndex = reader.nextInt(); index_set = true } }
                29 -> { tmpVariantBottomSheet = variantBottomSheetAdapter.fromJson(reader); variantBottomSheet_set = true }
                30 -> { if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else { tmpQuantity = reader.nextInt() }; quantity_set = true }
                31 -> { if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else { tmpUnit = reader.nextString() }; unit_set = true }
                32 -> { if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else { tmpBaseQuantity = reader.nextInt() }; baseQuantity_set = true }
                33 -> { if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else { tmpBaseUnit = reader.nextInt() }; baseUnit_set = true }
                // This branch reads the "base_conversion_factor" key. An unrecognized key returns
                // -1 from selectName and is skipped as name and value, so extra server fields do
                // not fail the parse.
                34 -> { if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else { tmpBaseConversionFactor = reader.nextInt() }; baseConversionFactor_set = true }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        // endObject must come after the loop has consumed every pair. Otherwise the reader is left
        // inside the object and the caller's next read is misaligned.
        reader.endObject()
        // AddOn must be constructible with no arguments. Its default values supply every property
        // whose flag is still unset.
        var result = AddOn()
        // Each argument picks the parsed value only when its flag is true. Unset flags fall back
        // to the default just created, so copy changes only the keys that were present in the
        // JSON.
        return result.copy(
            title = if (title_set == true) tmpTitle else result.title,
            price = if (price_set == true) tmpPrice else result.price,
            priceText = if (priceText_set == true) tmpPriceText else result.priceText,
            foodType = if (foodType_set == true) tmpFoodType else result.foodType,
            addOnId = if (addOnId_set == true) tmpAddOnId else result.addOnId,
            variantId = if (variantId_set == true) tmpVariantId else result.variantId,
            defaultSelected = if (defaultSelected_set == true) tmpDefaultSelected else result.defaultSelected,
            itemSGST = if (itemSGST_set == true) tmpItemSGST else result.itemSGST,
            itemCGST = if (itemCGST_set == true) tmpItemCGST else result.itemCGST,
            itemIGST = if (itemIGST_set == true) tmpItemIGST else result.itemIGST,
            disabled = if (disabled_set == true) tmpDisabled else result.disabled,
            highlightText = if (highlightText_set == true) tmpHighlightText else result.highlightText,
            originalPriceText = if (originalPriceText_set == true) tmpOriginalPriceText else result.originalPriceText,
            unitWeight = if (unitWeight_set == true) tmpUnitWeight else result.unitWeight,
            limit = if (limit_set == true) tmpLimit else result.limit,
            maxAddLimitReached = if (maxAddLimitReached_set == true) tmpMaxAddLimitReached else result.maxAddLimitReached,
            offerAmount = if (offerAmount_set == true) tmpOfferAmount else result.offerAmount,
            variantImageUrl = if (variantImageUrl_set == true) tmpVariantImageUrl else result.variantImageUrl,
            savingsText = if (savingsText_set == true) tmpSavingsText else result.savingsText,
            imageUrls = if (imageUrls_set == true) tmpImageUrls else result.imageUrls,
            availabilityStatus = if (availabilityStatus_set == true) tmpAvailabilityStatus else result.availabilityStatus,
            offerId = if (offerId_set == true) tmpOfferId else result.offerId,
            offerLabel = if (offerLabel_set == true) tmpOfferLabel else result.offerLabel,
            eventMeta = if (eventMeta_set == true) tmpEventMeta else result.eventMeta,
            bxgyLabel = if (bxgyLabel_set == true) tmpBxgyLabel else result.bxgyLabel,
            customizationData = if (customizationData_set == true) tmpCustomizationData else result.customizationData,
            level = if (level_set == true) tmpLevel else result.level,
            isSelected = if (isSelected_set == true) tmpIsSelected else result.isSelected,
            index = if (index_set == true) tmpIndex else result.index,
            variantBottomSheet = if (variantBottomSheet_set == true) tmpVariantBottomSheet else result.variantBottomSheet,
            quantity = if (quantity_set == true) tmpQuantity else result.quantity,
            unit = if (unit_set == true) tmpUnit else result.unit,
            baseQuantity = if (baseQuantity_set == true) tmpBaseQuantity else result.baseQuantity,
            baseUnit = if (baseUnit_set == true) tmpBaseUnit else result.baseUnit,
            baseConversionFactor = if (baseConversionFactor_set == true) tmpBaseConversionFactor else result.baseConversionFactor,
        )
    }

    /**
     * Writes every property in a fixed order, using the same key names that fromJson recognizes.
     * The output of one therefore round-trips through the other, including the three snake_case
     * keys.
     */
    override fun toJson(writer: JsonWriter, value: AddOn?) {
        // A null AddOn is written as a JSON null literal instead of an empty object.
        if (value == null) { writer.nullValue(); return }
        writer.beginObject()
        writer.name("title")
        // Nullable scalars are passed straight to writer.value. With serializeNulls off,
        // JsonWriter drops a null together with its pending name, so such keys are omitted. When
        // fromJson reads that output back, the omitted keys fall back to the AddOn() defaults
        // rather than staying null.
        writer.value(value.title)
        writer.name("price")
        writer.value(value.price)
        writer.name("priceText")
        writer.value(value.priceText)
        writer.name("foodType")
        writer.value(value.foodType)
        writer.name("addOnId")
        writer.value(value.addOnId)
        writer.name("variantId")
        writer.value(value.variantId)
        writer.name("defaultSelected")
        writer.value(value.defaultSelected)
        writer.name("itemSGST")
        writer.value(value.itemSGST)
        writer.name("itemCGST")
        writer.value(value.itemCGST)
        writer.name("itemIGST")
        writer.value(value.itemIGST)
        writer.name("disabled")
        writer.value(value.disabled)
        writer.name("highlightText")
        writer.value(value.highlightText)
        writer.name("originalPriceText")
        writer.value(value.originalPriceText)
        writer.name("unitWeight")
        writer.value(value.unitWeight)
        writer.name("limit")
        // Structured properties are delegated to the adapters resolved in the constructor. The
        // nested adapter writes the value, or decides how a null is written, after the name above.
        limitAdapter.toJson(writer, value.limit)
        writer.name("maxAddLimitReached")
        writer.value(value.maxAddLimitReached)
        writer.name("offerAmount")
        writer.value(value.offerAmount)
        writer.name("variantImageUrl")
        writer.value(value.variantImageUrl)
        writer.name("savingsText")
        writer.value(value.savingsText)
        writer.name("imageUrls")
        imageUrlsAdapter.toJson(writer, value.imageUrls)
        writer.name("availabilityStatus")
        writer.value(value.availabilityStatus)
        writer.name("offerId")
        writer.value(value.offerId)
        // The name written here must stay "offer_label" to match options. Writing the property
        // name instead would make fromJson skip this value as an unknown key.
        writer.name("offer_label")
        offerLabelAdapter.toJson(writer, value.offerLabel)
        writer.name("eventMeta")
        eventMetaAdapter.toJson(writer, value.eventMeta)
        // The key "bxgy_label" is snake_case in both directions, like "offer_label".
        writer.name("bxgy_label")
        bxgyLabelAdapter.toJson(writer, value.bxgyLabel)
        writer.name("customizationData")
        customizationDataAdapter.toJson(writer, value.customizationData)
        writer.name("level")
        // level, isSelected and index are non-null, so they are always present in the output.
        writer.value(value.level)
        writer.name("isSelected")
        writer.value(value.isSelected)
        writer.name("index")
        writer.value(value.index)
        writer.name("variantBottomSheet")
        variantBottomSheetAdapter.toJson(writer, value.variantBottomSheet)
        writer.name("quantity")
        writer.value(value.quantity)
        writer.name("unit")
        writer.value(value.unit)
        writer.name("baseQuantity")
        writer.value(value.baseQuantity)
        writer.name("baseUnit")
        writer.value(value.baseUnit)
        // This key is written in snake_case while the property is baseConversionFactor, matching
        // index 34 in options.
        writer.name("base_conversion_factor")
        writer.value(value.baseConversionFactor)
        // The object is closed only after every name has been given a value. A name written
        // without a following value would make endObject fail on the writer.
        writer.endObject()
    }
}
