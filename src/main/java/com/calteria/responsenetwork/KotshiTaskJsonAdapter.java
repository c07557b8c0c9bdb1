/*
 * Moshi adapter named "KotshiJsonAdapter(Task)" that converts Task to and from JSON without
 * carrying any Task fields: writing emits an empty object and reading discards the object's
 * contents.
 */
package com.calteria.responsenetwork;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

public final class KotshiTaskJsonAdapter extends NamedJsonAdapter<com.calteria.responsenetwork.Task> {

    public KotshiTaskJsonAdapter() {
        super("KotshiJsonAdapter(Task)");
    }

    /**
     * A null Task is written as JSON null; any other Task is written as {}.
     */
    @Override public void toJson(JsonWriter writer, com.calteria.responsenetwork.Task value) throws IOException {
      if (value == null) {
        writer.nullValue();
        return;
      }

      writer.beginObject();
      writer.endObject();
    }

    @Override public com.calteria.responsenetwork.Task fromJson(JsonReader reader) throws IOException {
      // peek picks the path without consuming a token; on null the null is consumed and null is
      // returned.
      switch (reader.peek()) {
        case NULL:
          return reader.nextNull();
        case BEGIN_OBJECT:
          // The object's contents are not read; an empty Task is returned
          reader.skipValue();
          return new com.calteria.responsenetwork.Task();
        default:
          break;
      }

      // Fails with the reader's error for any non-object token
      reader.beginObject();
      throw new AssertionError();
    }
  }
