/*
 * Moshi adapter for DiscoverySubmitTaskResponse that keeps no field data. toJson writes {}
 * whatever the value holds, and fromJson skips the entire object, so the result's data is the
 * empty DiscoverySubmitTaskData from its field initializer and errorData is null.
 */
package com.calteria.pojo;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

public final class KotshiDiscoverySubmitTaskResponseJsonAdapter extends NamedJsonAdapter<DiscoverySubmitTaskResponse> {

    public KotshiDiscoverySubmitTaskResponseJsonAdapter() {
        super("KotshiJsonAdapter(DiscoverySubmitTaskResponse)");
    }

    @Override
    public final void toJson(JsonWriter writer, DiscoverySubmitTaskResponse value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.endObject();
    }

    @Override
    public final DiscoverySubmitTaskResponse fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            // A JSON null is consumed and yields a null response.
            return reader.nextNull();
        }
        if (reader.peek() == JsonReader.Token.BEGIN_OBJECT) {
            // skipValue consumes the whole object, nested values included.
            reader.skipValue();
            return new DiscoverySubmitTaskResponse();
        }
        // beginObject() fails for any other token
        reader.beginObject();
        // Never reached, because beginObject throws first; it only satisfies the compiler's need
        // for a method ending.
        throw new AssertionError();
    }
}
