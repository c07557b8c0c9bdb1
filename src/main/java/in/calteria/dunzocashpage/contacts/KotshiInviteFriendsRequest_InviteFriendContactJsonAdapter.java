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

public final class KotshiInviteFriendsRequest_InviteFriendContactJsonAdapter
        extends NamedJsonAdapter<InviteFriendsRequest.InviteFriendContact> {

    /**
     * Option order matters: index 0 is name and index 1 is phoneNumbers, matching the switch cases
     * in fromJson.
     */
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of("name", "phoneNumbers");

    private final JsonAdapter<List<String>> phoneNumbersAdapter;

    public KotshiInviteFriendsRequest_InviteFriendContactJsonAdapter(Moshi moshi) {
        super("KotshiJsonAdapter(InviteFriendsRequest.InviteFriendContact)");
        this.phoneNumbersAdapter = moshi.adapter(
            Types.newParameterizedType(List.class, String.class)
        );
    }

    @Override
    public final void toJson(JsonWriter writer, InviteFriendsRequest.InviteFriendContact contact) throws IOException {
        if (contact == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("name");
        writer.value(contact.getName());
        writer.name("phoneNumbers");
        phoneNumbersAdapter.toJson(writer, contact.getPhoneNumbers());
        writer.endObject();
    }

    @Override
    public final InviteFriendsRequest.InviteFriendContact fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        reader.beginObject();
        String name = null;
        List<String> phoneNumbers = null;

        StringBuilder missing = null;
        while (reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
                case -1:
                    reader.nextName();
                    reader.skipValue();
                    break;
                case 0:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        name = reader.nextString();
                    }
                    break;
                case 1:
                    phoneNumbers = phoneNumbersAdapter.fromJson(reader);
                    break;
                default:
                    break;
            }
        }
        reader.endObject();

        if (name == null) {
            missing = KotshiUtils.appendNullableError(missing, "name");
        }
        if (phoneNumbers == null) {
            missing = KotshiUtils.appendNullableError(missing, "phoneNumbers");
        }

        if (missing != null) {
            throw new NullPointerException(missing.toString());
        }

        return new InviteFriendsRequest.InviteFriendContact(name, phoneNumbers);
    }
}
