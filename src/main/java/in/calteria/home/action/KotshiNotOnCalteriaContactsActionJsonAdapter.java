/*
 * Converts NotOnCalteriaContactsAction to and from JSON with Moshi. toJson writes the seven string
 * fields in a fixed order as one object, or writes a JSON null for a null action. fromJson accepts
 * keys in any order, matches them against OPTIONS by index, skips unknown keys and treats explicit
 * nulls as absent. After the object closes, it collects every missing required field into one
 * message and throws NullPointerException. tooltipText and tooltipIconUrl are the only fields
 * allowed to stay null.
 */
package in.calteria.home.action;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

public final class KotshiNotOnCalteriaContactsActionJsonAdapter extends NamedJsonAdapter<NotOnCalteriaContactsAction> {
    /**
     * The position of each name here is its case number in the fromJson switch, so reordering or
     * inserting names means renumbering those cases.
     */
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of("title", "subtitle", "tooltipText", "tooltipIconUrl", "pageTitle", "shareMessage", "funnelId");

    public KotshiNotOnCalteriaContactsActionJsonAdapter() {
        super("KotshiJsonAdapter(NotOnCalteriaContactsAction)");
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, NotOnCalteriaContactsAction notOnCalteriaContactsAction) throws IOException {
        // A null action is written as a JSON null instead of an object.
        if (notOnCalteriaContactsAction == null) {
            jsonWriter.nullValue();
            return;
        }
        // Keys are written in the same order as OPTIONS; the two tooltip fields may be null at
        // this point.
        jsonWriter.beginObject();
        jsonWriter.name("title");
        jsonWriter.value(notOnCalteriaContactsAction.getTitle());
        jsonWriter.name("subtitle");
        jsonWriter.value(notOnCalteriaContactsAction.getSubtitle());
        jsonWriter.name("tooltipText");
        jsonWriter.value(notOnCalteriaContactsAction.getTooltipText());
        jsonWriter.name("tooltipIconUrl");
        jsonWriter.value(notOnCalteriaContactsAction.getTooltipIconUrl());
        jsonWriter.name("pageTitle");
        jsonWriter.value(notOnCalteriaContactsAction.getPageTitle());
        jsonWriter.name("shareMessage");
        jsonWriter.value(notOnCalteriaContactsAction.getShareMessage());
        jsonWriter.name("funnelId");
        jsonWriter.value(notOnCalteriaContactsAction.getFunnelId());
        jsonWriter.endObject();
    }

    @Override
    public final NotOnCalteriaContactsAction fromJson(JsonReader jsonReader) throws IOException {
        // nextNull consumes the null token and returns null, so a JSON null decodes to a null
        // action.
        if (jsonReader.peek() == JsonReader.Token.NULL) {
            return (NotOnCalteriaContactsAction) jsonReader.nextNull();
        }
        jsonReader.beginObject();
        // Every field starts null, so a key missing from the input ends up the same as a key given
        // an explicit null.
        String shareMessage = null;
        String funnelId = null;
        String title = null;
        String subtitle = null;
        String tooltipText = null;
        String tooltipIconUrl = null;
        String pageTitle = null;
        while (jsonReader.hasNext()) {
            // selectName returns the key's index in OPTIONS, or -1 for a key that is not listed; a
            // repeated key given a string overwrites the earlier value, while a repeated null
            // leaves the earlier value in place.
            switch (jsonReader.selectName(OPTIONS)) {
                case 0:
                    // An explicit null must still be consumed with nextNull so the reader moves
                    // past the value; the field keeps whatever it held before.
                    if (jsonReader.peek() != JsonReader.Token.NULL) {
                        title = jsonReader.nextString();
                        break;
                    }
                    jsonReader.nextNull();
                    break;
                case 1:
                    if (jsonReader.peek() != JsonReader.Token.NULL) {
                        subtitle = jsonReader.nextString();
                        break;
                    }
                    jsonReader.nextNull();
                    break;
                case 2:
                    if (jsonReader.peek() != JsonReader.Token.NULL) {
                        tooltipText = jsonReader.nextString();
                        break;
                    }
                    jsonReader.nextNull();
                    break;
                case 3:
                    if (jsonReader.peek() != JsonReader.Token.NULL) {
                        tooltipIconUrl = jsonReader.nextString();
                        break;
                    }
                    jsonReader.nextNull();
                    break;
                case 4:
                    if (jsonReader.peek() != JsonReader.Token.NULL) {
                        pageTitle = jsonReader.nextString();
                        break;
                    }
                    jsonReader.nextNull();
                    break;
                case 5:
                    if (jsonReader.peek() != JsonReader.Token.NULL) {
                        shareMessage = jsonReader.nextString();
                        break;
                    }
                    jsonReader.nextNull();
                    break;
                case 6:
                    if (jsonReader.peek() != JsonReader.Token.NULL) {
                        funnelId = jsonReader.nextString();
                        break;
                    }
                    jsonReader.nextNull();
                    break;
                // On -1 the unmatched name has not been consumed yet, so nextName must consume it
                // before skipValue discards its value; unknown keys are ignored rather than
                // rejected.
                default:
                    jsonReader.nextName();
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        // All errors go into one builder, so a single exception names every missing field; for
        // example, input with only title and subtitle produces a message naming pageTitle,
        // shareMessage and funnelId.
        StringBuilder stringBuilder = null;
        if (title == null) {
            stringBuilder = KotshiUtils.appendNullableError(null, "title");
        }
        if (subtitle == null) {
            stringBuilder = KotshiUtils.appendNullableError(stringBuilder, "subtitle");
        }
        if (pageTitle == null) {
            stringBuilder = KotshiUtils.appendNullableError(stringBuilder, "pageTitle");
        }
        if (shareMessage == null) {
            stringBuilder = KotshiUtils.appendNullableError(stringBuilder, "shareMessage");
        }
        if (funnelId == null) {
            stringBuilder = KotshiUtils.appendNullableError(stringBuilder, "funnelId");
        }
        if (stringBuilder == null) {
            return new NotOnCalteriaContactsAction(title, subtitle, tooltipText, tooltipIconUrl, pageTitle, shareMessage, funnelId);
        }
        // Thrown only after the whole object has been read, so the reader is already past it.
        throw new NullPointerException(stringBuilder.toString());
    }
}
