/*
 * Moshi adapter between UpdateProfileResponse and a JSON object with the keys code, data and
 * error. The nested data object is delegated to an UpDateProfileData adapter taken from Moshi.
 * toJson writes the three keys in order. fromJson reads them in any order and skips unknown keys.
 * It then requires all three to be non-null, so a reply with no error string is rejected even if
 * the other fields are present.
 */
package com.calteria.useronboarding.updateprofile;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

public final class KotshiUpdateProfileResponseJsonAdapter extends NamedJsonAdapter<UpdateProfileResponse> {
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of("code", "data", "error");
    /**
     * Looked up from Moshi once in the constructor and reused for every read and write of the data
     * field.
     */
    private final JsonAdapter<UpDateProfileData> dataAdapter;

    public KotshiUpdateProfileResponseJsonAdapter(Moshi moshi) {
        super("KotshiJsonAdapter(UpdateProfileResponse)");
        this.dataAdapter = moshi.adapter(UpDateProfileData.class);
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, UpdateProfileResponse updateProfileResponse) throws IOException {
        if (updateProfileResponse == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("code");
        jsonWriter.value(updateProfileResponse.getCode());
        jsonWriter.name("data");
        // The nested object is written through dataAdapter, which also decides how a null data
        // value is written.
        this.dataAdapter.toJson(jsonWriter, updateProfileResponse.getData());
        jsonWriter.name("error");
        jsonWriter.value(updateProfileResponse.getError());
        jsonWriter.endObject();
    }

    @Override
    public final UpdateProfileResponse fromJson(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() != JsonReader.Token.NULL) {
            jsonReader.beginObject();
            String code = null;
            UpDateProfileData upDateProfileData = null;
            String error = null;
            while (jsonReader.hasNext()) {
                // selectName gives 0 for code, 1 for data, 2 for error and -1 for a key not in
                // OPTIONS.
                int selectName = jsonReader.selectName(OPTIONS);
                if (selectName != -1) {
                    if (selectName != 0) {
                        if (selectName != 1) {
                            if (selectName != 2) {
                                continue;
                            } else {
                                if (jsonReader.peek() != JsonReader.Token.NULL) {
                                    error = jsonReader.nextString();
                                } else {
                                    jsonReader.nextNull();
                                }
                            }
                        } else {
                            // No null check is made here, because dataAdapter consumes the value
                            // itself. A JSON null or a parse that yields null leaves the field
                            // null, which is then reported as a missing data field.
                            upDateProfileData = (UpDateProfileData) this.dataAdapter.fromJson(jsonReader);
                        }
                    } else if (jsonReader.peek() != JsonReader.Token.NULL) {
                        code = jsonReader.nextString();
                    } else {
                        jsonReader.nextNull();
                    }
                } else {
                    // Unknown keys are consumed together with their values, so the loop stays on
                    // the next key.
                    jsonReader.nextName();
                    jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            StringBuilder errors = null;
            // All missing fields are gathered into one message. For example,
            // {"code":"ok","data":{...}} with no error key throws one NullPointerException that
            // names error.
            if (code == null) {
                errors = KotshiUtils.appendNullableError((StringBuilder) null, "code");
            }
            if (upDateProfileData == null) {
                errors = KotshiUtils.appendNullableError(errors, "data");
            }
            if (error == null) {
                errors = KotshiUtils.appendNullableError(errors, "error");
            }
            if (errors == null) {
                return new UpdateProfileResponse(code, upDateProfileData, error);
            }
            throw new NullPointerException(errors.toString());
        }
        // A top-level JSON null is consumed and returned as null.
        return (UpdateProfileResponse) jsonReader.nextNull();
    }
}
