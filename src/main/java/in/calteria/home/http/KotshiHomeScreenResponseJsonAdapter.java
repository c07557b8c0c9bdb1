/*
 * Converts HomeScreenResponse objects to and from JSON objects with the keys ttlInMillis, widgets,
 * announcement, location and eventMeta. Nested values go to Moshi adapters that the constructor
 * looks up once and reuses on every call. Writing emits every key in a fixed order. Reading
 * accepts keys in any order and skips unknown ones. Only after the whole object is consumed does
 * it check that ttlInMillis, widgets and location arrived, throwing one NullPointerException that
 * names every one that did not.
 */
package in.calteria.home.http;

import com.calteria.pojo.Addresses;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class KotshiHomeScreenResponseJsonAdapter extends NamedJsonAdapter<HomeScreenResponse> {

  /**
   * Positions in this list are the case numbers in fromJson, so adding or reordering a key means
   * renumbering the switch to match.
   */
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of("ttlInMillis", "widgets", "announcement", "location", "eventMeta");
  private final JsonAdapter<List<HomeScreenWidget>> adapter0;
  private final JsonAdapter<Announcement> adapter1;
  private final JsonAdapter<Addresses> adapter2;
  private final JsonAdapter<Map<String, String>> adapter3;

  public KotshiHomeScreenResponseJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(HomeScreenResponse)");
    this.adapter0 = moshi.adapter(Types.newParameterizedType(List.class, HomeScreenWidget.class));
    this.adapter1 = moshi.adapter(Announcement.class);
    this.adapter2 = moshi.adapter(Addresses.class);
    this.adapter3 = moshi.adapter(Types.newParameterizedType(Map.class, String.class, String.class));
  }

  @Override
  public final void toJson(JsonWriter writer,
      HomeScreenResponse homeScreenResponse) throws IOException {
    if (homeScreenResponse == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("ttlInMillis");
    writer.value(homeScreenResponse.getTtlInMillis());
    writer.name("widgets");
    adapter0.toJson(writer, homeScreenResponse.getWidgets());
    writer.name("announcement");
    adapter1.toJson(writer, homeScreenResponse.getAnnouncement());
    writer.name("location");
    adapter2.toJson(writer, homeScreenResponse.getLocation());
    writer.name("eventMeta");
    adapter3.toJson(writer, homeScreenResponse.getEventMeta());
    writer.endObject();
  }

  @Override
  public final HomeScreenResponse fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    reader.beginObject();
    StringBuilder missing = null;
    // ttlInMillis is a primitive long whose default 0 is also a legal value, so a separate flag
    // records whether a number was really read.
    long ttlInMillis$value = 0;
    boolean ttlInMillis$set = false;
    List<HomeScreenWidget> widgets$value = null;
    Announcement announcement$value = null;
    Addresses location$value = null;
    Map<String, String> eventMeta$value = null;
    while (reader.hasNext()) {
      // selectName returns the index of a matching key in OPTIONS, or -1 for any other key; a key
      // that appears twice simply overwrites the earlier value.
      switch (reader.selectName(OPTIONS)) {
        case 0: {
          // An explicit null is consumed and leaves the flag false, so {"ttlInMillis": null} is
          // reported as missing rather than read as 0.
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
            ttlInMillis$value = reader.nextLong();
            ttlInMillis$set = true;
          }
          break;
        }
        case 1: {
          widgets$value = adapter0.fromJson(reader);
          break;
        }
        case 2: {
          announcement$value = adapter1.fromJson(reader);
          break;
        }
        case 3: {
          location$value = adapter2.fromJson(reader);
          break;
        }
        case 4: {
          eventMeta$value = adapter3.fromJson(reader);
          break;
        }
        default: {
          // selectName does not consume an unmatched name, so it is read here and its value,
          // however deeply nested, is skipped.
          reader.nextName();
          reader.skipValue();
          break;
        }
      }
    }
    reader.endObject();
    // Checks run after endObject so every absent required key is collected; an object holding only
    // announcement reports ttlInMillis, widgets and location in one message.
    if (!ttlInMillis$set) {
      missing = KotshiUtils.appendNullableError(missing, "ttlInMillis");
    }
    if (widgets$value == null) {
      missing = KotshiUtils.appendNullableError(missing, "widgets");
    }
    if (location$value == null) {
      missing = KotshiUtils.appendNullableError(missing, "location");
    }
    if (missing != null) {
      throw new NullPointerException(missing.toString());
    }
    // announcement and eventMeta are optional and reach the constructor as null when absent.
    return new HomeScreenResponse(ttlInMillis$value, widgets$value, announcement$value, location$value, eventMeta$value);
  }
}
