/*
 * Callback the detector invokes on attach when a leftover marker file is found.
 */
package com.google.android.libraries.geo.crash.monitoring.ConsumerSDK;

public interface UncleanTerminationListener {
   void onUncleanTermination();
}
