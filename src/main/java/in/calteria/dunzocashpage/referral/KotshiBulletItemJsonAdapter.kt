/*
 * Moshi adapter that reads and writes BulletItem as an object with the string keys iconUrl and
 * text. Reading accepts the keys in any order, skips unknown keys and fails if either key is
 * missing or null, while writing emits both keys.
 */
package `in`.calteria.dunzocashpage.referral

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiBulletItemJsonAdapter : NamedJsonAdapter<BulletItem>("KotshiJsonAdapter(BulletItem)") {
    /**
     * The position of a key in this list is what selectName returns, so cases 0 and 1 depend on
     * this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("iconUrl", "text")

    override fun fromJson(reader: JsonReader): BulletItem? {
        // A JSON null for the whole object yields a null item rather than an error.
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<BulletItem>()
        var _result_iconUrl: String? = null
        var _result_text: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null is consumed but left unset, so it fails later in the same
                    // way as an absent key.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        _result_iconUrl = reader.nextString()
                    }
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        _result_text = reader.nextString()
                    }
                }
                -1 -> {
                    // A result of -1 means the key is not in options, so both the name and the
                    // value are skipped to keep the reader in step.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Every missing field is collected before throwing, so {"iconUrl":"a","extra":1} skips
        // extra and then throws naming text along with the reader's path.
        var error: StringBuilder? = null
        if (_result_iconUrl == null) error = error.appendNullableError("iconUrl")
        if (_result_text == null) error = error.appendNullableError("text")
        if (error != null) {
            throw JsonDataException(error.append(" (at path ").append(reader.getPath()).append(')').toString())
        }

        return BulletItem(
            iconUrl = _result_iconUrl!!,
            text = _result_text!!
        )
    }

    override fun toJson(writer: JsonWriter, value: BulletItem?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("iconUrl")
        writer.value(value.iconUrl)
        writer.name("text")
        writer.value(value.text)
        writer.endObject()
    }

}
