/*
 * Reads and writes TimingData as a flat JSON object of four optional strings: title, subtitle,
 * image_url and bg_color. Each key is matched by its position in the options list. Missing keys,
 * JSON nulls and unknown keys all leave the property null. toJson writes all four keys every time.
 */
package in.calteria.googleApi.http;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("ALL")
public final class KotshiTimingDataJsonAdapter extends NamedJsonAdapter<TimingData> {
  /**
   * Order matters: selectName returns 0 for "title" through 3 for "bg_color", and the switch cases
   * rely on this.
   */
  private final JsonReader.Options options = JsonReader.Options.of(
      "title",
      "subtitle",
      "image_url",
      "bg_color"
  );

  public KotshiTimingDataJsonAdapter() {
    super("KotshiJsonAdapter(TimingData)");
  }

  @Override
  public TimingData fromJson(JsonReader reader) throws IOException {

    Intrinsics.checkNotNullParameter(reader, "reader");
    // A JSON null in place of the object gives a null TimingData.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull();

    String title$v = null;
    String subtitle$v = null;
    String image_url$v = null;
    String bg_color$v = null;

    reader.beginObject();

    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        case 0:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue();
          } else {
            // nextString also accepts a number token and returns its text, so {"title": 5} gives
            // "5".
            title$v = reader.nextString();
          }
          break;
        case 1:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue();
          } else {
            subtitle$v = reader.nextString();
          }
          break;
        case 2:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue();
          } else {
            image_url$v = reader.nextString();
          }
          break;
        case 3:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue();
          } else {
            bg_color$v = reader.nextString();
          }
          break;
        case -1:
          // An unrecognised key is skipped together with its value, so extra fields do not cause
          // errors.
          reader.skipName();
          reader.skipValue();
      }
    }

    reader.endObject();

    // Example: {"title":"Open","bg_color":null} builds TimingData("Open", null, null, null).
    return new TimingData(
        title$v,
        subtitle$v,
        image_url$v,
        bg_color$v
    );
  }

  @Override
  public void toJson(JsonWriter writer, TimingData value) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("title");
    writer.value(value.getTitle());
    writer.name("subtitle");
    writer.value(value.getSubtitle());
    writer.name("image_url");
    writer.value(value.getImage_url());
    writer.name("bg_color");
    writer.value(value.getBg_color());
    writer.endObject();
  }
}
