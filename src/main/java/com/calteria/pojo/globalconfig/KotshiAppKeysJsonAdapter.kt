/*
 * Converts AppKeys to and from JSON with Moshi. fromJson reads one object key by key, hands the
 * two nested key objects to adapters taken from the Moshi instance at construction, and then
 * checks that all four properties arrived before building AppKeys. toJson writes the same four
 * keys back in a fixed order through those same nested adapters. The Options list sets the key
 * order, and its indices drive the dispatch in fromJson.
 */
package com.calteria.pojo.globalconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiAppKeysJsonAdapter(moshi: Moshi) : NamedJsonAdapter<AppKeys>("KotshiJsonAdapter(AppKeys)") {

    private val appAndroidKeysAdapter: JsonAdapter<AppAndroidKeys> = moshi.adapter(AppAndroidKeys::class.java, emptySet(), "appAndroidKeys")
    private val appIOSKeysAdapter: JsonAdapter<AppIOSKeys> = moshi.adapter(AppIOSKeys::class.java, emptySet(), "appIOSKeys")
    /**
     * selectName returns the position of a matched key in this list, or -1 for an unknown key, so
     * reordering these names would mean renumbering the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("appPusherKey", "appPusherClusterKey", "appAndroidKeys",
        "appIOSKeys")

    override fun fromJson(reader: JsonReader): AppKeys? {
        // A JSON null in place of the whole object yields a null AppKeys instead of an error.
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<AppKeys>()
        var _result: AppKeys? = null


        reader.beginObject()
        var appPusherKey_value: String? = null
        var appPusherClusterKey_value: String? = null
        var appAndroidKeys_value: AppAndroidKeys? = null
        var appIOSKeys_value: AppIOSKeys? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null is consumed but leaves the value unset, so it is later reported
                // the same way as an absent key; if a key appears twice, the last non-null value
                // wins.
                0 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    appPusherKey_value = reader.nextString()
                }
                1 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    appPusherClusterKey_value = reader.nextString()
                }
                // Whatever the nested adapter returns is stored as is; a null result is caught by
                // the missing-property checks below.
                2 -> appAndroidKeys_value = appAndroidKeysAdapter.fromJson(reader)
                3 -> appIOSKeys_value = appIOSKeysAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Collect the names of all missing required properties.
        var missingProperty: StringBuilder? = null
        // Every check appends to one shared builder, so a single exception lists every absent or
        // null property; for an object holding only appPusherKey, the message names the other
        // three.
        if (appPusherKey_value == null) {
            missingProperty = missingProperty.appendNullableError("appPusherKey")
        }
        if (appPusherClusterKey_value == null) {
            missingProperty = missingProperty.appendNullableError("appPusherClusterKey")
        }
        if (appAndroidKeys_value == null) {
            missingProperty = missingProperty.appendNullableError("appAndroidKeys")
        }
        if (appIOSKeys_value == null) {
            missingProperty = missingProperty.appendNullableError("appIOSKeys")
        }
        // reader.path is read after endObject, so it points at the object as a whole rather than
        // at a field inside it.
        if (missingProperty != null) throw JsonDataException(missingProperty.append(" (at path ${reader.path})").toString())
        // The !! assertions cannot fail here, because every null case has already thrown above.
        _result = AppKeys(
                appPusherKey = appPusherKey_value!!,
                appPusherClusterKey = appPusherClusterKey_value!!,
                appAndroidKeys = appAndroidKeys_value!!,
                appIOSKeys = appIOSKeys_value!!
        )
        return _result
    }

    /**
     * Writes the four keys in the same order as the Options list and hands the nested objects to
     * the adapters that also read them.
     */
    override fun toJson(writer: JsonWriter, _value: AppKeys?) {
        if (_value == null) {
            writer.nullValue()
            return
        }
            writer.beginObject()
            writer.name("appPusherKey")
            writer.value(_value.appPusherKey)
            writer.name("appPusherClusterKey")
            writer.value(_value.appPusherClusterKey)
            writer.name("appAndroidKeys")
            appAndroidKeysAdapter.toJson(writer, _value.appAndroidKeys)
            writer.name("appIOSKeys")
            appIOSKeysAdapter.toJson(writer, _value.appIOSKeys)
            writer.endObject()
    }
}
