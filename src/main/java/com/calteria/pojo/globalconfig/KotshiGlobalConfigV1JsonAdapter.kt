/*
 * Converts GlobalConfigV1 to and from JSON. The object holds a boolean flag under
 * "is_1N_SO_ETA_enabled" and a required nested "userApp" object, which is read through an adapter
 * supplied by Moshi. Reading tracks whether the flag actually appeared, so only an explicit true
 * or false overrides the model's default. A missing userApp makes reading fail with
 * JsonDataException.
 */
package com.calteria.pojo.globalconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiGlobalConfigV1JsonAdapter(moshi: Moshi) : NamedJsonAdapter<GlobalConfigV1>("KotshiJsonAdapter(GlobalConfigV1)") {
    private val userAppAdapter: JsonAdapter<GlobalConfigData> = moshi.adapter(GlobalConfigData::class.javaObjectType, setOf(), "userApp")

    /**
     * selectName returns indices in this order: 0 is the flag key and 1 is userApp.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("is_1N_SO_ETA_enabled", "userApp")

    override fun fromJson(reader: JsonReader): GlobalConfigV1? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<GlobalConfigV1>()

        var isSOETAEnabled = false
        var userApp: GlobalConfigData? = null

        // Becomes true only when the flag key held a non-null value. A JSON null is skipped and
        // counts as absent, so {"is_1N_SO_ETA_enabled": null} leaves the default in place.
        var _isSET= false

        reader.beginObject()


        var _errors: StringBuilder? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {if(reader.peek() == JsonReader.Token.NULL){
                            reader.skipValue()
                    }else{
                            // nextBoolean throws JsonDataException for any token that is not a
                            // JSON boolean, such as the string "true".
                            isSOETAEnabled = reader.nextBoolean()
                            _isSET =true
                    }
                }
                1 -> userApp = userAppAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        if (userApp == null) {
            _errors = _errors.appendNullableError("userApp")
        }

        if (_errors != null) {
            throw JsonDataException(_errors.append(" (at path ").append(reader.path).append(')').toString())
        }

        // isSOEtaEnabled keeps the data class default unless it was present in the JSON
        var _result = GlobalConfigV1(userApp = userApp!!
        )

        if(_isSET) {_result=_result.copy(isSOEtaEnabled = isSOETAEnabled)}

        return _result
    }

    override fun toJson(writer: JsonWriter, value_: GlobalConfigV1?) {
        if (value_ == null) {
            writer.nullValue()
            return
        }
        val v_ = value_
        writer.beginObject()
        writer.name("is_1N_SO_ETA_enabled")
        // The flag is always written, even when it still holds the default, so a round trip
        // produces an explicit key.
        writer.value(v_.isSOEtaEnabled)
        writer.name("userApp")
        userAppAdapter.toJson(writer, v_.userApp)
        writer.endObject()
    }
}
