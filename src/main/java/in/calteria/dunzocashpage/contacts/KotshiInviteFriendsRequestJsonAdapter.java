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

public final class KotshiInviteFriendsRequestJsonAdapter extends NamedJsonAdapter<InviteFriendsRequest> {

    /**
     * Option order matters: index 0 is additions, 1 deletions and 2 reset, matching the switch
     * cases in fromJson.
     */
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of("additions", "deletions", "reset");

    private final JsonAdapter<List<InviteFriendsRequest.InviteFriendContact>> contactsAdapter;

    public KotshiInviteFriendsRequestJsonAdapter(Moshi moshi) {
        super("KotshiJsonAdapter(InviteFriendsRequest)");
        this.contactsAdapter = moshi.adapter(
            Types.newParameterizedType(List.class, InviteFriendsRequest.InviteFriendContact.class)
        );
    }

    @Override
    public final void toJson(JsonWriter writer, InviteFriendsRequest inviteFriendsRequest) throws IOException {
        if (inviteFriendsRequest == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("additions");
        contactsAdapter.toJson(writer, inviteFriendsRequest.getAdditions());
        writer.name("deletions");
        contactsAdapter.toJson(writer, inviteFriendsRequest.getDeletions());
        writer.name("reset");
        writer.value(inviteFriendsRequest.getReset());
        writer.endObject();
    }

    @Override
    public final InviteFriendsRequest fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        reader.beginObject();
        List<InviteFriendsRequest.InviteFriendContact> additions = null;
        List<InviteFriendsRequest.InviteFriendContact> deletions = null;
        boolean reset = false;
        boolean reset_isSet = false;

        StringBuilder missing = null;
        while (reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
                case -1:
                    reader.nextName();
                    reader.skipValue();
                    break;
                case 0:
                    additions = contactsAdapter.fromJson(reader);
                    break;
                case 1:
                    deletions = contactsAdapter.fromJson(reader);
                    break;
                case 2:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        reset = reader.nextBoolean();
                        reset_isSet = true;
                    }
                    break;
                default:
                    break;
            }
        }
        reader.endObject();

        if (additions == null) {
            missing = KotshiUtils.appendNullableError(missing, "additions");
        }
        if (deletions == null) {
            missing = KotshiUtils.appendNullableError(missing, "deletions");
        }
        if (!reset_isSet) {
            missing = KotshiUtils.appendNullableError(missing, "reset");
        }

        if (missing != null) {
            throw new NullPointerException(missing.toString());
        }

        return new InviteFriendsRequest(additions, deletions, reset);
    }
}
