// Stand-in for com.google.android.libraries.mapsplatform.transportation.consumer.sessions.Session of
// the Google Maps Platform transportation consumer SDK, which no registry serves: what a consumer map
// shows for one trip.
package com.google.android.libraries.mapsplatform.transportation.consumer.sessions;

public interface Session {
  void stop();
}
