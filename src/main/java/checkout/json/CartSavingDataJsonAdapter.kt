/*
 * Converts CartSavingData to and from JSON with the keys "bg_color", "title" and "icon_url". The
 * nested title is handed to a SpanText adapter, which is looked up from the Moshi instance given
 * at construction. fromJson gathers the fields in any order and skips unknown keys. It requires
 * bg_color and title to end up non-null, while icon_url may be missing. writeCartSavingData writes
 * all three keys in a fixed order, and toJson casts its argument and delegates to it.
 */
package checkout.json

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Token.NULL
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import `in`.core.checkout.model.CartSavingData
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

public class CartSavingDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<Any>(
        "KotshiJsonAdapter(CartSavingData)") {
    /**
     * The adapter is looked up once at construction and reused for every read and write of the
     * title field.
     */
    public val titleAdapter: JsonAdapter<SpanText?> = moshi.adapter(SpanText::class.java,
            emptySet(), "title")

    public val options: JsonReader.Options = JsonReader.Options.of("bg_color", "title", "icon_url")

    override fun fromJson(reader: JsonReader): CartSavingData? {
        if (reader.peek() == NULL) {
            return reader.nextNull<CartSavingData>()
        }
        reader.beginObject()
        var _title: SpanText? = null
        var _backgroundColor: String? = null
        var _iconUrl: String? = null
        var kotshiError: StringBuilder? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() == NULL) {
                        reader.skipValue()
                    } else {
                        _backgroundColor = reader.nextString()
                    }
                }
                // The delegate decides how a JSON null is read; if it yields null, the title check
                // below rejects the whole object.
                1 -> _title = titleAdapter.fromJson(reader)
                2 -> {
                    if (reader.peek() == NULL) {
                        reader.skipValue()
                    } else {
                        _iconUrl = reader.nextString()
                    }
                }
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The second argument is the JSON key, so the message names both backgroundColor and
        // bg_color, because the two differ.
        if (_backgroundColor == null) {
            kotshiError = kotshiError.appendNullableError("backgroundColor", "bg_color")
        }
        if (_title == null) {
            kotshiError = kotshiError.appendNullableError("title")
        }
        // The reader path is appended after endObject, which places the message at the failing
        // object's location in the document.
        if (kotshiError != null) {
            kotshiError.append(" (at path ").append(reader.path).append(")")
            throw JsonDataException(kotshiError.toString())
        }
        _backgroundColor!!
        _title!!
        // iconUrl is passed on as read, so it is null when its key is missing or null.
        val _result = CartSavingData(backgroundColor = _backgroundColor, title = _title,
                iconUrl = _iconUrl)
        return _result
    }

    public fun writeCartSavingData(writer: JsonWriter, value: CartSavingData?): Unit {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("bg_color")
        writer.value(value.backgroundColor)
        writer.name("title")
        // The delegate writes the nested title, including any null.
        this.titleAdapter.toJson(writer, value.title)
        writer.name("icon_url")
        writer.value(value.iconUrl)
        writer.endObject()
    }

    public override fun toJson(writer: JsonWriter, value: Any?): Unit {
      writeCartSavingData(writer, value as CartSavingData?)
    }
}
