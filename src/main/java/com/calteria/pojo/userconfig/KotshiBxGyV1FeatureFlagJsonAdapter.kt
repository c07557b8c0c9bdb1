/*
 * Reads and writes BxGyV1FeatureFlag as a JSON object with a single android key, ignoring any
 * other keys. Reading tracks whether the key appeared, so an explicit null can be kept apart from
 * a missing key.
 */
package com.calteria.pojo.userconfig

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

class KotshiBxGyV1FeatureFlagJsonAdapter : NamedJsonAdapter<BxGyV1FeatureFlag>("KotshiJsonAdapter(BxGyV1FeatureFlag)") {
    private val options: JsonReader.Options = JsonReader.Options.of("android")

    override fun fromJson(reader: JsonReader): BxGyV1FeatureFlag? {
        if (reader.peek() == JsonReader.Token.NULL) {
            // A top-level JSON null yields a null flag rather than a default object.
            return reader.nextNull()
        }
        reader.beginObject()
        var isPresent_android: Boolean = false
        var value_android: Boolean? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Presence is marked before the null check, so {"android": null} produces
                    // android = null, while a missing key keeps the false default.
                    isPresent_android = true
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        value_android = reader.nextBoolean()
                    }
                }
                -1 -> {
                    // Unknown keys are consumed together with their values so the reader stays
                    // aligned inside the object.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val model = BxGyV1FeatureFlag()
        return model.copy(
            android = if (isPresent_android) value_android else model.android
        )
    }

    override fun toJson(writer: JsonWriter, value: BxGyV1FeatureFlag?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("android")
        writer.value(value.android)
        writer.endObject()
    }
}
