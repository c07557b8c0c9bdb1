/*
 * Moshi adapter for Sampling that ignores all content. It writes every non-null Sampling as an
 * empty object, and it reads an object by skipping it and returning a new Sampling that holds only
 * its defaults.
 */
package com.calteria.pojo.checkout;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

public final class KotshiSamplingJsonAdapter extends NamedJsonAdapter<Sampling> {

  public KotshiSamplingJsonAdapter() {
     super("KotshiJsonAdapter(Sampling)");
  }

  @Override
  public final void toJson(JsonWriter writer, Sampling value) throws IOException {
     if(value == null) {
        writer.nullValue();
     } else {
        writer.beginObject().endObject();
     }

  }

  @Override
  public final Sampling fromJson(JsonReader reader) throws IOException {
     switch(reader.peek()) {
     case NULL:
        return (Sampling) reader.nextNull();
     case BEGIN_OBJECT:
        reader.skipValue();
        return new Sampling();
     default:
        // For any token other than null or an object, beginObject itself throws Moshi's
        // JsonDataException, so the AssertionError is not reached.
        reader.beginObject();
        throw new AssertionError();
     }
  }
}
