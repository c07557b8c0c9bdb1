/*
 * Reads and writes an UpdateProfileRequest through Moshi as a JSON object with name and email
 * keys. toJson writes both keys in that order, or a JSON null for a null request. fromJson matches
 * keys against the prebuilt OPTIONS, skips everything else, and builds the request only when both
 * strings were found.
 */
package com.calteria.useronboarding.updateprofile;

import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

public final class KotshiUpdateProfileRequestJsonAdapter extends NamedJsonAdapter<UpdateProfileRequest> {
    /**
     * Index 0 is name and 1 is email.
     */
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of("name", "email");

    public KotshiUpdateProfileRequestJsonAdapter() {
        super("KotshiJsonAdapter(UpdateProfileRequest)");
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, UpdateProfileRequest updateProfileRequest) throws IOException {
        // A null request is written as JSON null rather than as an empty object.
        if (updateProfileRequest == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("name");
        jsonWriter.value(updateProfileRequest.getName());
        jsonWriter.name("email");
        jsonWriter.value(updateProfileRequest.getEmail());
        jsonWriter.endObject();
    }

    @Override
    public final UpdateProfileRequest fromJson(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonReader.Token.NULL) {
            return (UpdateProfileRequest) jsonReader.nextNull();
        }
        String name = null;
        String email = null;
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(OPTIONS);
            if (selectName == -1) {
                // Unknown keys are skipped.
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (jsonReader.peek() == JsonReader.Token.NULL) {
                jsonReader.skipValue();
            } else if (selectName == 0) {
                // When a key repeats, the last occurrence wins. A number is read as its text,
                // while a boolean, object or array makes nextString throw.
                name = jsonReader.nextString();
            } else {
                email = jsonReader.nextString();
            }
        }
        jsonReader.endObject();
        // Both fields are required; every missing one is listed in one exception.
        StringBuilder errors = null;
        if (name == null) {
            errors = KotshiUtils.appendNullableError((StringBuilder) null, "name");
        }
        if (email == null) {
            errors = KotshiUtils.appendNullableError(errors, "email");
        }
        if (errors != null) {
            // getPath is read after endObject, so it names the position of the object itself, not
            // a field inside it.
            throw new JsonDataException(errors.append(" (at path ").append(jsonReader.getPath()).append(")").toString());
        }
        return new UpdateProfileRequest(name, email);
    }
}
