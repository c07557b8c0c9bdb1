/*
 * Drives the app's background image, ad and address work through its own schedulers and checks
 * each result against what the backend test routes recorded. Before each test a signed-in session
 * is written to the preferences. Each test prepares its input, enqueues the work with a Results
 * receiver, and then blocks in Results.await until a final result arrives. The expected result
 * code is checked there: 0 for a finished job and 1 for the failed download.
 */
package sync;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static start.Screens.until;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.Address;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import backend.SyncRoutes;

import com.calteria.activities.AboutCalteriaActivity;
import com.calteria.activities.ChatApplication;
import com.calteria.pojo.Addresses;
import com.calteria.preferences.ConfigPreferences;
import com.calteria.services.FetchAddressUtil;
import com.calteria.utils.AppPreferences;
import com.calteria.utils.BaseUrlProvider;
import com.google.android.gms.maps.model.LatLng;

import image.work.ImageWorkScheduler;

import in.calteria.app_navigation.ActionPerformer;
import in.calteria.app_navigation.AppNavigator;
import in.calteria.home.action.WebLinkAction;
import in.calteria.pnd.tnc.WebActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import start.BackendTest;
import upload.ImageContext;

/**
 * The app's background work that user jobs rest on, run by WorkManager as the app enqueues it,
 * against the backend (the local stand-in): a chat photo is compressed and uploaded, a chat photo
 * is downloaded, a tapped ad is reported, and a map point is turned into an address.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WorkersTest extends BackendTest {

    @Before
    public void signedInUser() throws Exception {
        // What the OTP sign-in stores (AuthUtils.setInfoAfterVerification).
        AppPreferences session = AppPreferences.getInstance();
        // A random token and user id per test, so no two tests or runs share a session.
        session.setUserAuthToken("JWT " + UUID.randomUUID());
        session.setUserId("user-" + UUID.randomUUID());
        // Guest mode off, so the stored session is treated as a signed-in user's, as after a real
        // sign-in.
        ConfigPreferences.INSTANCE.setGuestModeFlag(false);
    }

    @Test
    public void aChatPhotoIsScaledDownThenUploadedWhole() throws Exception {
        // A random name in the app's own pictures folder, so runs never collide over the same
        // file.
        File photo = new File(ChatApplication.getInstance().getPicturesDir(), "photo-" + UUID.randomUUID() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // The source is larger than the compressed size expected below, at the same 4:3 shape.
            picture(2400, 1800).compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        Results compressed = new Results();
        // Compression writes its output back over the same path: the result's path must equal the
        // input's, and the same file is then measured.
        ImageWorkScheduler.INSTANCE.enqueueCompression(photo.getPath(), compressed);
        assertEquals(photo.getPath(), compressed.await(0).getString("image_file_path"));
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Only the dimensions are decoded, without allocating the pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photo.getPath(), bounds);
        // 2400×1800 is scaled by the same factor on both sides, 0.375, giving 900×675 and keeping
        // 4:3.
        assertEquals(900, bounds.outWidth);
        assertEquals(675, bounds.outHeight);

        // The chat sends the compressed photo (TaskChatRecyclerViewAdapter.uploadImage).
        String mid = "mid-" + UUID.randomUUID();
        Results uploaded = new Results();
        // The result echoes the message id and row position 4, which is how the chat matches an
        // upload to its row.
        ImageWorkScheduler.INSTANCE.enqueueUpload(photo.getPath(), mid, ImageContext.CONTEXT_CHAT_IMAGE.getValue(),
                uploaded, "1700000000", "IMAGE", "", 4);
        Bundle sent = uploaded.await(0);
        assertEquals(mid, sent.getString("mid"));
        assertEquals(4, sent.getInt("row_position"));
        // The backend's stored bytes must equal the compressed file on disk, so the upload sends
        // the file unchanged.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), SyncRoutes.uploaded(sent.getString("uploaded_access_url")));
    }

    @Test
    public void aChatPhotoIsDownloadedToThePicturesFolder() throws Exception {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        picture(320, 240).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        String name = UUID.randomUUID() + "/receipt.jpg";
        // A random folder makes the URL unique to this test.
        SyncRoutes.putFile(name, jpeg.toByteArray());
        String mid = "mid-" + UUID.randomUUID();
        Results downloaded = new Results();
        ImageWorkScheduler.INSTANCE.enqueueDownload(mid, mid + ".jpg", backend.url() + "/uploads/" + name, downloaded, 2);

        Path file = Path.of(downloaded.await(0).getString("image_file_path"));
        // The file lands in the pictures folder under the file name that was passed in.
        assertEquals(ChatApplication.getInstance().getPicturesDir().toPath().resolve(mid + ".jpg"), file);
        assertArrayEquals(jpeg.toByteArray(), Files.readAllBytes(file));
    }

    @Test
    public void aPhotoTheBackendDoesNotHaveIsReportedFailedAndLeavesNoFile() throws Exception {
        String mid = "mid-" + UUID.randomUUID();
        Results downloaded = new Results();
        // A random folder guarantees the backend has no such file.
        ImageWorkScheduler.INSTANCE.enqueueDownload(mid, mid + ".jpg", backend.url() + "/uploads/" + UUID.randomUUID() + "/gone.jpg", downloaded, 5);

        // Code 1 is the failure result. It still carries the message id but no path, and no
        // partial file may be left behind.
        Bundle failed = downloaded.await(1);
        assertNull(failed.getString("image_file_path"));
        assertEquals(mid, failed.getString("mid"));
        assertFalse(new File(ChatApplication.getInstance().getPicturesDir(), mid + ".jpg").exists());
    }

    @Test
    public void aTappedAdOpensItsPageAndIsReported() throws Exception {
        Activity screen = Robolectric.buildActivity(AboutCalteriaActivity.class).setup().get();
        // A unique id, so the click check below can find this test's report among others.
        String adViewId = "ad-" + UUID.randomUUID();
        WebLinkAction ad = new WebLinkAction("funnel", "Offer", backend.url() + "/offer", null, false, adViewId, WebLinkAction.TYPE);
        new ActionPerformer(new AppNavigator("HOME", screen, null, new Addresses())).perform(ad, null, null);

        // The next activity the host screen started must be the in-app web page.
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        // The report is sent in the background, so the backend is polled until it records this
        // ad's id.
        until(() -> SyncRoutes.adClicks().contains(adViewId) ? true : null, "the ad click");
    }

    @Test
    public void aMapPointGetsItsAddress() throws Exception {
        // The lookup waits for a working network (WorkManager's CONNECTED: up and validated).
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // The capabilities are set on the active network. Without internet and validated there,
        // the constrained work never runs and await would time out.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
        Results found = new Results();
        FetchAddressUtil.INSTANCE.fetchAddress(new LatLng(12.9716, 77.5946), found);
        Bundle result = found.await(0);
        Address address = result.getParcelable(BaseUrlProvider.EXTRA_ADDRESS_OBJECT_KEY);
        // The expected line is built from the coordinates, printed with five decimals.
        assertEquals("Pin 12.97160, 77.59460", address.getAddressLine(0));
        assertEquals(12.9716, address.getLatitude(), 1e-9);
        assertEquals("SERVICEABLE", result.getString("SERVICEABILITY_TYPE"));
    }

    /**
     * A blue canvas with a yellow circle, so the JPEG has real content to compress. For 2400×1800
     * the circle sits at (1200, 900) with radius 600.
     */
    private static Bitmap picture(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(30, 120, 200));
        Paint paint = new Paint();
        paint.setColor(Color.YELLOW);
        canvas.drawCircle(width / 2f, height / 2f, height / 3f, paint);
        return bitmap;
    }

    /** A screen's receiver of a worker's result, on the main thread as the app creates them. */
    private static final class Results extends ResultReceiver {
        /**
         * Volatile, so a result written from the handler's thread is visible to the thread that
         * polls.
         */
        private volatile Bundle result;
        /**
         * Stays -1 until a non-progress result arrives.
         */
        private volatile int code = -1;

        Results() {
            // Results are posted to the main looper, so they are delivered only when that looper
            // runs.
            super(new Handler(Looper.getMainLooper()));
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            // Progress updates are ignored so that await returns only a final result. A later
            // final result overwrites an earlier one.
            if (resultCode != 2) { // 2: progress
                code = resultCode;
                result = resultData;
            }
        }

        Bundle await(int expectedCode) throws InterruptedException {
            // until returns once a result is set, and only then is the code compared.
            until(() -> result, "a worker's result");
            assertEquals(expectedCode, code);
            return result;
        }
    }
}
