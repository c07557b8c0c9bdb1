/*
 * Converts UDFCheckoutMetaData to and from JSON. icon_url, bg_color and text_object are optional,
 * and is_user_interaction_enabled is the one required value. The text object goes through a nested
 * TextComponent adapter from Moshi, and the other values are read directly. Because the boolean
 * starts as false, a separate flag records whether it was actually read. toJson delegates to
 * writeUDFCheckoutMetaData, which writes all four keys.
 */
package checkout.json

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import `in`.core.checkout.model.TextComponent
import `in`.core.checkout.model.UDFCheckoutMetaData
import java.io.IOException
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class UDFCheckoutMetaDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<UDFCheckoutMetaData>("KotshiJsonAdapter(UDFCheckoutMetaData)"){

    private val textObjAdapter = moshi.adapter<TextComponent>(TextComponent::class.java, emptySet(), "textObj")

    /**
     * The order matches the when branches: icon_url is 0, bg_color 1, text_object 2 and
     * is_user_interaction_enabled 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("icon_url", "bg_color", "text_object", "is_user_interaction_enabled")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): UDFCheckoutMetaData? {

        var _reader = reader
        if (_reader.peek() == JsonReader.Token.NULL) return _reader.nextNull<UDFCheckoutMetaData>()

        var iconUrl: String? = null

        var bgColor: String? = null

        var textObj: TextComponent? = null

        // false only fills the non-null Boolean; it reaches the model only if the key was read
        // with that value.
        var userInteract: Boolean = false

        var userInteract_UFV = false

        _reader.beginObject()
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                0 -> {
                    if (_reader.peek() == JsonReader.Token.NULL) {
                        _reader.skipValue(); continue
                    }
                    iconUrl = _reader.nextString()
                }
                1 -> {
                    if (_reader.peek() == JsonReader.Token.NULL) {
                        _reader.skipValue(); continue
                    }
                    bgColor = _reader.nextString()
                }
                2 -> {

                    // A null or absent text_object passes through as null, because it is not
                    // checked afterwards.
                    textObj = textObjAdapter.fromJson(_reader)
                }
                3 -> {

                    // A null is skipped without setting the flag, so
                    // {"is_user_interaction_enabled":null} fails just like an absent key.
                    if (_reader.peek() == JsonReader.Token.NULL) {
                        _reader.skipValue(); continue
                    }
                    userInteract = _reader.nextBoolean(); userInteract_UFV = true
                }
                -1 -> {
                    _reader.skipName(); _reader.skipValue()
                }
            }
        }
        _reader.endObject()

        var _errors: StringBuilder? = null


        // Presence is judged by the flag, not by the value: {"is_user_interaction_enabled":false}
        // is valid and yields false, while {} throws.
        if (!userInteract_UFV) _errors = _errors.appendNullableError("userInteract", "is_user_interaction_enabled")
        if (_errors != null) throw JsonDataException("${_errors.append(" (at path ").append(_reader.path).append(')')}")
        // Missing icon and colour strings reach the model as null.
        return UDFCheckoutMetaData(iconUrl, bgColor, textObj, userInteract)
    }

    @Throws(IOException::class)
    fun writeUDFCheckoutMetaData(writer: JsonWriter, value: UDFCheckoutMetaData?): Unit {
        if (value == null ) {
            writer.nullValue()
        } else {
            writer.beginObject()
            writer.name("icon_url").value(value.iconUrl)
            writer.name("bg_color").value(value.bgColor)
            writer.name("text_object"); textObjAdapter.toJson(writer, value.textObj)
            // The boolean is always written, so output from this method reads back without the
            // required-value error.
            writer.name("is_user_interaction_enabled").value(value.userInteract)
            writer.endObject()
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: UDFCheckoutMetaData?) {
        writeUDFCheckoutMetaData(writer, value)
    }

}
