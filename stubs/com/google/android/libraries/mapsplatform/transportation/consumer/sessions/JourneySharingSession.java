// Stand-in for com.google.android.libraries.mapsplatform.transportation.consumer.sessions.JourneySharingSession
// of the Google Maps Platform transportation consumer SDK, which no registry serves: the session that
// shows a shared trip on a consumer map. Without the SDK's renderer nothing runs, so stop() has
// nothing to stop.
package com.google.android.libraries.mapsplatform.transportation.consumer.sessions;

import com.google.android.libraries.mapsplatform.transportation.consumer.managers.TripModel;

public final class JourneySharingSession implements Session {
  private JourneySharingSession() {}

  public static JourneySharingSession createInstance(TripModel tripModel) {
    return new JourneySharingSession();
  }

  @Override
  public void stop() {}
}
