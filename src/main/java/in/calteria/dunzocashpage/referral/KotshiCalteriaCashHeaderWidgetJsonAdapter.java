/*
 * Turns a CalteriaCashHeaderWidget into a JSON object and back using Moshi's streaming JsonReader
 * and JsonWriter. toJson writes the four keys in a fixed order straight from the getters. fromJson
 * matches each key against OPTIONS, keeps the last non-null value seen for it and skips unknown
 * keys. Only after the closing brace does it check the required fields and build the widget
 * through its constructor.
 */
package in.calteria.dunzocashpage.referral;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

/**
 * Reads and writes CalteriaCashHeaderWidget as a JSON object with four keys. amount and expiryDays
 * are required. subtitle and expiryTime may be absent or null.
 */
public final class KotshiCalteriaCashHeaderWidgetJsonAdapter extends NamedJsonAdapter<CalteriaCashHeaderWidget> {
    /**
     * The index of each name here is the case number selectName returns in fromJson, so reordering
     * this list means renumbering the switch.
     */
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(
            "amount", 
            "subtitle", 
            "expiryTime", 
            "expiryDays");

    public KotshiCalteriaCashHeaderWidgetJsonAdapter() {
        super("KotshiJsonAdapter(CalteriaCashHeaderWidget)");
    }

    @Override public final void toJson(JsonWriter writer, CalteriaCashHeaderWidget value) throws IOException {
        // A null widget is written as a JSON null rather than an object.
        if (value == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();
        writer.name("amount");
        writer.value(value.getAmount());
        writer.name("subtitle");
        writer.value(value.getSubtitle());
        writer.name("expiryTime");
        writer.value(value.getExpiryTime());
        writer.name("expiryDays");
        writer.value(value.getExpiryDays());
        writer.endObject();
    }

    @Override public final CalteriaCashHeaderWidget fromJson(JsonReader reader) throws IOException {
        // A JSON null yields a null widget, so the required-field checks below apply only to
        // actual objects.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }

        reader.beginObject();
        String amount = null;
        String subtitle = null;
        Long expiryTime = null;
        int expiryDays = 0;
        // expiryDays is a primitive whose default 0 is also a valid value, so this flag is the
        // only way to tell a missing key from an explicit 0.
        boolean expiryDays_isSet = false;
        while (reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
                case 0: {
                    // A null value is consumed and leaves the local untouched, so for a required
                    // key it counts the same as an absent key.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        break;
                    }

                    amount = reader.nextString();
                    break;
                }
                case 1: {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        break;
                    }

                    subtitle = reader.nextString();
                    break;
                }
                case 2: {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        break;
                    }

                    expiryTime = reader.nextLong();
                    break;
                }
                case 3: {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        break;
                    }

                    expiryDays = reader.nextInt();
                    expiryDays_isSet = true;
                    break;
                }
                // selectName returns -1 without consuming the name, so both the name and its value
                // must be read past here.
                case -1: {
                    // Unknown name, skip it.
                    reader.nextName();
                    reader.skipValue();
                    break;
                }
            }
        }
        reader.endObject();
        // Both missing fields are gathered before throwing, so an object lacking amount and
        // expiryDays produces one exception that names both.
        StringBuilder exception = null;
        if (amount == null) {
            exception = KotshiUtils.appendNullableError(exception, "amount");
        }
        if (!expiryDays_isSet) {
            exception = KotshiUtils.appendNullableError(exception, "expiryDays");
        }
        if (exception != null) {
            throw new NullPointerException(exception.toString());
        }
        CalteriaCashHeaderWidget result = new CalteriaCashHeaderWidget(
                amount, 
                subtitle, 
                expiryTime, 
                expiryDays
        );
        return result;
    }
}
