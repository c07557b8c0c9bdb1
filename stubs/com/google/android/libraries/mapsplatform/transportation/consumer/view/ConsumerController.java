// Stand-in for com.google.android.libraries.mapsplatform.transportation.consumer.view.ConsumerController
// of the Google Maps Platform transportation consumer SDK, which no registry serves: shows sessions on
// a consumer map and holds its style.
package com.google.android.libraries.mapsplatform.transportation.consumer.view;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.libraries.mapsplatform.transportation.consumer.sessions.Session;

public interface ConsumerController {
  void showSession(Session session);

  void hideAllSessions();

  CameraUpdate getCameraUpdate();

  ConsumerMapStyle getConsumerMapStyle();
}
