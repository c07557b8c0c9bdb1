/*
 * Reads and writes NotSoSquareCarouselWidget.NotSoSquareCarouselWidgetItem as a JSON object of
 * imageUrl, action, operationalStatus and eventMeta. The action goes through a HomeScreenAction
 * adapter and eventMeta through a string-to-string map adapter, both fetched from Moshi once in
 * the constructor and reused. fromJson reads keys in any order and drops unknown ones. It then
 * demands imageUrl and action, reporting all that are missing in one NullPointerException, while
 * operationalStatus and eventMeta may stay null.
 */
package in.calteria.home.http;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import in.calteria.home.action.HomeScreenAction;

import java.io.IOException;
import java.util.Map;

public final class KotshiNotSoSquareCarouselWidget_NotSoSquareCarouselWidgetItemJsonAdapter extends NamedJsonAdapter<NotSoSquareCarouselWidget.NotSoSquareCarouselWidgetItem> {

  /**
   * Each index here is the matching case in fromJson: imageUrl 0, action 1, operationalStatus 2,
   * eventMeta 3.
   */
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of("imageUrl", "action", "operationalStatus", "eventMeta");
  private final JsonAdapter<HomeScreenAction> adapter0;
  private final JsonAdapter<Map<String, String>> adapter1;

  public KotshiNotSoSquareCarouselWidget_NotSoSquareCarouselWidgetItemJsonAdapter(
      Moshi moshi) {
    super("KotshiJsonAdapter(NotSoSquareCarouselWidget.NotSoSquareCarouselWidgetItem)");
    this.adapter0 = moshi.adapter(HomeScreenAction.class);
    this.adapter1 = moshi.adapter(Types.newParameterizedType(Map.class, String.class, String.class));
  }

  @Override
  public final void toJson(JsonWriter writer,
      NotSoSquareCarouselWidget.NotSoSquareCarouselWidgetItem notSoSquareCarouselWidgetItem)
      throws IOException {
    if (notSoSquareCarouselWidgetItem == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("imageUrl");
    writer.value(notSoSquareCarouselWidgetItem.getImageUrl());
    writer.name("action");
    adapter0.toJson(writer, notSoSquareCarouselWidgetItem.getAction());
    writer.name("operationalStatus");
    writer.value(notSoSquareCarouselWidgetItem.getOperationalStatus());
    writer.name("eventMeta");
    adapter1.toJson(writer, notSoSquareCarouselWidgetItem.getEventMeta());
    writer.endObject();
  }

  @Override
  public final NotSoSquareCarouselWidget.NotSoSquareCarouselWidgetItem fromJson(
      JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    reader.beginObject();
    StringBuilder missing = null;
    String imageUrl$value = null;
    HomeScreenAction action$value = null;
    String operationalStatus$value = null;
    Map<String, String> eventMeta$value = null;
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0: {
          // A null imageUrl is consumed and left unset, so it fails the required check after the
          // loop.
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
            imageUrl$value = reader.nextString();
          }
          break;
        }
        case 1: {
          // The action is parsed entirely by the delegate, which consumes its whole value.
          action$value = adapter0.fromJson(reader);
          break;
        }
        case 2: {
          // operationalStatus is optional, so a null here just leaves it null for the constructor.
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
            operationalStatus$value = reader.nextString();
          }
          break;
        }
        case 3: {
          // eventMeta is never validated; when the key is absent it reaches the constructor as
          // null.
          eventMeta$value = adapter1.fromJson(reader);
          break;
        }
        default: {
          // The unmatched name must be read before skipValue, since selectName leaves it pending.
          reader.nextName();
          reader.skipValue();
          break;
        }
      }
    }
    reader.endObject();
    // {"imageUrl": "x"} alone fails naming action, and an object with only action fails naming
    // imageUrl.
    if (imageUrl$value == null) {
      missing = KotshiUtils.appendNullableError(missing, "imageUrl");
    }
    if (action$value == null) {
      missing = KotshiUtils.appendNullableError(missing, "action");
    }
    if (missing != null) {
      throw new NullPointerException(missing.toString());
    }
    return new NotSoSquareCarouselWidget.NotSoSquareCarouselWidgetItem(imageUrl$value, action$value, operationalStatus$value, eventMeta$value);
  }
}
