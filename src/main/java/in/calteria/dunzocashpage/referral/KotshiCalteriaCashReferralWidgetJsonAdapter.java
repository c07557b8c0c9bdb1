/*
 * Maps a CalteriaCashReferralWidget to and from a five-key JSON object of strings. toJson emits
 * title, subtitle, referralCode, bgColor and shareText in that order from the getters. fromJson
 * walks the object once, routing each key through its OPTIONS index into its own local and
 * ignoring nulls and unknown keys. It then validates all five locals together and passes them to
 * the constructor in declaration order.
 */
package in.calteria.dunzocashpage.referral;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

/**
 * Reads and writes CalteriaCashReferralWidget. All five string fields are required, and an absent or
 * null key is reported only after the whole object has been read.
 */
public final class KotshiCalteriaCashReferralWidgetJsonAdapter extends NamedJsonAdapter<CalteriaCashReferralWidget> {
    /**
     * Position in this list is the switch case in fromJson, from title at 0 through shareText at
     * 4.
     */
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(
            "title", 
            "subtitle", 
            "referralCode", 
            "bgColor", 
            "shareText");

    public KotshiCalteriaCashReferralWidgetJsonAdapter() {
        super("KotshiJsonAdapter(CalteriaCashReferralWidget)");
    }

    @Override public final void toJson(JsonWriter writer, CalteriaCashReferralWidget value) throws IOException {
        // A null reference produces a JSON null instead of an empty object.
        if (value == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();
        writer.name("title");
        writer.value(value.getTitle());
        writer.name("subtitle");
        writer.value(value.getSubtitle());
        writer.name("referralCode");
        writer.value(value.getReferralCode());
        writer.name("bgColor");
        writer.value(value.getBgColor());
        writer.name("shareText");
        writer.value(value.getShareText());
        writer.endObject();
    }

    @Override public final CalteriaCashReferralWidget fromJson(JsonReader reader) throws IOException {
        // Returning early on a JSON null means a null value for the whole widget is accepted, even
        // though every field inside it is required.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }

        reader.beginObject();
        String title = null;
        String subtitle = null;
        String referralCode = null;
        String bgColor = null;
        String shareText = null;
        // When a key repeats, each later non-null occurrence overwrites the earlier one, so the
        // last string value wins.
        while (reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
                case 0: {
                    // Consuming the null without assigning keeps the local at null, which the
                    // checks after the loop then treat as missing.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        break;
                    }

                    title = reader.nextString();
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

                    referralCode = reader.nextString();
                    break;
                }
                case 3: {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        break;
                    }

                    bgColor = reader.nextString();
                    break;
                }
                case 4: {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        break;
                    }

                    shareText = reader.nextString();
                    break;
                }
                // selectName leaves an unrecognized name unread, so nextName has to consume it
                // before skipValue discards whatever value follows, object or array included.
                case -1: {
                    // Unknown name, skip it.
                    reader.nextName();
                    reader.skipValue();
                    break;
                }
            }
        }
        reader.endObject();
        // The builder stays null until the first missing field, and each check appends its key in
        // this order. So {"title":"a"} fails with one NullPointerException that lists subtitle,
        // referralCode, bgColor and shareText.
        StringBuilder exception = null;
        if (title == null) {
            exception = KotshiUtils.appendNullableError(exception, "title");
        }
        if (subtitle == null) {
            exception = KotshiUtils.appendNullableError(exception, "subtitle");
        }
        if (referralCode == null) {
            exception = KotshiUtils.appendNullableError(exception, "referralCode");
        }
        if (bgColor == null) {
            exception = KotshiUtils.appendNullableError(exception, "bgColor");
        }
        if (shareText == null) {
            exception = KotshiUtils.appendNullableError(exception, "shareText");
        }
        if (exception != null) {
            throw new NullPointerException(exception.toString());
        }
        CalteriaCashReferralWidget result = new CalteriaCashReferralWidget(
                title, 
                subtitle, 
                referralCode, 
                bgColor, 
                shareText
        );
        return result;
    }
}
