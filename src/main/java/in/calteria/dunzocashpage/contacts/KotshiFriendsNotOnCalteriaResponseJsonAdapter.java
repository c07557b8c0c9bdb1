/*
 * Moshi adapter that reads and writes the friends response as a JSON object with a names string
 * list and an integer ttl. Writing emits both fields, or a JSON null for a null response. Reading
 * skips unknown keys, requires both fields and throws NullPointerException naming every field that
 * is missing.
 */
package in.calteria.dunzocashpage.contacts;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;
import java.util.List;

public final class KotshiFriendsNotOnCalteriaResponseJsonAdapter extends NamedJsonAdapter<FriendsNotOnCalteriaResponse> {

    /**
     * Index order matters: selectName returns 0 for names and 1 for ttl, which match the switch
     * cases.
     */
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of("names", "ttl");

    private final JsonAdapter<List<String>> namesAdapter;

    public KotshiFriendsNotOnCalteriaResponseJsonAdapter(Moshi moshi) {
        super("KotshiJsonAdapter(FriendsNotOnCalteriaResponse)");
        this.namesAdapter = moshi.adapter(
            Types.newParameterizedType(List.class, String.class)
        );
    }

    @Override
    public final void toJson(JsonWriter writer, FriendsNotOnCalteriaResponse friendsNotOnCalteriaResponse)
        throws IOException {
        if (friendsNotOnCalteriaResponse == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("names");
        namesAdapter.toJson(writer, friendsNotOnCalteriaResponse.getNames());
        writer.name("ttl");
        writer.value(friendsNotOnCalteriaResponse.getTtl());
        writer.endObject();
    }

    @Override
    public final FriendsNotOnCalteriaResponse fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        reader.beginObject();
        List<String> names = null;
        // ttl_isSet is needed because 0 is a valid ttl, so the default value can't show that the
        // field was absent.
        int ttl = 0;
        boolean ttl_isSet = false;

        StringBuilder missing = null;
        while (reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
                // -1 means an unknown key that selectName left unread, so the name is consumed and
                // its value skipped.
                case -1:
                    reader.nextName();
                    reader.skipValue();
                    break;
                case 0:
                    names = namesAdapter.fromJson(reader);
                    break;
                case 1:
                    // A JSON null ttl is consumed but leaves ttl unset, so it fails the same way
                    // an absent field does.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        ttl = reader.nextInt();
                        ttl_isSet = true;
                    }
                    break;
                default:
                    break;
            }
        }
        reader.endObject();

        if (names == null) {
            missing = KotshiUtils.appendNullableError(missing, "names");
        }
        if (!ttl_isSet) {
            missing = KotshiUtils.appendNullableError(missing, "ttl");
        }

        // Errors are collected before the throw, so an object like {"other":1} reports both names
        // and ttl in one message.
        if (missing != null) {
            throw new NullPointerException(missing.toString());
        }

        return new FriendsNotOnCalteriaResponse(
            names, ttl
        );
    }
}
