/*
 * Converts JSON objects to PolyLineRequest and back, with the markers list handled by Moshi's
 * adapter for List<Location>. Unlike the other adapters here, no field is required, and an absent
 * key keeps the data class default.
 */
package com.calteria.partnerTracking.network

import com.calteria.pojo.Location
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter

class KotshiPolyLineRequestJsonAdapter(moshi: Moshi)
    : NamedJsonAdapter<PolyLineRequest>("KotshiJsonAdapter(PolyLineRequest)") {
    private val `markersAdapter`: JsonAdapter<List<Location>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Location::class.java), setOf(), "markers");
    private val options: JsonReader.Options = JsonReader.Options.of("markers");
    override fun fromJson(reader: JsonReader): PolyLineRequest? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<PolyLineRequest>();
        reader.beginObject();
        // A default instance supplies the fallback value, so the constructor default is reused
        // rather than restated here.
        val __markersDefault = PolyLineRequest();
        // The flag separates an absent key from an explicit null: {} keeps the default, while
        // {"markers":null} sets markers to whatever the list adapter returns for that null.
        var `markersSet` = false;
        var `markersValue`: List<Location>? = null;
        while (reader.hasNext()) {
            val __selectedOption = reader.selectName(options);
            when (__selectedOption) {
                -1 ->  {
                    reader.skipName();
                    reader.skipValue();
                }
                0 ->  {
                    `markersValue` = `markersAdapter`.fromJson(reader);
                    `markersSet` = true;
                }
            };
        };
        reader.endObject();
        val __result = __markersDefault.copy(markers = if (`markersSet`) `markersValue` else __markersDefault.markers);
        return __result;
    }

    override fun toJson(writer: JsonWriter, value: PolyLineRequest?) {
        if (value == null) {
            writer.nullValue();
        } else {
            writer.beginObject();
            writer.name("markers");
            // A null markers list is also passed to the list adapter, and the key is always
            // written.
            `markersAdapter`.toJson(writer, value.markers);
            writer.endObject();
        };
    }
}
