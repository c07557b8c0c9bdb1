/*
 * SDK kinds, each with a label. CrashMonitor uses the label to name its detector and breadcrumb
 * directory, and maps the ordinals to levels, so declaration order matters.
 */
package com.google.android.gms.internal.transportation_consumer;

public enum  SdkType2 {
   CONSUMER("ConsumerSdk"),
   DRIVER("DriverSdk");

   private final String label;

   private SdkType2(String label) {
      this.label = label;
   }

   public final String getLabel() {
      return this.label;
   }
}
