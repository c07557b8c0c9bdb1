/*
 * Forwards counter events to the transport registered under "GMM_REALTIME_COUNTERS". The name
 * argument plays no part in choosing the transport.
 */
package com.google.android.gms.internal.transportation_consumer;

import com.google.android.datatransport.Event;
import com.google.android.datatransport.Transport;

public final class TransportEventListener implements EventListener {
   private static final String TAG = "zzfv";
   private final TransportRegistry transports;

   @Override
   public final void onEvent(String name, CounterEvent event) {
      Transport transport = (Transport)this.transports.get("GMM_REALTIME_COUNTERS");
      // With no transport registered under that name, the event is dropped silently.
      if (transport == null) {
         return;
      }

      // The counter event is wrapped through Event.d before being sent.
      transport.send(Event.d(event));
   }

   public TransportEventListener(TransportRegistry transports) {
      this.transports = transports;
   }
}
