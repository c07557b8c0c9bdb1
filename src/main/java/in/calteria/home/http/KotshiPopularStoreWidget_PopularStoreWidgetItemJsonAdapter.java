/*
 * Converts PopularStoreWidget.PopularStoreWidgetItem to and from a JSON object with store image,
 * name, locale and offers strings, a boolean under the key disable, an action and eventMeta. The
 * action and metadata map are handed to delegate adapters from Moshi, created in the constructor
 * and shared across calls. Writing emits all seven keys in a fixed order. Reading accepts any
 * order, skips unknown keys, and afterwards requires storeImage, storeName, storeLocale and
 * action, throwing a single NullPointerException that lists every one missing.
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

public final class KotshiPopularStoreWidget_PopularStoreWidgetItemJsonAdapter extends NamedJsonAdapter<PopularStoreWidget.PopularStoreWidgetItem> {

  /**
   * storeImage is index 0 through eventMeta at 6; the switch in fromJson must stay numbered in
   * this order.
   */
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of("storeImage", "storeName", "storeLocale", "storeOffers", "disable", "action", "eventMeta");
  private final JsonAdapter<HomeScreenAction> adapter0;
  private final JsonAdapter<Map<String, String>> adapter1;

  public KotshiPopularStoreWidget_PopularStoreWidgetItemJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(PopularStoreWidget.PopularStoreWidgetItem)");
    this.adapter0 = moshi.adapter(HomeScreenAction.class);
    this.adapter1 = moshi.adapter(Types.newParameterizedType(Map.class, String.class, String.class));
  }

  @Override
  public final void toJson(JsonWriter writer,
      PopularStoreWidget.PopularStoreWidgetItem popularStoreWidgetItem) throws IOException {
    if (popularStoreWidgetItem == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("storeImage");
    writer.value(popularStoreWidgetItem.getStoreImage());
    writer.name("storeName");
    writer.value(popularStoreWidgetItem.getStoreName());
    writer.name("storeLocale");
    writer.value(popularStoreWidgetItem.getStoreLocale());
    writer.name("storeOffers");
    writer.value(popularStoreWidgetItem.getStoreOffers());
    writer.name("disable");
    // The wire key is disable although the getter is getDisabled, so renaming the Kotlin property
    // does not change the JSON.
    writer.value(popularStoreWidgetItem.getDisabled());
    writer.name("action");
    adapter0.toJson(writer, popularStoreWidgetItem.getAction());
    writer.name("eventMeta");
    adapter1.toJson(writer, popularStoreWidgetItem.getEventMeta());
    writer.endObject();
  }

  @Override
  public final PopularStoreWidget.PopularStoreWidgetItem fromJson(JsonReader reader)
      throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    reader.beginObject();
    StringBuilder missing = null;
    String storeImage$value = null;
    String storeName$value = null;
    String storeLocale$value = null;
    // storeOffers is optional and reaches the constructor as null when absent or null.
    String storeOffers$value = null;
    // The boxed Boolean keeps an absent or null disable as null rather than false.
    Boolean disable$value = null;
    HomeScreenAction action$value = null;
    Map<String, String> eventMeta$value = null;
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0: {
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
            storeImage$value = reader.nextString();
          }
          break;
        }
        case 1: {
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
            storeName$value = reader.nextString();
          }
          break;
        }
        case 2: {
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
            storeLocale$value = reader.nextString();
          }
          break;
        }
        case 3: {
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
            storeOffers$value = reader.nextString();
          }
          break;
        }
        case 4: {
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
            // nextBoolean accepts only a JSON true or false; any other token makes parsing throw.
            disable$value = reader.nextBoolean();
          }
          break;
        }
        case 5: {
          // The action delegate consumes its whole value; a null result is rejected after the
          // loop.
          action$value = adapter0.fromJson(reader);
          break;
        }
        case 6: {
          eventMeta$value = adapter1.fromJson(reader);
          break;
        }
        default: {
          // selectName leaves an unmatched name unread, so it is consumed before its value is
          // skipped.
          reader.nextName();
          reader.skipValue();
          break;
        }
      }
    }
    reader.endObject();
    // Checks run after endObject so all failures are gathered; an item with only storeName and
    // action reports storeImage and storeLocale together.
    if (storeImage$value == null) {
      missing = KotshiUtils.appendNullableError(missing, "storeImage");
    }
    if (storeName$value == null) {
      missing = KotshiUtils.appendNullableError(missing, "storeName");
    }
    if (storeLocale$value == null) {
      missing = KotshiUtils.appendNullableError(missing, "storeLocale");
    }
    if (action$value == null) {
      missing = KotshiUtils.appendNullableError(missing, "action");
    }
    if (missing != null) {
      throw new NullPointerException(missing.toString());
    }
    // Arguments follow the OPTIONS order, with storeOffers, disable and eventMeta possibly null.
    return new PopularStoreWidget.PopularStoreWidgetItem(storeImage$value, storeName$value, storeLocale$value, storeOffers$value, disable$value, action$value, eventMeta$value);
  }
}
