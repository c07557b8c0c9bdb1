/*
 * Moshi adapter for AlcoholBlockerData.ScreenText that carries no field data: toJson writes an
 * empty object and fromJson discards the object it finds. A round trip therefore gives a fresh
 * default instance; for example, {"title":"x"} reads back as new ScreenText() and writes as {}.
 */
package com.calteria.pojo;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

public final class KotshiAlcoholBlockerData_ScreenTextJsonAdapter extends NamedJsonAdapter<AlcoholBlockerData.ScreenText> {

    public KotshiAlcoholBlockerData_ScreenTextJsonAdapter() {
        super("KotshiJsonAdapter(AlcoholBlockerData.ScreenText)");
    }

    @Override
    public final void toJson(JsonWriter writer, AlcoholBlockerData.ScreenText value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.endObject();
    }

    @Override
    public final AlcoholBlockerData.ScreenText fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            // nextNull consumes the null token and returns null, so a JSON null maps to a null
            // ScreenText.
            return reader.nextNull();
        }
        if (reader.peek() == JsonReader.Token.BEGIN_OBJECT) {
            // skipValue consumes the whole object, nested values included, leaving the reader just
            // past its closing brace.
            reader.skipValue();
            return new AlcoholBlockerData.ScreenText();
        }
        // beginObject() fails for any other token
        reader.beginObject();
        // Never reached, because beginObject throws first; it only gives the method an ending the
        // compiler accepts.
        throw new AssertionError();
    }
}
