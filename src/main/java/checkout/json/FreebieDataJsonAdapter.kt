/*
 * Maps FreebieData to and from a JSON object with a single items list. fromJson reads that list
 * through an adapter built in init, ignores every other key, and throws when items is missing or
 * null. writeFreebieData writes the list back under the same key.
 */
package checkout.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.core.checkout.model.FreeBieCartItem
import `in`.core.checkout.model.FreebieData
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

/**
 * Typed to Any, so toJson casts its value; the string is the name this adapter reports.
 */
class FreebieDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<Any>("KotshiJsonAdapter(FreebieData)") {

    private val itemsAdapter: JsonAdapter<List<FreeBieCartItem>?>
    private val options: JsonReader.Options

    override fun fromJson(reader: JsonReader): FreebieData? {
        // A JSON null returns a null model.
        if (reader.peek() === JsonReader.Token.NULL) return reader.nextNull()
        reader.beginObject()
        var items: List<FreeBieCartItem>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // The list adapter may return null for a JSON null, which the check after the
                    // loop rejects.
                    items = itemsAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unrecognized keys and their values are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var __result: StringBuilder? = null
        // A missing or null items value throws JsonDataException with the reader path appended, so
        // {} fails rather than producing an empty model.
        if (items == null) __result = __result.appendNullableError("items")
        if (__result != null) {
            throw JsonDataException(__result.append(" (at path ").append(reader.path).append(')').toString())
        }
        // items is non-null here because of the check above.
        return FreebieData(items!!)
    }

    /**
     * A null model is written as a JSON null.
     */
    fun writeFreebieData(writer: JsonWriter, data: FreebieData?) {
        if (data == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("items")
        itemsAdapter.toJson(writer, data.items)
        writer.endObject()
    }

    override fun toJson(writer: JsonWriter, value: Any?) {
        writeFreebieData(writer, value as FreebieData?)
    }

    init {
        itemsAdapter = moshi.adapter(
            Types.newParameterizedType(List::class.java, FreeBieCartItem::class.java),
            emptySet(),
            "items"
        )
        // Index 0, the only branch in fromJson.
        options = JsonReader.Options.of("items")
    }
}
