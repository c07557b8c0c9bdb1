/*
 * Feeds JSON strings to the adapter for the image-upload URL response, built on a Moshi with no
 * adapters added. It checks that unknown keys are skipped, that absent fields give null, and that
 * every missing or null required field is named together in one exception.
 */
package upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.calteria.imageoperations.upload.GeneratePreSignedUrlResponse;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.Moshi;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The image-upload URL response: url and access_url are required, the form fields are optional. */
@RunWith(RobolectricTestRunner.class)
public class GeneratePreSignedUrlResponseJsonTest {
    private final GeneratePreSignedUrlResponseJsonAdapter adapter =
            new GeneratePreSignedUrlResponseJsonAdapter(new Moshi.Builder().build());

    /** The app, which Robolectric starts first, reads its encrypted preferences from the device's key store. */
    @BeforeClass
    public static void deviceKeyStore() {
        start.FakeAndroidKeyStore.install();
    }

    @Test
    public void readsTheUploadUrlsAndFieldsSkippingUnknownKeys() throws Exception {
        // "extra" is not a field of the response and must be skipped without failing.
        GeneratePreSignedUrlResponse response = adapter.fromJson(
                "{\"url\":\"http://127.0.0.1/up\",\"extra\":[1],\"access_url\":\"http://127.0.0.1/a.png\",\"fields\":{\"key\":\"a.png\"}}");
        assertEquals("http://127.0.0.1/up", response.getUrl());
        assertEquals("http://127.0.0.1/a.png", response.getAccess_url());
        assertEquals("a.png", response.getFields().get("key"));
    }

    @Test
    public void fieldsMayBeAbsent() throws Exception {
        assertNull(adapter.fromJson("{\"url\":\"u\",\"access_url\":\"a\"}").getFields());
    }

    @Test
    public void namesEveryMissingOrNullRequiredField() throws Exception {
        try {
            // url is null and access_url is missing. Both must appear in one message, in that
            // order, rather than failing at the first.
            adapter.fromJson("{\"url\":null,\"fields\":{}}");
            fail();
        } catch (JsonDataException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("null: url, access_url"));
        }
    }
}
