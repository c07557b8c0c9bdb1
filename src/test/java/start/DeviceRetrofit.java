package start;

import retrofit2.Retrofit;

/**
 * On a device Retrofit hands the callbacks of enqueued calls to the main thread. It chooses that by the
 * VM's name, which a JVM does not give, so here it is chosen once, before the app builds its Retrofits
 * (call it from @BeforeClass); OkHttp keeps its JVM platform.
 */
public final class DeviceRetrofit {
    private DeviceRetrofit() {
    }

    public static void install() {
        okhttp3.internal.platform.Platform.Companion.get();
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            new Retrofit.Builder();
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }
}
