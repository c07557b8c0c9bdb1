/*
 * Converts HomeScreenResponse.ToolTipData.TooltipButton to and from a two-key JSON object holding
 * a title string and an action. The action is handled by a HomeScreenAction adapter looked up from
 * Moshi in the constructor. Reading skips unknown keys and fails with a NullPointerException when
 * either key is absent or null.
 */
package in.calteria.home.http;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import in.calteria.home.action.HomeScreenAction;

import java.io.IOException;

public final class KotshiHomeScreenResponse_ToolTipData_TooltipButtonJsonAdapter extends NamedJsonAdapter<HomeScreenResponse.ToolTipData.TooltipButton> {

  /**
   * Index 0 is title and 1 is action; the switch cases in fromJson depend on this order.
   */
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of("title", "action");
  private final JsonAdapter<HomeScreenAction> adapter0;

  public KotshiHomeScreenResponse_ToolTipData_TooltipButtonJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(HomeScreenResponse.ToolTipData.TooltipButton)");
    this.adapter0 = moshi.adapter(HomeScreenAction.class);
  }

  @Override
  public final void toJson(JsonWriter writer,
      HomeScreenResponse.ToolTipData.TooltipButton toolTipButton) throws IOException {
    if (toolTipButton == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("title");
    writer.value(toolTipButton.getTitle());
    writer.name("action");
    adapter0.toJson(writer, toolTipButton.getAction());
    writer.endObject();
  }

  @Override
  public final HomeScreenResponse.ToolTipData.TooltipButton fromJson(
      JsonReader reader) throws IOException {
    // A JSON null in place of the whole object yields a null button, which the ToolTipData adapter
    // rejects when it sits in button1.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    reader.beginObject();
    StringBuilder missing = null;
    String title$value = null;
    HomeScreenAction action$value = null;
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
          // The action is whatever the HomeScreenAction adapter produces; a null result fails the
          // check below.
          action$value = adapter0.fromJson(reader);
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
    // Both keys are required, so {"title": "OK"} fails with a message naming action.
    if (title$value == null) {
      missing = KotshiUtils.appendNullableError(missing, "title");
    }
    if (action$value == null) {
      missing = KotshiUtils.appendNullableError(missing, "action");
    }
    if (missing != null) {
      throw new NullPointerException(missing.toString());
    }
    return new HomeScreenResponse.ToolTipData.TooltipButton(title$value, action$value);
  }
}
