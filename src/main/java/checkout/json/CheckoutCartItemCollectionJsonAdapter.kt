/*
 * Converts CheckoutCartItemCollection to and from JSON objects through Moshi. The init block
 * resolves one nested adapter per complex property and builds a key table. fromJson matches each
 * incoming key to a branch by its index in that table, hands nested values to those adapters and
 * reads booleans and strings directly. After the object closes it checks the required values,
 * builds the model from them, and copies in only the optional properties that appeared.
 * writeCollection emits the same keys, so its output reads back through fromJson.
 */
package checkout.json

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.core.checkout.model.CheckoutCartItemCollection
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidget
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

/**
 * The adapter is typed to Any, so toJson takes Any? and casts; the string given to
 * NamedJsonAdapter is the name this adapter reports for itself.
 */
class CheckoutCartItemCollectionJsonAdapter(moshi: Moshi) : NamedJsonAdapter<Any>("KotshiJsonAdapter(CheckoutCartItemCollection)") {

    private val dataAdapter: JsonAdapter<List<HomeScreenWidget>?>
    private val leftSubtitleAdapter: JsonAdapter<SpanText?>
    private val rightSubtitleAdapter: JsonAdapter<SpanText?>
    private val eventMetaAdapter: JsonAdapter<Map<String, String>?>
    private val stylingAdapter: JsonAdapter<CustomStyling?>
    /**
     * Key table for selectName: its order must match the numbered branches in fromJson, so
     * reordering it without them routes values into the wrong properties.
     */
    private val options: JsonReader.Options

    override fun fromJson(reader: JsonReader): CheckoutCartItemCollection? {
        // A JSON null yields a null model, not an error.
        if (reader.peek() === JsonReader.Token.NULL) return reader.nextNull()
        reader.beginObject()
        // The _isSet flags tell a key that appeared apart from one that was absent, so that absent
        // keys can keep the model defaults at the end.
        var leftSubtitle_isSet = false
        var rightSubtitle_isSet = false
        var isStoreClosed_isSet = false
        var disabled_isSet = false
        var viewTypeForBaseAdapter_isSet = false
        var eventMeta_isSet = false
        var styling_isSet = false
        var data: List<HomeScreenWidget>? = null
        var leftSubtitle: SpanText? = null
        var rightSubtitle: SpanText? = null
        // False is only a placeholder here; the value counts only once isStoreClosed_isSet shows
        // it was read.
        var isStoreClosed = false
        var disabled: Boolean? = null
        var viewTypeForBaseAdapter: String? = null
        var eventMeta: Map<String, String>? = null
        var styling: CustomStyling? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // There is no flag for data because it is required and null-checked after the
                    // loop, so an explicit JSON null fails the same way a missing key does.
                    data = dataAdapter.fromJson(reader)
                }

                1 -> {
                    leftSubtitle = leftSubtitleAdapter.fromJson(reader)
                    leftSubtitle_isSet = true
                }

                2 -> {
                    rightSubtitle = rightSubtitleAdapter.fromJson(reader)
                    rightSubtitle_isSet = true
                }

                // A JSON null is consumed but leaves isStoreClosed_isSet false, so
                // {"data":[],"isStoreClosed":null} fails exactly as if the key were missing.
                3 -> if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    isStoreClosed = reader.nextBoolean()
                    isStoreClosed_isSet = true
                }

                4 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        disabled = reader.nextBoolean()
                    }
                    // Unlike isStoreClosed, the flag is set even for a JSON null, so "disable":
                    // null replaces the model default with null.
                    disabled_isSet = true
                }

                5 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        viewTypeForBaseAdapter = reader.nextString()
                    }
                    viewTypeForBaseAdapter_isSet = true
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
                    // Unknown keys are skipped along with their values, so extra fields in the
                    // payload are ignored rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each missing required value is appended to one message before anything is thrown, so a
        // payload lacking both data and isStoreClosed reports both names together with the reader
        // path.
        var __result: StringBuilder? = null
        if (data == null) __result = __result.appendNullableError("data")
        if (!isStoreClosed_isSet) __result = __result.appendNullableError("isStoreClosed")
        if (__result != null) {
            throw JsonDataException(__result.append(" (at path ").append(reader.path).append(')').toString())
        }
        // The non-null assertion cannot fail here, because the check above has already thrown if
        // data was null.
        val __model = CheckoutCartItemCollection(data = data!!, isStoreClosed = isStoreClosed)
        // Properties absent from the JSON keep the model's default values
        return __model.copy(
            leftSubtitle = if (leftSubtitle_isSet) leftSubtitle else __model.leftSubtitle,
            rightSubtitle = if (rightSubtitle_isSet) rightSubtitle else __model.rightSubtitle,
            disabled = if (disabled_isSet) disabled else __model.disabled,
            viewTypeForBaseAdapter = if (viewTypeForBaseAdapter_isSet) viewTypeForBaseAdapter else __model.viewTypeForBaseAdapter,
            eventMeta = if (eventMeta_isSet) eventMeta else __model.eventMeta,
            styling = if (styling_isSet) styling else __model.styling,
        )
    }

    /**
     * Writes every property under the keys fromJson reads, including ones holding null; a null
     * collection becomes a JSON null.
     */
    fun writeCollection(writer: JsonWriter, collection: CheckoutCartItemCollection?) {
        if (collection == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, collection.data)
        writer.name("left_subtitle")
        leftSubtitleAdapter.toJson(writer, collection.leftSubtitle)
        writer.name("right_subtitle")
        rightSubtitleAdapter.toJson(writer, collection.rightSubtitle)
        writer.name("isStoreClosed").value(collection.isStoreClosed)
        writer.name("disable").value(collection.disabled)
        writer.name("type").value(collection.viewTypeForBaseAdapter)
        writer.name("eventMeta")
        eventMetaAdapter.toJson(writer, collection.eventMeta)
        writer.name("styling")
        stylingAdapter.toJson(writer, collection.styling)
        writer.endObject()
    }

    override fun toJson(writer: JsonWriter, value: Any?) {
        // The value must be a CheckoutCartItemCollection or null; anything else makes the cast
        // throw.
        writeCollection(writer, value as CheckoutCartItemCollection?)
    }

    init {
        // Each nested adapter is looked up once, with no qualifier annotations; the last argument
        // passes Moshi the property name.
        dataAdapter = moshi.adapter(
            Types.newParameterizedType(List::class.java, HomeScreenWidget::class.java),
            emptySet(),
            "data"
        )
        leftSubtitleAdapter = moshi.adapter(SpanText::class.java, emptySet(), "leftSubtitle")
        rightSubtitleAdapter = moshi.adapter(SpanText::class.java, emptySet(), "rightSubtitle")
        // MutableMap::class.java and Map::class.java are the same java.util.Map class, so this
        // matches the Map-typed field.
        eventMetaAdapter = moshi.adapter(
            Types.newParameterizedType(MutableMap::class.java, String::class.java, String::class.java),
            emptySet(),
            "eventMeta"
        )
        stylingAdapter = moshi.adapter(CustomStyling::class.java, emptySet(), "styling")
        options = JsonReader.Options.of(
            "data", "left_subtitle", "right_subtitle", "isStoreClosed", "disable", "type", "eventMeta",
            "styling"
        )
    }
}
