/*
 * Maps NotSoSquareCarouselWidget to a flat JSON object of title, subtitle, url and a boolean under
 * the key disable. It has no nested values, so it needs no delegate adapters and no Moshi
 * instance. Writing emits all four keys in a fixed order. Reading takes them in any order, ignores
 * any others, and requires title and url.
 */
package in.calteria.home.http;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

public final class KotshiNotSoSquareCarouselWidgetJsonAdapter extends NamedJsonAdapter<NotSoSquareCarouselWidget> {

  /**
   * The wire key is disable while the getter is getDisabled; renaming one does not rename the
   * other.
   */
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of("title", "subtitle", "url", "disable");

  public KotshiNotSoSquareCarouselWidgetJsonAdapter() {
    super("KotshiJsonAdapter(NotSoSquareCarouselWidget)");
  }

  @Override
  public final void toJson(JsonWriter writer,
      NotSoSquareCarouselWidget notSoSquareCarouselWidget) throws IOException {
    if (notSoSquareCarouselWidget == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("title");
    writer.value(notSoSquareCarouselWidget.getTitle());
    writer.name("subtitle");
    writer.value(notSoSquareCarouselWidget.getSubtitle());
    writer.name("url");
    writer.value(notSoSquareCarouselWidget.getUrl());
    writer.name("disable");
    writer.value(notSoSquareCarouselWidget.getDisabled());
    writer.endObject();
  }

  @Override
  public final NotSoSquareCarouselWidget fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    reader.beginObject();
    StringBuilder missing = null;
    // Locals are declared in a different order from OPTIONS; the case numbers follow OPTIONS, not
    // this order.
    String title$value = null;
    String url$value = null;
    String subtitle$value = null;
    // The boxed Boolean lets an absent or null disable stay null instead of becoming false.
    Boolean disable$value = null;
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0: {
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
            title$value = reader.nextString();
          }
          break;
        }
        case 1: {
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
            subtitle$value = reader.nextString();
          }
          break;
        }
        case 2: {
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
            url$value = reader.nextString();
          }
          break;
        }
        case 3: {
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
            // nextBoolean accepts only a JSON true or false, so a quoted "true" makes parsing
            // throw.
            disable$value = reader.nextBoolean();
          }
          break;
        }
        default: {
          reader.nextName();
          reader.skipValue();
          break;
        }
      }
    }
    reader.endObject();
    // Only title and url are required; a widget holding just subtitle and disable is rejected with
    // both names listed.
    if (title$value == null) {
      missing = KotshiUtils.appendNullableError(missing, "title");
    }
    if (url$value == null) {
      missing = KotshiUtils.appendNullableError(missing, "url");
    }
    if (missing != null) {
      throw new NullPointerException(missing.toString());
    }
    return new NotSoSquareCarouselWidget(title$value, subtitle$value, url$value, disable$value);
  }
}
