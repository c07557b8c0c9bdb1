/*
 * Converts DiscountOptions to and from JSON objects using Moshi's streaming reader and writer.
 * fromJson matches each key against the options table and reads strings and booleans directly. It
 * hands action, eventMeta and styling to adapters that the constructor obtains from the Moshi
 * instance. It requires id and type and builds the object from the first five properties. It then
 * calls copy, so later properties that are absent from the JSON keep their constructor defaults.
 * toJson writes all thirteen properties back under the same JSON names, including the renamed
 * is_coupon_associated and disable keys.
 */
package `in`.calteria.checkout.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.http.CustomStyling
import java.io.IOException
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiDiscountOptionsJsonAdapter(moshi: Moshi) : NamedJsonAdapter<DiscountOptions>("KotshiJsonAdapter(DiscountOptions)") {
    /**
     * selectName returns a name's position in this list, and the when branches in fromJson switch
     * on that position. Inserting or reordering a name therefore means renumbering those branches.
     * The keys is_coupon_associated and disable fill the properties isCouponAssociated and
     * disabled.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "text", "imageUrl", "action",
            "bannerTag", "subtext", "subtextColor", "is_coupon_associated", "viewTypeForBaseAdapter", "disable",
            "eventMeta", "styling")

    /**
     * Delegate adapters are looked up once, when this adapter is constructed, with no qualifier
     * annotations. The trailing string is the property name Moshi uses in its lookup error
     * messages.
     */
    private val actionAdapter: JsonAdapter<HomeScreenAction?> = moshi.adapter(HomeScreenAction::class.java, setOf(),
            "action")

    /**
     * Built as the parameterized type Map<String, String> so that Moshi resolves a map adapter for
     * string keys and string values rather than for a raw Map.
     */
    private val eventMetaAdapter: JsonAdapter<Map<String, String>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), setOf(),
                    "eventMeta")

    private val stylingAdapter: JsonAdapter<CustomStyling?> = moshi.adapter(CustomStyling::class.java, setOf(), "styling")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): DiscountOptions? {
        // A JSON null for the whole object is consumed and yields a null DiscountOptions instead
        // of an error.
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull<DiscountOptions>()
        }
        var value_bannerTag: String? = null
        var value_subtext: String? = null
        var value_subtextColor: String? = null
        var value_isCouponAssociated: Boolean? = null
        var value_viewTypeForBaseAdapter: String? = null
        var value_disabled: Boolean? = null
        var value_eventMeta: Map<String, String>? = null
        var value_styling: CustomStyling? = null
        // Each isSet flag records that its key appeared at all, even with a null value. The final
        // copy uses the flags to tell an explicit null from an absent key.
        var isSet_bannerTag = false
        var isSet_subtext = false
        var isSet_subtextColor = false
        var isSet_isCouponAssociated = false
        var isSet_viewTypeForBaseAdapter = false
        var isSet_disabled = false
        var isSet_eventMeta = false
        var isSet_styling = false
        // The first five properties are constructor parameters and have no flags. If id or type is
        // still null after the loop, the key was missing or held a JSON null, and an exception
        // follows.
        var value_id: String? = null
        var value_type: String? = null
        var value_text: String? = null
        var value_imageUrl: String? = null
        var value_action: HomeScreenAction? = null
        var error: StringBuilder? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For string and boolean keys, a JSON null is skipped and leaves the variable
                // unchanged. For id, type, text and imageUrl, a null value is therefore treated
                // like an absent key.
                0 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else value_id =
                        reader.nextString()
                1 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else value_type =
                        reader.nextString()
                2 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else value_text =
                        reader.nextString()
                3 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else value_imageUrl =
                        reader.nextString()
                // Unlike the string keys, the delegate adapter receives null tokens itself, so how
                // a null action is read depends on actionAdapter.
                4 -> value_action = actionAdapter.fromJson(reader)
                5 -> {
                    if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else value_bannerTag =
                            reader.nextString()
                    // The flag is set even when the value was null. So {"bannerTag": null}
                    // replaces the constructor default with null, while leaving out the key keeps
                    // the default.
                    isSet_bannerTag = true
                }
                6 -> {
                    if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else value_subtext = reader.nextString()
                    isSet_subtext = true
                }
                7 -> {
                    if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else value_subtextColor =
                            reader.nextString()
                    isSet_subtextColor = true
                }
                8 -> {
                    if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else value_isCouponAssociated =
                            reader.nextBoolean()
                    isSet_isCouponAssociated = true
                }
                9 -> {
                    if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else value_viewTypeForBaseAdapter =
                            reader.nextString()
                    isSet_viewTypeForBaseAdapter = true
                }
                10 -> {
                    if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else value_disabled =
                            reader.nextBoolean()
                    isSet_disabled = true
                }
                11 -> {
                    value_eventMeta = eventMetaAdapter.fromJson(reader)
                    isSet_eventMeta = true
                }
                12 -> {
                    value_styling = stylingAdapter.fromJson(reader)
                    isSet_styling = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the unmatched name and its whole value, including any nested object or
                    // array, are consumed so that the loop stays on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Collect the names of missing required properties.
        if (value_id == null) {
            // Missing required names are collected in one builder. A payload lacking both id and
            // type reports both in a single exception, followed by the reader's path.
            error = error.appendNullableError("id")
        }
        if (value_type == null) {
            error = error.appendNullableError("type")
        }
        if (error != null) {
            throw JsonDataException(error!!.append(" (at path ").append(reader.path).append(')').toString())
        }
        // The non-null assertions cannot fail here, because the check above has already thrown if
        // id or type was null.
        val result = DiscountOptions(value_id!!, value_type!!, value_text, value_imageUrl, value_action)
        // Properties absent from the JSON keep the constructor's defaults.
        return result.copy(
                bannerTag = if (isSet_bannerTag) value_bannerTag else result.bannerTag,
                subtext = if (isSet_subtext) value_subtext else result.subtext,
                subtextColor = if (isSet_subtextColor) value_subtextColor else result.subtextColor,
                isCouponAssociated = if (isSet_isCouponAssociated) value_isCouponAssociated else result.isCouponAssociated,
                viewTypeForBaseAdapter = if (isSet_viewTypeForBaseAdapter) value_viewTypeForBaseAdapter else result.viewTypeForBaseAdapter,
                disabled = if (isSet_disabled) value_disabled else result.disabled,
                eventMeta = if (isSet_eventMeta) value_eventMeta else result.eventMeta,
                styling = if (isSet_styling) value_styling else result.styling)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, discountOptions: DiscountOptions?) {
        if (discountOptions == null) {
            writer.nullValue()
            return
        }
        // Nullable strings and booleans go through writer.value, which hands a null to nullValue.
        // Whether a null property then appears in the output follows the writer's serializeNulls
        // setting.
        writer.beginObject()
        writer.name("id")
        writer.value(discountOptions.id)
        writer.name("type")
        writer.value(discountOptions.type)
        writer.name("text")
        writer.value(discountOptions.text)
        writer.name("imageUrl")
        writer.value(discountOptions.imageUrl)
        writer.name("action")
        actionAdapter.toJson(writer, discountOptions.action)
        writer.name("bannerTag")
        writer.value(discountOptions.bannerTag)
        writer.name("subtext")
        writer.value(discountOptions.subtext)
        writer.name("subtextColor")
        writer.value(discountOptions.subtextColor)
        // These names must match the options table so that fromJson can read the output back. The
        // property names differ from the keys for is_coupon_associated and disable.
        writer.name("is_coupon_associated")
        writer.value(discountOptions.isCouponAssociated)
        writer.name("viewTypeForBaseAdapter")
        writer.value(discountOptions.viewTypeForBaseAdapter)
        writer.name("disable")
        writer.value(discountOptions.disabled)
        writer.name("eventMeta")
        eventMetaAdapter.toJson(writer, discountOptions.eventMeta)
        writer.name("styling")
        stylingAdapter.toJson(writer, discountOptions.styling)
        writer.endObject()
    }
}
