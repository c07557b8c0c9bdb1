/*
 * Reads and replaces the marker options, polyline options and polyline traffic style for an int
 * type code. Each setter pairs with the getter of the same name and key.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer.view;

import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.libraries.mapsplatform.transportation.consumer.model.TrafficStyle;

/**
 * Styles of the consumer markers and polylines, per marker and polyline type code.
 */
public interface ConsumerMapStyle {

  MarkerOptions getMarkerStyleOptions(int markerType);

  PolylineOptions getPolylineStyleOptions(int polylineType);

  TrafficStyle getPolylineTrafficStyle(int polylineType);

  void setMarkerStyleOptions(int markerType, MarkerOptions markerOptions);

  void setPolylineStyleOptions(int polylineType, PolylineOptions polylineOptions);

  void setPolylineTrafficStyle(int polylineType, TrafficStyle trafficStyle);
}
