/*
 * Moshi adapter between UpDateProfileData and a JSON object with the keys first_name, last_name
 * and email. toJson writes all three keys in that fixed order. fromJson accepts the keys in any
 * order and skips unknown keys. It then requires all three to be non-null strings and reports
 * every missing one in a single NullPointerException.
 */
package com.calteria.useronboarding.updateprofile;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

public final class KotshiUpDateProfileDataJsonAdapter extends NamedJsonAdapter<UpDateProfileData> {
    /**
     * The index of each name here is the case number in fromJson's switch: 0 is first_name, 1 is
     * last_name, 2 is email.
     */
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of("first_name", "last_name", "email");

    public KotshiUpDateProfileDataJsonAdapter() {
        super("KotshiJsonAdapter(UpDateProfileData)");
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, UpDateProfileData upDateProfileData) throws IOException {
        // A null object is written as JSON null, not as an empty object.
        if (upDateProfileData == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("first_name");
        // If a getter returns null, Moshi's JsonWriter.value writes a JSON null for that key.
        jsonWriter.value(upDateProfileData.getFirst_name());
        jsonWriter.name("last_name");
        jsonWriter.value(upDateProfileData.getLast_name());
        jsonWriter.name("email");
        jsonWriter.value(upDateProfileData.getEmail());
        jsonWriter.endObject();
    }

    @Override
    public final UpDateProfileData fromJson(JsonReader jsonReader) throws IOException {
        // A top-level JSON null is consumed and returned as null, with no field validation.
        if (jsonReader.peek() != JsonReader.Token.NULL) {
            jsonReader.beginObject();
            String firstName = null;
            String lastName = null;
            String email = null;
            while (jsonReader.hasNext()) {
                // selectName returns the matching OPTIONS index, or -1 for an unknown key, which
                // falls to default. When a key repeats, its last value wins.
                switch (jsonReader.selectName(OPTIONS)) {
                    case 0:
                        // An explicit JSON null is consumed but leaves the field null, so it is
                        // reported below in the same way as a missing key.
                        if (jsonReader.peek() != JsonReader.Token.NULL) {
                            firstName = jsonReader.nextString();
                            break;
                        } else {
                            jsonReader.nextNull();
                            break;
                        }
                    case 1:
                        if (jsonReader.peek() != JsonReader.Token.NULL) {
                            lastName = jsonReader.nextString();
                            break;
                        } else {
                            jsonReader.nextNull();
                            break;
                        }
                    case 2:
                        if (jsonReader.peek() != JsonReader.Token.NULL) {
                            email = jsonReader.nextString();
                            break;
                        } else {
                            jsonReader.nextNull();
                            break;
                        }
                    default:
                        // Consumes both the unknown key and its whole value, nested or not, so the
                        // loop stays aligned with the next key.
                        jsonReader.nextName();
                        jsonReader.skipValue();
                        break;
                }
            }
            jsonReader.endObject();
            StringBuilder errors = null;
            // Missing fields are collected into one message before throwing. For example,
            // {"first_name":"A"} fails with a single NullPointerException that names both
            // last_name and email.
            if (firstName == null) {
                errors = KotshiUtils.appendNullableError((StringBuilder) null, "first_name");
            }
            if (lastName == null) {
                errors = KotshiUtils.appendNullableError(errors, "last_name");
            }
            if (email == null) {
                errors = KotshiUtils.appendNullableError(errors, "email");
            }
            if (errors == null) {
                return new UpDateProfileData(firstName, lastName, email);
            }
            throw new NullPointerException(errors.toString());
        }
        return (UpDateProfileData) jsonReader.nextNull();
    }
}
