/*
 * Converts UserAddressDetails to and from JSON, with the nested data, the event_meta map and
 * styling handled by adapters taken from the given Moshi at construction. fromJson requires data
 * and passes styling straight to the constructor. It tracks presence for event_meta, disable and
 * type, so each is applied by copy only when its key appears; otherwise the class defaults stay.
 * writeUserAddressDetails writes all five keys in a fixed order, and toJson delegates to it after
 * a cast.
 */
package checkout.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Token.NULL
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.core.checkout.model.UserAddressDetails
import `in`.core.checkout.model.UserAddressDetailsData
import `in`.calteria.home.http.CustomStyling
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

public class UserAddressDetailsJsonAdapter(moshi: Moshi) : NamedJsonAdapter<Any>(
        "KotshiJsonAdapter(UserAddressDetails)") {
    public val dataAdapter: JsonAdapter<UserAddressDetailsData?> =
        moshi.adapter(UserAddressDetailsData::class.java, emptySet(), "data")

    /**
     * The parameterized type has String keys and values, so this delegate yields Map<String,
     * String>.
     */
    public val eventMetaAdapter:
        JsonAdapter<Map<String, String>?> =
        moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
                String::class.java), emptySet(), "eventMeta")

    public val stylingAdapter: JsonAdapter<CustomStyling?> =
        moshi.adapter(CustomStyling::class.java, emptySet(), "styling")

    /**
     * The JSON key event_meta, with an underscore, maps to eventMeta; disable maps to disabled and
     * type maps to viewTypeForBaseAdapter.
     */
    public val options: JsonReader.Options = JsonReader.Options.of(
      "data", "event_meta", "disable", "type", "styling")

    override fun fromJson(reader: JsonReader): UserAddressDetails? {
        if (reader.peek() == NULL) {
            return reader.nextNull<UserAddressDetails>()
        }
        reader.beginObject()
        var _data: UserAddressDetailsData? = null
        var _styling: CustomStyling? = null
        var _eventMeta: Map<String, String>? = null
        var _disable: Boolean? = null
        var _type: String? = null
        // These flags record whether the key appeared at all, independent of whether its value was
        // null.
        var _eventMeta_PRESENT = false
        var _disable_PRESENT = false
        var _type_PRESENT = false
        var kotshiError: StringBuilder? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null result here, whether from a JSON null or from the delegate, triggers the
                // missing data error below.
                0 -> _data = dataAdapter.fromJson(reader)
                1 -> {
                    _eventMeta = eventMetaAdapter.fromJson(reader)
                    _eventMeta_PRESENT = true
                }
                2 -> {
                    if (reader.peek() == NULL) {
                        reader.skipValue()
                    } else {
                        _disable = reader.nextBoolean()
                    }
                    // The flag is set even when the value was null and skipped.
                    _disable_PRESENT = true
                }
                3 -> {
                    if (reader.peek() == NULL) {
                        reader.skipValue()
                    } else {
                        _type = reader.nextString()
                    }
                    _type_PRESENT = true
                }
                // styling has no flag; when it is absent or null, it reaches the constructor as
                // null.
                4 ->
                    _styling = stylingAdapter.fromJson(reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only data is required; for example, {"type":"x"} fails with a message naming data.
        if (_data == null) {
            kotshiError = kotshiError.appendNullableError("data")
        }
        if (kotshiError != null) {
            kotshiError.append(" (at path ").append(reader.path).append(")")
            throw JsonDataException(kotshiError.toString())
        }
        // This cannot throw after the check; it lets the constructor take a non-null
        // UserAddressDetailsData.
        _data!!
        // For example, {"data":{...},"disable":true} is built with data and a null styling. One
        // copy then sets disabled to true, while eventMeta and viewTypeForBaseAdapter keep their
        // defaults.
        var _result = UserAddressDetails(data = _data, styling = _styling)
        // Properties with defaults are only overridden when present in the JSON
        if (_eventMeta_PRESENT)  {
            _result = _result.copy(eventMeta = _eventMeta)
        }
        if (_disable_PRESENT)  {
            _result = _result.copy(disabled = _disable)
        }
        if (_type_PRESENT)  {
            _result = _result.copy(viewTypeForBaseAdapter = _type)
        }
        return _result
    }

    public fun writeUserAddressDetails(writer: JsonWriter, value: UserAddressDetails?): Unit {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("data")
        this.dataAdapter.toJson(writer, value.data)
        writer.name("event_meta")
        // The map is written under event_meta, the same key fromJson reads.
        this.eventMetaAdapter.toJson(writer, value.eventMeta)
        writer.name("disable")
        writer.value(value.disabled)
        writer.name("type")
        writer.value(value.viewTypeForBaseAdapter)
        writer.name("styling")
        this.stylingAdapter.toJson(writer, value.styling)
        writer.endObject()
    }

    public override fun toJson(writer: JsonWriter, value: Any?): Unit {
      // An argument that is neither a UserAddressDetails nor null fails here with
      // ClassCastException.
      writeUserAddressDetails(writer, value as UserAddressDetails?)
    }
}
