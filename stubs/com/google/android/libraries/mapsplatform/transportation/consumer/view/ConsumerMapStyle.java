// Stand-in for com.google.android.libraries.mapsplatform.transportation.consumer.view.ConsumerMapStyle
// of the Google Maps Platform transportation consumer SDK, which no registry serves: the marker and
// polyline styles a consumer map draws with, by type.
package com.google.android.libraries.mapsplatform.transportation.consumer.view;

import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.libraries.mapsplatform.transportation.consumer.model.TrafficStyle;

public interface ConsumerMapStyle {
  void setMarkerStyleOptions(int markerType, MarkerOptions markerOptions);

  void setPolylineStyleOptions(int polylineType, PolylineOptions polylineOptions);

  void setPolylineTrafficStyle(int polylineType, TrafficStyle trafficStyle);
}
