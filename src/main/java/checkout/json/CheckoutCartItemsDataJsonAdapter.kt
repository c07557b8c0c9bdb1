/*
 * Reads and writes CheckoutCartItemsData as a JSON object with Moshi. fromJson walks the object's
 * keys against an options table, reads booleans and strings inline and delegates lists, maps and
 * styling to adapters resolved once in init. Three values are required, and the rest fall back to
 * the model's defaults when their keys are absent. The defaults are applied by building the model
 * from the required values and then copying in each optional value whose key was seen.
 * writeCartItemsData writes the same key names back, so both directions agree.
 */
package checkout.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.core.checkout.model.CheckoutCartItemsData
import `in`.core.checkout.model.CheckoutSamplingCartItem
import `in`.core.checkout.model.CheckoutSingleCartItem
import `in`.calteria.home.http.CustomStyling
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

/**
 * Because it is typed to Any, toJson must cast; the quoted string is the name this adapter
 * reports.
 */
class CheckoutCartItemsDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<Any>("KotshiJsonAdapter(CheckoutCartItemsData)") {

    private val cartItemsAdapter: JsonAdapter<List<CheckoutSingleCartItem>?>
    private val samplingCartItemsAdapter: JsonAdapter<List<CheckoutSamplingCartItem>?>
    private val eventMetaAdapter: JsonAdapter<Map<String, String>?>
    private val stylingAdapter: JsonAdapter<CustomStyling?>
    /**
     * The position of each name here is the branch number fromJson switches on, so this list and
     * those branches must change together.
     */
    private val options: JsonReader.Options

    override fun fromJson(reader: JsonReader): CheckoutCartItemsData? {
        // A null token is consumed and returned as a null model.
        if (reader.peek() === JsonReader.Token.NULL) return reader.nextNull()
        reader.beginObject()
        // Flags record which optional keys were present, so the final copy can tell an absent key
        // from a read value.
        var editOrderEnabled_isSet = false
        var disabled_isSet = false
        var viewTypeForBaseAdapter_isSet = false
        var isInRepeatMode_isSet = false
        var eventMeta_isSet = false
        var styling_isSet = false
        // cartItems has no flag; being required, it is checked for null after the loop, and a JSON
        // null there is rejected like a missing key.
        var cartItems: List<CheckoutSingleCartItem>? = null
        var samplingCartItems: List<CheckoutSamplingCartItem>? = null
        var editOrderEnabled = false
        var disabled: Boolean? = null
        var viewTypeForBaseAdapter: String? = null
        var isInRepeatMode = false
        var eventMeta: Map<String, String>? = null
        var styling: CustomStyling? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    cartItems = cartItemsAdapter.fromJson(reader)
                }

                1 -> {
                    // A JSON null is skipped and editOrderEnabled_isSet stays false, so the
                    // model's default is kept; this is not an error, since the field is optional.
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        editOrderEnabled = reader.nextBoolean()
                        editOrderEnabled_isSet = true
                    }
                }

                2 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        disabled = reader.nextBoolean()
                    }
                    // The flag is set even after a JSON null, so "disable": null overrides the
                    // default with null, unlike editOrderEnabled.
                    disabled_isSet = true
                }

                3 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        viewTypeForBaseAdapter = reader.nextString()
                    }
                    viewTypeForBaseAdapter_isSet = true
                }

                4 -> {
                    // isInRepeatMode is required, and a JSON null leaves its flag false, so null
                    // is reported as missing.
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        isInRepeatMode = reader.nextBoolean()
                        isInRepeatMode_isSet = true
                    }
                }

                5 -> {
                    // samplingCartItems is required like cartItems, so a null result from its
                    // adapter also ends in the error below.
                    samplingCartItems = samplingCartItemsAdapter.fromJson(reader)
                }

                6 -> {
                    eventMeta = eventMetaAdapter.fromJson(reader)
                    eventMeta_isSet = true
                }

                7 -> {
                    styling = stylingAdapter.fromJson(reader)
                    styling_isSet = true
                }

                -1 -> {
                    // Keys outside the table are skipped with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Errors accumulate in the order cartItems, isInRepeatMode, samplingCartItems;
        // {"cartItems":[],"isInRepeatMode":null} throws one message naming isInRepeatMode and
        // samplingCartItems, followed by the reader path.
        var __result: StringBuilder? = null
        if (cartItems == null) __result = __result.appendNullableError("cartItems")
        if (!isInRepeatMode_isSet) __result = __result.appendNullableError("isInRepeatMode")
        if (samplingCartItems == null) __result = __result.appendNullableError("samplingCartItems")
        if (__result != null) {
            throw JsonDataException(__result.append(" (at path ").append(reader.path).append(')').toString())
        }
        // Both non-null assertions are covered by the check above, which throws first.
        val __model = CheckoutCartItemsData(
            cartItems = cartItems!!,
            isInRepeatMode = isInRepeatMode,
            samplingCartItems = samplingCartItems!!
        )
        // Properties absent from the JSON keep the model's default values
        return __model.copy(
            editOrderEnabled = if (editOrderEnabled_isSet) editOrderEnabled else __model.editOrderEnabled,
            disabled = if (disabled_isSet) disabled else __model.disabled,
            viewTypeForBaseAdapter = if (viewTypeForBaseAdapter_isSet) viewTypeForBaseAdapter else __model.viewTypeForBaseAdapter,
            eventMeta = if (eventMeta_isSet) eventMeta else __model.eventMeta,
            styling = if (styling_isSet) styling else __model.styling,
        )
    }

    /**
     * Mirrors fromJson's key names, so "disable" and "type" carry disabled and
     * viewTypeForBaseAdapter; a null data object is written as a JSON null.
     */
    fun writeCartItemsData(writer: JsonWriter, data: CheckoutCartItemsData?) {
        if (data == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("cartItems")
        cartItemsAdapter.toJson(writer, data.cartItems)
        writer.name("editOrderEnabled").value(data.editOrderEnabled)
        writer.name("disable").value(data.disabled)
        writer.name("type").value(data.viewTypeForBaseAdapter)
        writer.name("isInRepeatMode").value(data.isInRepeatMode)
        writer.name("samplingCartItems")
        samplingCartItemsAdapter.toJson(writer, data.samplingCartItems)
        writer.name("eventMeta")
        eventMetaAdapter.toJson(writer, data.eventMeta)
        writer.name("styling")
        stylingAdapter.toJson(writer, data.styling)
        writer.endObject()
    }

    override fun toJson(writer: JsonWriter, value: Any?) {
        // Accepts only CheckoutCartItemsData or null; any other type fails the cast.
        writeCartItemsData(writer, value as CheckoutCartItemsData?)
    }

    init {
        // Adapters are resolved once per instance, with no qualifier annotations, and then reused
        // on every read and write.
        cartItemsAdapter = moshi.adapter(
            Types.newParameterizedType(List::class.java, CheckoutSingleCartItem::class.java),
            emptySet(),
            "cartItems"
        )
        samplingCartItemsAdapter = moshi.adapter(
            Types.newParameterizedType(List::class.java, CheckoutSamplingCartItem::class.java),
            emptySet(),
            "samplingCartItems"
        )
        eventMetaAdapter = moshi.adapter(
            Types.newParameterizedType(MutableMap::class.java, String::class.java, String::class.java),
            emptySet(),
            "eventMeta"
        )
        stylingAdapter = moshi.adapter(CustomStyling::class.java, emptySet(), "styling")
        // Key names as they appear in the JSON, in branch order.
        options = JsonReader.Options.of(
            "cartItems", "editOrderEnabled", "disable", "type", "isInRepeatMode", "samplingCartItems",
            "eventMeta", "styling"
        )
    }
}
