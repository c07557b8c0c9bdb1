package start;

import backend.StartBackend;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;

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

    @AfterClass
    public static void stopBackend() {
        backend.close();
    }
}
