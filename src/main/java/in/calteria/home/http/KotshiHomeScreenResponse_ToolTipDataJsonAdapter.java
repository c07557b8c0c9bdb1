/*
 * Reads and writes HomeScreenResponse.ToolTipData as a JSON object with ttlInMillis, title,
 * description, two buttons and eventMeta. Both buttons go through one TooltipButton adapter and
 * the metadata goes through a string-to-string map adapter. The constructor obtains both from
 * Moshi. fromJson accepts any key order and ignores unknown keys. It then requires ttlInMillis,
 * title, description and button1, throwing one NullPointerException that names every one that is
 * absent or null, while button2 and eventMeta may be missing.
 */
package in.calteria.home.http;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;
import java.util.Map;

public final class KotshiHomeScreenResponse_ToolTipDataJsonAdapter extends NamedJsonAdapter<HomeScreenResponse.ToolTipData> {

  private static final JsonReader.Options OPTIONS = JsonReader.Options.of("ttlInMillis", "title", "description", "button1", "button2", "eventMeta");
  private final JsonAdapter<HomeScreenResponse.ToolTipData.TooltipButton> adapter0;
  private final JsonAdapter<Map<String, String>> adapter1;

  public KotshiHomeScreenResponse_ToolTipDataJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(HomeScreenResponse.ToolTipData)");
    // One delegate serves both button1 and button2, since they share a type.
    this.adapter0 = moshi.adapter(HomeScreenResponse.ToolTipData.TooltipButton.class);
    this.adapter1 = moshi.adapter(Types.newParameterizedType(Map.class, String.class, String.class));
  }

  @Override
  public final void toJson(JsonWriter writer,
      HomeScreenResponse.ToolTipData toolTipData) throws IOException {
    if (toolTipData == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("ttlInMillis");
    writer.value(toolTipData.getTtlInMillis());
    writer.name("title");
    writer.value(toolTipData.getTitle());
    writer.name("description");
    writer.value(toolTipData.getDescription());
    writer.name("button1");
    adapter0.toJson(writer, toolTipData.getButton1());
    writer.name("button2");
    adapter0.toJson(writer, toolTipData.getButton2());
    writer.name("eventMeta");
    adapter1.toJson(writer, toolTipData.getEventMeta());
    writer.endObject();
  }

  @Override
  public final HomeScreenResponse.ToolTipData fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    reader.beginObject();
    StringBuilder missing = null;
    long ttlInMillis$value = 0;
    // The flag separates a real 0 from a ttlInMillis that never arrived, which the primitive long
    // cannot show by itself.
    boolean ttlInMillis$set = false;
    String title$value = null;
    String description$value = null;
    HomeScreenResponse.ToolTipData.TooltipButton button1$value = null;
    HomeScreenResponse.ToolTipData.TooltipButton button2$value = null;
    Map<String, String> eventMeta$value = null;
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0: {
          // A null value is consumed without setting the flag, so it counts as missing.
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
            ttlInMillis$value = reader.nextLong();
            ttlInMillis$set = true;
          }
          break;
        }
        case 1: {
          // A null title is consumed and leaves title$value null, which the required-field check
          // below rejects; description follows the same rule.
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
            title$value = reader.nextString();
          }
          break;
        }
        case 2: {
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
            description$value = reader.nextString();
          }
          break;
        }
        case 3: {
          button1$value = adapter0.fromJson(reader);
          break;
        }
        case 4: {
          // button2 is optional: whatever the delegate returns, including null, goes to the
          // constructor unchecked.
          button2$value = adapter0.fromJson(reader);
          break;
        }
        case 5: {
          eventMeta$value = adapter1.fromJson(reader);
          break;
        }
        default: {
          // An unrecognised name is still unread after selectName, so it is consumed here before
          // its value is skipped.
          reader.nextName();
          reader.skipValue();
          break;
        }
      }
    }
    reader.endObject();
    // Each failed check appends to the same builder, so a tooltip holding only button2 reports
    // ttlInMillis, title, description and button1 together.
    if (!ttlInMillis$set) {
      missing = KotshiUtils.appendNullableError(missing, "ttlInMillis");
    }
    if (title$value == null) {
      missing = KotshiUtils.appendNullableError(missing, "title");
    }
    if (description$value == null) {
      missing = KotshiUtils.appendNullableError(missing, "description");
    }
    if (button1$value == null) {
      missing = KotshiUtils.appendNullableError(missing, "button1");
    }
    if (missing != null) {
      throw new NullPointerException(missing.toString());
    }
    return new HomeScreenResponse.ToolTipData(ttlInMillis$value, title$value, description$value, button1$value, button2$value, eventMeta$value);
  }
}
