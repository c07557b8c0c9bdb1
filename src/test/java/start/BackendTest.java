package start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import backend.StartBackend;

import com.calteria.activities.AppConfigUpdateActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;

import screenstate.ScreenStateVerified;

/**
 * The set-up that the job tests share: the device key store, Retrofit's callbacks on the main thread as on a
 * device, one backend for the test class (some screens read the server's address once per process), and the
 * app pointed at it before each test.
 */
public abstract class BackendTest {
    protected static StartBackend backend;

    @BeforeClass
    public static void device() {
        TestDevice.install();
    }

    @Before
    public void pointTheAppAtTheBackend() throws Exception {
        if (backend == null) {
            backend = StartBackend.start();
        }
        TestDevice.pointTheAppAt(backend);
    }

    /**
     * The config sync that a sign-in runs (AppConfigUpdateActivity, as the login sheets start it) for the
     * signed-in user the test stored: the backend's global and app config, saved by the app.
     */
    public static void configSyncedAsAtSignIn() throws InterruptedException {
        Activity signIn = Robolectric.buildActivity(Activity.class).setup().get();
        AppConfigUpdateActivity.Companion.start(signIn, ScreenStateVerified.INSTANCE);
        Activity sync = Robolectric.buildActivity(AppConfigUpdateActivity.class, shadowOf(signIn).getNextStartedActivity())
                .setup().get();
        for (int i = 0; i < 200 && !sync.isFinishing(); i++) {
            Screens.settle(50);
        }
        assertEquals(Activity.RESULT_OK, shadowOf(sync).getResultCode());
    }

    @AfterClass
    public static void stopBackend() {
        backend.close();
    }
}
