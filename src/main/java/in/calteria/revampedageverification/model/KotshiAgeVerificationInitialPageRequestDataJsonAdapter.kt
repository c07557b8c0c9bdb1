/*
 * Converts AgeVerificationInitialPageRequestData to and from a JSON object with the keys
 * required_age, city_id and subtag. fromJson walks the object's keys and fills three nullable
 * locals, then builds the data class from them. toJson always writes all three keys in that same
 * order, so each field round-trips under a single name.
 */
package `in`.calteria.revampedageverification.model

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

class KotshiAgeVerificationInitialPageRequestDataJsonAdapter() : NamedJsonAdapter<AgeVerificationInitialPageRequestData>("KotshiJsonAdapter(AgeVerificationInitialPageRequestData)") {
    /**
     * selectName returns an index into this list, so the key order here must match the 0, 1 and 2
     * branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("required_age", "city_id", "subtag")
    
    public override fun fromJson(reader: JsonReader): AgeVerificationInitialPageRequestData? {
        // A JSON null in place of the whole object gives a null result rather than an exception.
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        
        reader.beginObject()
        var required_: Int? = null
        var cityId: Int? = null
        var subtag: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is consumed and leaves the field null, the same
                    // outcome as a missing key.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        required_ = reader.nextInt()
                    }
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        cityId = reader.nextInt()
                    }
                }
                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        subtag = reader.nextString()
                    }
                }
                -1 -> {
                    // An unknown key returns -1, so its name and its whole value are skipped to
                    // keep the reader positioned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
            
        }
        reader.endObject()
        // Keys that are absent or null arrive here as null. For example, {"city_id": 5} yields
        // requiredAge = null, cityId = 5 and subtag = null.
        return AgeVerificationInitialPageRequestData(requiredAge = required_,
                cityId = cityId,
                subtag = subtag)
        
    }
    
    public override fun toJson(writer: JsonWriter, data: AgeVerificationInitialPageRequestData?) {
        if (data == null) {
            writer.nullValue()
            return
        }
        with(writer) {
            beginObject()
            name("required_age")
            // A null field is still passed to value, so what appears for it depends on how the
            // writer handles nulls.
            value(data.requiredAge)
            name("city_id")
            value(data.cityId)
            name("subtag")
            value(data.subtag)
            endObject()
        }
        
    }
}
