package com.calteria.useronboarding.updateprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The update-profile response adapters: every field is required, and each missing one is named. */
@RunWith(RobolectricTestRunner.class)
public class UpdateProfileResponseJsonTest {
    private final JsonAdapter<UpdateProfileResponse> adapter = new KotshiUpdateProfileResponseJsonAdapter(
            new Moshi.Builder().add(UpDateProfileData.class, new KotshiUpDateProfileDataJsonAdapter()).build());

    @Test
    public void readsAFullResponseAndSkipsUnknownKeys() throws Exception {
        UpdateProfileResponse response = adapter.fromJson(
                "{\"code\":\"200\",\"extra\":[1],\"data\":{\"first_name\":\"Asha\",\"last_name\":\"Rao\",\"email\":\"a@b.in\"},\"error\":\"\"}");
        assertEquals("200", response.getCode());
        assertEquals("", response.getError());
    }

    @Test
    public void namesEveryMissingOrNullField() throws Exception {
        try {
            adapter.fromJson("{\"code\":null,\"data\":{\"first_name\":\"Asha\",\"last_name\":\"Rao\",\"email\":\"a@b.in\"}}");
            fail();
        } catch (NullPointerException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("code") && e.getMessage().contains("error"));
            assertTrue(e.getMessage(), !e.getMessage().contains("data"));
        }
        try {
            adapter.fromJson("{\"code\":\"200\",\"data\":{\"first_name\":\"Asha\"},\"error\":\"\"}");
            fail();
        } catch (NullPointerException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("last_name") && e.getMessage().contains("email"));
        }
    }

    @Test
    public void topLevelNullIsNull() throws Exception {
        assertNull(adapter.fromJson("null"));
    }
}
