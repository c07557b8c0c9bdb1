/*
 * Sets up crash reporting for one SDK kind and drives it through start and stop. The constructor
 * builds a transport that sends proto-encoded counter events, a reporter that uses it, an
 * unclean-termination detector named after the SDK label, and a breadcrumb directory under the
 * app's files directory. start() registers CrashCallback with the detector, reports client info,
 * and reports a crash when a breadcrumb marker is present. stop() reverses the registration. The
 * enabled flag is static, so it gates reporting for every instance at once.
 */
package com.google.android.gms.internal.transportation_consumer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Transport;
import com.google.android.datatransport.cct.CCTDestination;
import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.android.libraries.geo.crash.monitoring.ConsumerSDK.UncleanTerminationDetector;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class CrashMonitor {
    private static final String TAG;
    private static boolean enabled;
    private final File breadcrumbDir;
    private final CrashReporter2 crashReporter;
    /**
     * Detector calls are posted to this main-thread handler, so they run on the main thread
     * whichever thread calls start or stop.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Guarded by the synchronized start and stop, so repeated calls to either do nothing after the
     * first.
     */
    private boolean started;
    private final com.google.android.libraries.geo.crash.monitoring.ConsumerSDK.zza terminationListener;
    private final UncleanTerminationDetector terminationDetector;
   private final SdkType2 sdkType;
   private final String version;
   private final Context context;

   public CrashMonitor(Context context, SdkType2 sdkType, String versionName) {
      this.terminationListener = new CrashCallback(this);
      // The runtime must be initialized before getInstance can hand out a transport factory.
      TransportRuntime.initialize(context);
      Transport transport = TransportRuntime.getInstance().newFactory(CCTDestination.g).getTransport("GMM_REALTIME_COUNTERS", CounterEvent.class, Encoding.of("proto"), EventEncoder::encode);
      // The registry name matches the one TransportEventListener looks up; if they differ, events
      // are dropped.
      TransportEventListener listener = new TransportEventListener(TransportRegistry.create("GMM_REALTIME_COUNTERS", transport));
      UnusedHolder factory = new UnusedHolder();
      ExecutorService service = Executors.newSingleThreadExecutor();
      this.context = context;
      this.sdkType = sdkType;
      this.version = "1.2.0";
      CrashReporter2 reporter = new CrashReporter2(context, factory, service, listener, null);
      this.crashReporter = reporter;
      this.terminationDetector = new UncleanTerminationDetector(sdkType.getLabel());
      String label = sdkType.getLabel();
      // For CONSUMER the directory is "ConsumerSdk_crash_breadcrumb" inside the files directory.
      this.breadcrumbDir = new File(context.getFilesDir(), String.valueOf(label).concat("_crash_breadcrumb"));
      File dir = this.breadcrumbDir;
      // The mkdir result is ignored, so a directory that already exists is fine.
      dir.mkdir();
   }

   private final RouteConfig buildClientInfo() {
      RequestBuilder builder = RouteConfig.newBuilder();
      // 2 is the debuggable application flag
      if ((this.context.getApplicationInfo().flags & 2) != 0) {
         builder.setCount(7);
      } else {
         builder.setCount(2);
      }

      // Ordinal 0 (CONSUMER) maps to level 9 and ordinal 1 (DRIVER) to 10. Any other ordinal maps
      // to 1, so reordering SdkType2 changes these levels.
      int ordinal = this.sdkType.ordinal();
      short level;
      if (ordinal != 0) {
         if (ordinal != 1) {
            level = 1;
         } else {
            level = 10;
         }
      } else {
         level = 9;
      }

      builder.setLevel(level);
      builder.setLabel(this.version);
      builder.setEnabled(true);
      return (RouteConfig)builder.build();
   }

   public final void clearBreadcrumbs() {
      // Passes the breadcrumb directory path and the same prefix that start() uses when deleting
      // the marker.
      CrashMarker.createCrashMarker(this.breadcrumbDir.getAbsolutePath(), "_google_maps_sdk_crash_");
   }

   public final synchronized boolean start() {
      if (this.started) {
         // Returning false tells the caller the monitor was already running and nothing was done.
         return false;
      }

      this.started = true;
      if (isEnabled()) {
         this.crashReporter.reportClientInfo(this.buildClientInfo());
      }

      // The listener is registered before the detector call is posted, so the callback is in place
      // when that call runs.
      this.terminationDetector.a(this.terminationListener);
      this.mainHandler.post(() -> this.terminationDetector.c(this.context));

      // The crash report is sent before the marker is deleted, so a failure during reporting
      // leaves the marker in place for the next start.
      if (isEnabled() && CrashMarker.hasCrashMarker(this.breadcrumbDir.getAbsolutePath())) {
         this.crashReporter.reportCrash(this.buildClientInfo());
         CrashMarker.deleteCrashMarker(this.breadcrumbDir.getAbsolutePath(), "_google_maps_sdk_crash_");
      }

      return true;
   }

   public final synchronized boolean stop() {
      if (!this.started) {
         return false;
      }

      this.started = false;
      // The detector call is posted to the main thread, while unregistering happens at once on the
      // calling thread.
      this.mainHandler.post(this.terminationDetector::e);
      this.terminationDetector.b(this.terminationListener);
      return true;
   }

    public static String getTag() {
        return TAG;
    }

    public static CrashReporter2 getReporter(CrashMonitor monitor) {
        return monitor.crashReporter;
    }

    /**
     * Static accessors such as this one let CrashCallback reach the monitor's private state.
     */
    public static RouteConfig buildInfo(CrashMonitor monitor) {
        return monitor.buildClientInfo();
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean z) {
        enabled = z;
    }

   static {
      TAG = "zzga";
      // Reporting starts enabled until setEnabled(false) is called.
      enabled = true;
   }
}
