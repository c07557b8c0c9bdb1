/*
 * Moshi adapter for SamplingTaskResponse that keeps no field data. toJson writes {} for any
 * non-null value, and fromJson skips the entire object and returns a new default
 * SamplingTaskResponse, dropping whatever keys it held.
 */
package com.calteria.pojo;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

public final class KotshiSamplingTaskResponseJsonAdapter extends NamedJsonAdapter<SamplingTaskResponse> {

    public KotshiSamplingTaskResponseJsonAdapter() {
        super("KotshiJsonAdapter(SamplingTaskResponse)");
    }

    @Override
    public final void toJson(JsonWriter writer, SamplingTaskResponse value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.endObject();
    }

    @Override
    public final SamplingTaskResponse fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            // A JSON null is consumed and yields a null response.
            return reader.nextNull();
        }
        if (reader.peek() == JsonReader.Token.BEGIN_OBJECT) {
            // skipValue consumes the whole object, nested values included.
            reader.skipValue();
            return new SamplingTaskResponse();
        }
        // beginObject() fails for any other token
        reader.beginObject();
        // Never reached, because beginObject throws first; it only satisfies the compiler's need
        // for a method ending.
        throw new AssertionError();
    }
}
