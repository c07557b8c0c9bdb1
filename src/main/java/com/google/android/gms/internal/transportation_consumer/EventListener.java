/*
 * Receives named counter events; TransportEventListener forwards them to a transport.
 */
package com.google.android.gms.internal.transportation_consumer;

public interface EventListener {
   void onEvent(String name, CounterEvent event);
}
