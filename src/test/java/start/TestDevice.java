package start;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;

import androidx.startup.InitializationProvider;

import app.sync.NetworkMonitor;

import backend.StartBackend;

import com.facebook.internal.FacebookInitProvider;

import com.calteria.pojo.ServerConfigData;
import com.calteria.utils.BaseUrlProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What a device gives the app before a test uses it. */
public final class TestDevice {
    private TestDevice() {
    }

    /**
     * The device's key store, and Retrofit's callbacks of enqueued calls on the main thread as on a device;
     * from @BeforeClass, before the app builds its Retrofits.
     */
    public static void install() {
        FakeAndroidKeyStore.install();
        DeviceRetrofit.install();
    }

    /**
     * The manifest's startup and Facebook SDK providers run (ProcessLifecycleOwner, WorkManager, the SDK
     * home's chat set-up reads: a device creates them, Robolectric does not), the app's own saved server
     * config names the backend, and the device has an id (the guest session sends it).
     */
    public static void pointTheAppAt(StartBackend backend) {
        Robolectric.setupContentProvider(InitializationProvider.class, "com.calteria.user.androidx-startup");
        startTheFacebookSdk();
        BaseUrlProvider.setServerConfig(new ServerConfigData(backend.url(), backend.url(), backend.url(), backend.url()));
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "5a1e7c0d9b3f2468");
    }

    /**
     * The system tells the app's network monitor that the network is up, as a device does when the
     * monitor registers (Robolectric's connectivity manager calls no callback).
     */
    public static void networkUp() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(Looper.getMainLooper()).idle();
        if (!NetworkMonitor.INSTANCE.isConnected()) {
            for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
                callback.onAvailable(connectivity.getActiveNetwork());
            }
        }
    }

    /** The manifest's Facebook SDK provider, which a device creates at start (Robolectric does not). */
    public static void startTheFacebookSdk() {
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.calteria.user.FacebookInitProvider");
    }
}
