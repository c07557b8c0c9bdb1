/*
 * Converts Location to and from a JSON object with three optional strings (id, name, address_text)
 * and a nested timing_data value. The nested value goes through the TimingData adapter that Moshi
 * supplies in the constructor. Missing keys and JSON nulls on the strings leave values null, and
 * unknown keys are skipped.
 */
package in.calteria.googleApi.http;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("ALL")
public final class KotshiLocationJsonAdapter extends NamedJsonAdapter<Location> {
  private final JsonReader.Options options = JsonReader.Options.of(
      "id",
      "name",
      "address_text",
      "timing_data"
  );

  private final JsonAdapter<TimingData> timingDataAdapter;

  public KotshiLocationJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(Location)");

    Intrinsics.checkNotNullParameter(moshi, "moshi");
    // Fetched once here and reused for every read and write, rather than looked up per call.
    JsonAdapter<TimingData> adapter = moshi.adapter(TimingData.class);
    Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(TimingData::class.javaObjectType)");
    this.timingDataAdapter = adapter;
  }

  @Override
  public Location fromJson(JsonReader reader) throws IOException {

    Intrinsics.checkNotNullParameter(reader, "reader");
    // A top-level null returns null without opening an object.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull();

    String id$v = null;
    String name$v = null;
    String address_text$v = null;
    TimingData timing_data$v = null;

    reader.beginObject();

    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        case 0:
          // Null tokens must be consumed so the next selectName reads a name.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue();
          } else {
            id$v = reader.nextString();
          }
          break;
        case 1:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue();
          } else {
            name$v = reader.nextString();
          }
          break;
        case 2:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue();
          } else {
            address_text$v = reader.nextString();
          }
          break;
        case 3:
          // Unlike the string fields, a null timing_data goes straight to the nested adapter, so
          // that adapter decides how null is handled.
          timing_data$v = timingDataAdapter.fromJson(reader);
          break;
        case -1:
          reader.skipName();
          reader.skipValue();
      }
    }

    reader.endObject();

    return new Location(
        id$v,
        name$v,
        address_text$v,
        timing_data$v
    );
  }

  @Override
  public void toJson(JsonWriter writer, Location value) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("id");
    writer.value(value.getId());
    writer.name("name");
    writer.value(value.getName());
    writer.name("address_text");
    writer.value(value.getAddress_text());
    writer.name("timing_data");
    // The nested adapter writes the timing_data value under the name written just before.
    timingDataAdapter.toJson(
        writer,
        value.getTiming_data()
    );
    writer.endObject();
  }
}
