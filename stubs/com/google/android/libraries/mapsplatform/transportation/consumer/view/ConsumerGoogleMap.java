// Stand-in for com.google.android.libraries.mapsplatform.transportation.consumer.view.ConsumerGoogleMap
// of the Google Maps Platform transportation consumer SDK, which no registry serves: the GoogleMap
// calls of a consumer map, plus its controller.
package com.google.android.libraries.mapsplatform.transportation.consumer.view;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

public interface ConsumerGoogleMap {
  Marker addMarker(MarkerOptions options);

  Polyline addPolyline(PolylineOptions options);

  Circle addCircle(CircleOptions options);

  UiSettings getUiSettings();

  void animateCamera(CameraUpdate update);

  void setPadding(int left, int top, int right, int bottom);

  boolean setMapStyle(MapStyleOptions options);

  void setOnMapLoadedCallback(GoogleMap.OnMapLoadedCallback callback);

  void setOnCameraMoveStartedListener(GoogleMap.OnCameraMoveStartedListener listener);

  ConsumerController getConsumerController();

  abstract class ConsumerMapReadyCallback {
    public abstract void onConsumerMapReady(ConsumerGoogleMap map);
  }
}
