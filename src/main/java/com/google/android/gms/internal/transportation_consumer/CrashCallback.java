/*
 * Listener handed to the unclean-termination detector. When crash reporting is enabled globally,
 * its callback builds fresh client info from the owning monitor and passes it to that monitor's
 * reporter.
 */
package com.google.android.gms.internal.transportation_consumer;

final class CrashCallback implements com.google.android.libraries.geo.crash.monitoring.ConsumerSDK.zza {
   final CrashMonitor owner;

   @Override
   public final void zza() {
      if (CrashMonitor.isEnabled()) {
         CrashMonitor.getTag();
         CrashMonitor.getReporter(this.owner).setClientInfo(CrashMonitor.buildInfo(this.owner));
      }

   }

   public CrashCallback(CrashMonitor crashMonitor) {
      this.owner = crashMonitor;
   }
}
