/*
 * Converts between JSON objects and SponseredData values, reading the nested title through a
 * SpanText adapter taken from the Moshi instance at construction. fromJson matches keys against
 * the title, bgColor and id table by index and skips unknown keys. When bgColor or id holds an
 * explicit null, that field is left null. Only title and id are required: if either is still null
 * after the object closes, both gaps are reported in one JsonDataException that ends with the
 * reader's path. bgColor may stay null and is passed through unchanged. toJson writes the three
 * fields in a fixed order.
 */
package com.calteria.pojo.sku;

import com.calteria.pojo.SpanText;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class KotshiSponseredDataJsonAdapter extends NamedJsonAdapter<SponseredData> {
  private final JsonReader.Options options;
  private final JsonAdapter<SpanText> spanTextAdapter;

  public KotshiSponseredDataJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(SponseredData)");
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    // Looked up once here and reused for every title read and written.
    JsonAdapter<SpanText> adapter = moshi.adapter(SpanText.class);
    Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(SpanText::class.javaObjectType)");
    spanTextAdapter = adapter;
    // The branches in fromJson test these positions: 0 is title, 1 is bgColor and 2 is id.
    JsonReader.Options selectOptions = JsonReader.Options.of("title", "bgColor", "id");
    Intrinsics.checkNotNullExpressionValue(selectOptions, "of(\n      \"title\",\n      \"bgColor\",\n      \"id\"\n  )");
    options = selectOptions;
  }

  public SponseredData fromJson(JsonReader jsonReader) throws IOException {
    Intrinsics.checkNotNullParameter(jsonReader, "reader");
    if (jsonReader.peek() == JsonReader.Token.NULL) {
      return (SponseredData) jsonReader.nextNull();
    }
    jsonReader.beginObject();
    SpanText spanText = null;
    String id = null;
    String bgColor = null;
    while (jsonReader.hasNext()) {
      int selectName = jsonReader.selectName(options);
      // An unknown key is skipped together with its value, so the next iteration starts at a name.
      if (selectName == -1) {
        jsonReader.skipName();
        jsonReader.skipValue();
      } else if (selectName != 0) {
        if (selectName != 1) {
          if (selectName == 2) {
            if (jsonReader.peek() == JsonReader.Token.NULL) {
              jsonReader.skipValue();
            } else {
              id = jsonReader.nextString();
            }
          }
        } else if (jsonReader.peek() == JsonReader.Token.NULL) {
          jsonReader.skipValue();
        } else {
          bgColor = jsonReader.nextString();
        }
      } else {
        // Unlike the other fields, title gets no null check here: the value goes straight to
        // spanTextAdapter, and if the adapter returns null, title is reported as missing below.
        spanText = spanTextAdapter.fromJson(jsonReader);
      }
    }
    jsonReader.endObject();
    StringBuilder sb = null;
    // bgColor is not checked, so a missing bgColor is accepted and reaches the constructor as
    // null.
    if (spanText == null) {
      sb = KotshiUtils.appendNullableError(null, "title");
    }
    if (id == null) {
      sb = KotshiUtils.appendNullableError(sb, "id");
    }
    if (sb != null) {
      StringBuilder message = sb.append(" (at path ").append(jsonReader.getPath()).append(')');
      throw new JsonDataException(message.toString());
    }
    // These checks cannot fail after the throw above; they only assert non-null values for the
    // constructor.
    Intrinsics.checkNotNull(spanText);
    Intrinsics.checkNotNull(id);
    return new SponseredData(spanText, bgColor, id);
  }

  public void toJson(JsonWriter jsonWriter, SponseredData sponseredData) throws IOException {
    Intrinsics.checkNotNullParameter(jsonWriter, "writer");
    if (sponseredData == null) {
      jsonWriter.nullValue();
      return;
    }
    jsonWriter.beginObject();
    jsonWriter.name("title");
    // The title is written through the same adapter used for reading, so both directions share one
    // SpanText format.
    spanTextAdapter.toJson(jsonWriter, sponseredData.getTitle());
    jsonWriter.name("bgColor");
    jsonWriter.value(sponseredData.getBgColor());
    jsonWriter.name("id");
    jsonWriter.value(sponseredData.getId());
    jsonWriter.endObject();
  }
}
