/*
 * Converts CalteriaOfferWidgetData, a list of CalteriaOfferWidgetItem plus a float aspect ratio,
 * to and from JSON through Moshi. fromJson reads both keys in any order and collects an error for
 * each one that is missing or null. It constructs the object only when both are present.
 */
package `in`.calteria.home.http

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.KotshiUtils.nextFloat
import se.ansman.kotshi.NamedJsonAdapter

/**
 * Moshi adapter for CalteriaOfferWidgetData. Both items and aspect_ratio are required.
 */
class KotshiCalteriaOfferWidgetDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<CalteriaOfferWidgetData>("KotshiJsonAdapter(CalteriaOfferWidgetData)") {

    private val nullableMutableListOfCalteriaOfferWidgetItemAdapter = moshi.adapter<List<CalteriaOfferWidgetItem>?>(com.squareup.moshi.Types.newParameterizedType(MutableList::class.java, CalteriaOfferWidgetItem::class.java), kotlin.collections.emptySet(), "items")

    /**
     * aspect_ratio is the JSON name for the property aspectRatio, both here and in toJson.
     */
    private val OPTIONS = JsonReader.Options.of("items", "aspect_ratio")

    override fun toJson(writer: JsonWriter, value_: CalteriaOfferWidgetData?) {
        if (value_ == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("items")
        nullableMutableListOfCalteriaOfferWidgetItemAdapter.toJson(writer, value_.items)
        writer.name("aspect_ratio")
        writer.value(value_.aspectRatio)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): CalteriaOfferWidgetData? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<CalteriaOfferWidgetData>()

        var items_value: List<CalteriaOfferWidgetItem>? = null
        // aspectRatio is a non-null Float, so 0f is only a placeholder; the isSet flag, not the
        // value, records whether a number was read.
        var aspectRatio_value: Float = 0f
        var aspectRatio_isSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(OPTIONS)) {
                0 -> {
                    items_value = nullableMutableListOfCalteriaOfferWidgetItemAdapter.fromJson(reader)
                }
                // A JSON null leaves aspectRatio_isSet false, so it is treated the same as a
                // missing key and reported as an error.
                1 -> if (reader.peek() != JsonReader.Token.NULL) {
                    aspectRatio_value = reader.nextFloat()
                    aspectRatio_isSet = true
                } else reader.skipValue()
                else -> reader.skipName().also { reader.skipValue() }
            }
        }
        reader.endObject()
        // Both checks run before anything is thrown, so a payload with neither field, such as {},
        // reports items and aspect_ratio together in one message.
        var errors: StringBuilder? = null
        if (items_value == null) errors = errors.appendNullableError("items")
        if (!aspectRatio_isSet) errors = errors.appendNullableError("aspectRatio", "aspect_ratio")
        if (errors != null) throw JsonDataException(errors.append(" (at path ").append(reader.getPath()).append(')').toString())

        // items_value!! cannot fail here, because a null list has already thrown above.
        return CalteriaOfferWidgetData(items_value!!, aspectRatio_value)
    }
}
