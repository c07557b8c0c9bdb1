/*
 * Converts NavSdkConfig, a single-flag object, to and from JSON. fromJson requires
 * navTrafficEnabled to appear with a boolean value and skips every other key; toJson writes the
 * flag as the only key.
 */
package `in`.calteria.navSDK

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiNavSdkConfigJsonAdapter : NamedJsonAdapter<NavSdkConfig>("KotshiJsonAdapter(NavSdkConfig)") {

    private val options: JsonReader.Options = JsonReader.Options.of("navTrafficEnabled")
    
    override fun fromJson(reader: JsonReader): NavSdkConfig? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        // false is only a placeholder; set__navTrafficEnabled decides whether the key was seen.
        var navTrafficEnabled: Boolean = false
        var set__navTrafficEnabled: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here is skipped, so {"navTrafficEnabled":null} fails exactly like
                // {}.
                0 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    // nextBoolean throws if the value is a string or number, so "true" in quotes
                    // is rejected.
                    navTrafficEnabled = reader.nextBoolean()
                    set__navTrafficEnabled = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var result: NavSdkConfig?
        var fieldsErrorBuilder: StringBuilder? = null
        // For example, {"other":1} skips other, leaves the flag unset and throws naming
        // navTrafficEnabled with the path.
        if (!set__navTrafficEnabled) {
            fieldsErrorBuilder = fieldsErrorBuilder.appendNullableError("navTrafficEnabled")
        }
        if (fieldsErrorBuilder != null) {
            throw JsonDataException(fieldsErrorBuilder.append(" (at path ${reader.path})").toString())
        }
        result = NavSdkConfig(
                navTrafficEnabled = navTrafficEnabled
            )
        return result
    }
    
    override fun toJson(writer: JsonWriter, value: NavSdkConfig?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("navTrafficEnabled")
        writer.value(value.navTrafficEnabled)
        writer.endObject()
    }
}
