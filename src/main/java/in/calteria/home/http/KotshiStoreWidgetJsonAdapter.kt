/*
 * Converts StoreWidget to and from JSON through Moshi. fromJson reads each known key into its own
 * local variable, skips unknown keys, then builds the widget once the object closes. Nested values
 * go through adapters looked up from the Moshi instance at construction, while strings, booleans
 * and the int are read directly from the reader. A widget without an action is rejected, and keys
 * with constructor defaults are applied by a copy only when they appeared. toJson writes the same
 * 36 keys, in the same order and under the same names that fromJson reads, so its output parses
 * back.
 */
package `in`.calteria.home.http

import com.calteria.pojo.Meta
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.home.action.HomeScreenAction
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import quasatro.StoreStatus

/**
 * The name given to NamedJsonAdapter is what this adapter reports from toString.
 */
internal class KotshiStoreWidgetJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<StoreWidget>("KotshiJsonAdapter(StoreWidget)") {

    /**
     * Each delegate is resolved once, here in the constructor, so a Moshi instance that cannot
     * supply one of these types makes creating this adapter fail, not the first parse. The third
     * argument names the property in Moshi's error messages.
     */
    private val statusAdapter: JsonAdapter<StoreStatus> = moshi.adapter(
        StoreStatus::class.java,
        setOf(), "status"
    )

    private val imageDetailsAdapter: JsonAdapter<StoreWidget.ImageDetails> = moshi.adapter(
        StoreWidget.ImageDetails::class.java,
        setOf(), "imageDetails"
    )

    /**
     * The list type is built with Types.newParameterizedType so Moshi looks up an adapter for
     * List<OfferInfo> and not for a raw List; the labels and event metadata adapters below are
     * built the same way.
     */
    private val offerInfoAdapter: JsonAdapter<List<OfferInfo>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            OfferInfo::class.java
        ), setOf(), "offerInfo"
    )

    private val metaAdapter: JsonAdapter<Meta> = moshi.adapter(
        Meta::class.java,
        setOf(), "meta"
    )

    private val storeHighlightLabelsAdapter: JsonAdapter<List<StoreHighlightLabel>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            StoreHighlightLabel::class.java
        ), setOf(), "storeHighlightLabels"
    )

    private val actionAdapter: JsonAdapter<HomeScreenAction> = moshi.adapter(
        HomeScreenAction::class.java,
        setOf(), "action"
    )

    /**
     * Both keys and values are strings. The JSON key for this property is "event_meta", not the
     * property name.
     */
    private val eventMetaAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(
        Types.newParameterizedType(
            Map::class.java, String::class.java,
            String::class.java
        ), setOf(), "eventMeta"
    )

    private val stylingAdapter: JsonAdapter<CustomStyling> = moshi.adapter(
        CustomStyling::class.java,
        setOf(), "styling"
    )

    /**
     * selectName returns the position of the matched name in this list, and fromJson uses that
     * position as its branch number: "title" is 0, "ratingText" is 8, "styling" is 35. Inserting
     * or reordering a name shifts every later index, so the branches in fromJson must change with
     * it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title", "status", "statusText",
        "servicabilityText", "speciality", "displayAddress", "etaDeliveryText", "distanceText",
        "ratingText", "etaText", "deliveryText", "closedStatusText", "isFreeDelivery", "imgUrl",
        "imageDetails", "offerInfo", "dzid", "offerText", "hasListing", "hasAutoSuggest",
        "hasSuggestions", "searchType", "searchIndex", "metaString", "tag", "subTag",
        "meta", "skuMetaString", "showClosedHeader", "showCalteriaVerifiedStoreHeader",
        "storeHighlightLabels", "disable", "action", "event_meta", "type", "styling"
    )


    /**
     * A JSON null at the top returns null without reading an object. Otherwise exactly one object
     * is consumed, including any unknown nested values, so the reader is left on the token that
     * follows the widget.
     */
    override fun fromJson(reader: JsonReader): StoreWidget? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }

        // For fields without a presence flag, null means the key was absent or held JSON null, and
        // that null goes straight to the constructor.
        var title: String? = null
        var status: StoreStatus? = null
        var statusText: String? = null
        var servicabilityText: String? = null
        var speciality: String? = null
        var displayAddress: String? = null
        var etaDeliveryText: String? = null
        var distanceText: String? = null
        var ratingText: String? = null
        var etaText: String? = null
        var deliveryText: String? = null
        var closedStatusText: String? = null
        var isFreeDelivery: Boolean? = null
        // An _isSet flag records that its key appeared, even with a null value. {"isFreeDelivery":
        // null} sets the flag, and the copy replaces the default with null, while leaving the key
        // out keeps the constructor default.
        var isFreeDelivery_isSet = false
        var imgUrl: String? = null
        var imageDetails: StoreWidget.ImageDetails? = null
        var offerInfo: List<OfferInfo>? = null
        var dzid: String? = null
        var offerText: String? = null
        var hasListing: Boolean? = null
        var hasListing_isSet = false
        var hasAutoSuggest: Boolean? = null
        var hasAutoSuggest_isSet = false
        var hasSuggestions: Boolean? = null
        var hasSuggestions_isSet = false
        var searchType: String? = null
        var searchIndex: Int? = null
        var metaString: String? = null
        var tag: String? = null
        var tag_isSet = false
        var subTag: String? = null
        var subTag_isSet = false
        var meta: Meta? = null
        var skuMetaString: String? = null
        var showClosedHeader: Boolean? = null
        var showClosedHeader_isSet = false
        var showCalteriaVerifiedStoreHeader: Boolean? = null
        var showCalteriaVerifiedStoreHeader_isSet = false
        var storeHighlightLabels: List<StoreHighlightLabel>? = null
        var disable: Boolean? = null
        var action: HomeScreenAction? = null
        var eventMeta: Map<String, String>? = null
        var eventMeta_isSet = false
        var type: String? = null
        var type_isSet = false
        var styling: CustomStyling? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A name missing from options yields -1 and is handled by the last branch.
            when (reader.selectName(options)) {
                // String branches skip a JSON null and leave the variable as it was, so with a
                // repeated key only a non-null value replaces the earlier one:
                // {"title":"A","title":null} gives "A". nextString also accepts a number and
                // returns its text, so 4.5 becomes "4.5"; other tokens throw JsonDataException.
                0 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        title = reader.nextString()
                    }
                }

                // Delegated fields take the adapter's result directly, with no null check here, so
                // a repeated key replaces the earlier value with whatever the adapter returns.
                1 -> status = statusAdapter.fromJson(reader)
                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        statusText = reader.nextString()
                    }
                }

                3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        servicabilityText = reader.nextString()
                    }
                }

                4 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        speciality = reader.nextString()
                    }
                }

                5 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        displayAddress = reader.nextString()
                    }
                }

                6 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        etaDeliveryText = reader.nextString()
                    }
                }

                7 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        distanceText = reader.nextString()
                    }
                }

                8 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        ratingText = reader.nextString()
                    }
                }

                9 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        etaText = reader.nextString()
                    }
                }

                10 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        deliveryText = reader.nextString()
                    }
                }

                11 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        closedStatusText = reader.nextString()
                    }
                }

                12 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // nextBoolean accepts only JSON true or false; a string such as "true"
                        // throws JsonDataException.
                        isFreeDelivery = reader.nextBoolean()
                    }
                    // The flag is set after both branches, so an explicit null still counts as
                    // present.
                    isFreeDelivery_isSet = true
                }

                13 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        imgUrl = reader.nextString()
                    }
                }

                14 -> imageDetails = imageDetailsAdapter.fromJson(reader)
                15 -> offerInfo = offerInfoAdapter.fromJson(reader)
                16 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        dzid = reader.nextString()
                    }
                }

                17 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        offerText = reader.nextString()
                    }
                }

                18 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        hasListing = reader.nextBoolean()
                    }
                    hasListing_isSet = true
                }

                19 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        hasAutoSuggest = reader.nextBoolean()
                    }
                    hasAutoSuggest_isSet = true
                }

                20 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        hasSuggestions = reader.nextBoolean()
                    }
                    hasSuggestions_isSet = true
                }

                21 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        searchType = reader.nextString()
                    }
                }

                22 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // nextInt accepts a number or a numeric string only if it is exactly an
                        // int: 2, 2.0 and "2" give 2, while 2.5 or a value beyond the Int range
                        // throws JsonDataException.
                        searchIndex = reader.nextInt()
                    }
                }

                23 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        metaString = reader.nextString()
                    }
                }

                24 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        tag = reader.nextString()
                    }
                    // With {"tag":"x","tag":null}, the null is skipped, so tag stays "x" and the
                    // flag is true, and the copy keeps "x".
                    tag_isSet = true
                }

                25 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        subTag = reader.nextString()
                    }
                    subTag_isSet = true
                }

                26 -> meta = metaAdapter.fromJson(reader)
                27 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        skuMetaString = reader.nextString()
                    }
                }

                28 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        showClosedHeader = reader.nextBoolean()
                    }
                    showClosedHeader_isSet = true
                }

                29 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        showCalteriaVerifiedStoreHeader = reader.nextBoolean()
                    }
                    showCalteriaVerifiedStoreHeader_isSet = true
                }

                30 -> storeHighlightLabels = storeHighlightLabelsAdapter.fromJson(reader)
                31 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // disable has no presence flag. If it is absent or null, the constructor's
                        // disabled argument gets null and not any default.
                        disable = reader.nextBoolean()
                    }
                }

                // Here the action is only read. Whether it is missing is checked after the object
                // ends, so its key may appear anywhere in the object.
                32 -> action = actionAdapter.fromJson(reader)
                33 -> {
                    // eventMeta is not checked for null first. The adapter's result, even null,
                    // counts as present and overrides the default in the copy.
                    eventMeta = eventMetaAdapter.fromJson(reader)
                    eventMeta_isSet = true
                }

                34 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // The "type" key fills viewTypeForBaseAdapter, not a property named type.
                        type = reader.nextString()
                    }
                    type_isSet = true
                }

                35 -> {
                    styling = stylingAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName consumes no name when it returns -1, so skipName must run first.
                    // skipValue then consumes the whole value, including nested arrays or objects.
                    reader.skipValue()
                }
            }
        }
        // Reading stops at the object's end, so the action check below runs only after every key
        // has been consumed.
        reader.endObject()
        // The builder is non-null only when action is null, that is, when the key was absent or
        // its adapter returned null. appendNullableError starts a message naming action, and the
        // reader's path is appended to show where the bad object sat.
        val builder = if (action == null) null.appendNullableError("action") else null
        if (builder != null) {
            val message = builder.append(" (at path ").append(reader.path).append(')').toString()
            throw JsonDataException(message)
        }
        // The constructor receives every field that has no presence flag. Flagged fields take
        // their constructor defaults here and are set in the copy below. action!! cannot fail,
        // because the null case has already thrown.
        val result = StoreWidget(
            title = title,
            status = status,
            statusText = statusText,
            servicabilityText = servicabilityText,
            speciality = speciality,
            displayAddress = displayAddress,
            etaDeliveryText = etaDeliveryText,
            distanceText = distanceText,
            ratingText = ratingText,
            etaText = etaText,
            deliveryText = deliveryText,
            closedStatusText = closedStatusText,
            imgUrl = imgUrl,
            imageDetails = imageDetails,
            offerInfo = offerInfo,
            dzid = dzid,
            offerText = offerText,
            searchType = searchType,
            searchIndex = searchIndex,
            metaString = metaString,
            meta = meta,
            skuMetaString = skuMetaString,
            storeHighlightLabels = storeHighlightLabels,
            disabled = disable,
            action = action!!,
            styling = styling
        )
        // Properties with defaults are only overridden when their key was present in the JSON.
        return result.copy(
            isFreeDelivery = if (isFreeDelivery_isSet) isFreeDelivery else result.isFreeDelivery,
            hasListing = if (hasListing_isSet) hasListing else result.hasListing,
            hasAutoSuggest = if (hasAutoSuggest_isSet) hasAutoSuggest else result.hasAutoSuggest,
            hasSuggestions = if (hasSuggestions_isSet) hasSuggestions else result.hasSuggestions,
            tag = if (tag_isSet) tag else result.tag,
            subTag = if (subTag_isSet) subTag else result.subTag,
            showClosedHeader = if (showClosedHeader_isSet) showClosedHeader else result.showClosedHeader,
            showCalteriaVerifiedStoreHeader = if (showCalteriaVerifiedStoreHeader_isSet) showCalteriaVerifiedStoreHeader else result.showCalteriaVerifiedStoreHeader,
            eventMeta = if (eventMeta_isSet) eventMeta else result.eventMeta,
            viewTypeForBaseAdapter = if (type_isSet) type else result.viewTypeForBaseAdapter
        )
    }

    /**
     * A null widget is written as JSON null and no object is opened.
     */
    override fun toJson(writer: JsonWriter, value: StoreWidget?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        // Null property values go to writer.value, which writes a null, and Moshi's writer drops a
        // null together with its name unless serializeNulls is enabled.
        writer.beginObject()
        writer.name("title")
        writer.value(value.title)
        writer.name("status")
        statusAdapter.toJson(writer, value.status)
        writer.name("statusText")
        writer.value(value.statusText)
        writer.name("servicabilityText")
        writer.value(value.servicabilityText)
        writer.name("speciality")
        writer.value(value.speciality)
        writer.name("displayAddress")
        writer.value(value.displayAddress)
        writer.name("etaDeliveryText")
        writer.value(value.etaDeliveryText)
        writer.name("distanceText")
        writer.value(value.distanceText)
        writer.name("ratingText")
        writer.value(value.ratingText)
        writer.name("etaText")
        writer.value(value.etaText)
        writer.name("deliveryText")
        writer.value(value.deliveryText)
        writer.name("closedStatusText")
        writer.value(value.closedStatusText)
        writer.name("isFreeDelivery")
        writer.value(value.isFreeDelivery)
        writer.name("imgUrl")
        writer.value(value.imgUrl)
        writer.name("imageDetails")
        imageDetailsAdapter.toJson(writer, value.imageDetails)
        writer.name("offerInfo")
        offerInfoAdapter.toJson(writer, value.offerInfo)
        writer.name("dzid")
        writer.value(value.dzid)
        writer.name("offerText")
        writer.value(value.offerText)
        writer.name("hasListing")
        writer.value(value.hasListing)
        writer.name("hasAutoSuggest")
        writer.value(value.hasAutoSuggest)
        writer.name("hasSuggestions")
        writer.value(value.hasSuggestions)
        writer.name("searchType")
        writer.value(value.searchType)
        writer.name("searchIndex")
        writer.value(value.searchIndex)
        writer.name("metaString")
        writer.value(value.metaString)
        writer.name("tag")
        writer.value(value.tag)
        writer.name("subTag")
        writer.value(value.subTag)
        writer.name("meta")
        metaAdapter.toJson(writer, value.meta)
        writer.name("skuMetaString")
        writer.value(value.skuMetaString)
        writer.name("showClosedHeader")
        writer.value(value.showClosedHeader)
        writer.name("showCalteriaVerifiedStoreHeader")
        writer.value(value.showCalteriaVerifiedStoreHeader)
        writer.name("storeHighlightLabels")
        storeHighlightLabelsAdapter.toJson(writer, value.storeHighlightLabels)
        writer.name("disable")
        // disabled is written under "disable", the key fromJson reads it from.
        writer.value(value.disabled)
        writer.name("action")
        actionAdapter.toJson(writer, value.action)
        writer.name("event_meta")
        // The key is "event_meta", to match the name in options.
        eventMetaAdapter.toJson(writer, value.eventMeta)
        writer.name("type")
        // viewTypeForBaseAdapter goes out under "type" so that fromJson maps it back to the same
        // property.
        writer.value(value.viewTypeForBaseAdapter)
        writer.name("styling")
        stylingAdapter.toJson(writer, value.styling)
        writer.endObject()
    }
}
