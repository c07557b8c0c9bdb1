/*
 * Declares the map operations that the Consumer SDK offers in place of a GoogleMap: adding
 * markers, polylines, polygons, circles and overlays, camera and zoom control, map type and
 * feature toggles, snapshots, and listener registration. Its signatures take and return the Maps
 * SDK's own model, camera and listener types, so options built for GoogleMap can be passed
 * unchanged. getConsumerController has no GoogleMap counterpart. A caller receives an instance
 * through the nested ConsumerMapReadyCallback.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer.view;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.IndoorBuilding;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;

/** Parallel {@link GoogleMap} interface for Consumer SDK only. */
public interface ConsumerGoogleMap {

  public Marker addMarker(@NonNull MarkerOptions options);

  @NonNull
  public Polyline addPolyline(@NonNull PolylineOptions options);

  @NonNull
  public Polygon addPolygon(@NonNull PolygonOptions options);

  @NonNull
  public Circle addCircle(@NonNull CircleOptions options);

  public GroundOverlay addGroundOverlay(@NonNull GroundOverlayOptions options);

  public TileOverlay addTileOverlay(@NonNull TileOverlayOptions options);

  /**
   * Map type is passed as a plain int, as in GoogleMap, with no enum in the signature to restrict
   * its range.
   */
  public int getMapType();

  public void setMapType(int type);

  public void setTrafficEnabled(boolean enabled);

  public boolean isTrafficEnabled();

  public void setMyLocationEnabled(boolean enabled);

  public boolean isMyLocationEnabled();

  public void setLocationSource(@NonNull LocationSource source);

  @NonNull
  public UiSettings getUiSettings();

  /**
   * Takes non-null bounds. There is no matching call to clear them, unlike the zoom preferences,
   * which have resetMinMaxZoomPreference.
   */
  public void setLatLngBoundsForCameraTarget(@NonNull LatLngBounds bounds);

  public void setMinZoomPreference(float minZoomPreference);

  public void setMaxZoomPreference(float maxZoomPreference);

  public void resetMinMaxZoomPreference();

  public float getMinZoomLevel();

  public float getMaxZoomLevel();

  public void moveCamera(@NonNull CameraUpdate update);

  public void animateCamera(@NonNull CameraUpdate update);


  public void animateCamera(@NonNull CameraUpdate update, @NonNull GoogleMap.CancelableCallback callback);


  public void animateCamera(@NonNull CameraUpdate update, int duration,
                            GoogleMap.CancelableCallback callback);

  public void stopAnimation();

  /**
   * Padding is given as four ints in left, top, right, bottom order.
   */
  public void setPadding(int left, int top, int right, int bottom);

  public boolean isBuildingsEnabled();

  public void setBuildingsEnabled(boolean enabled);

  public boolean isIndoorEnabled();

  public boolean setIndoorEnabled(boolean enable);

  public IndoorBuilding getFocusedBuilding();

  public boolean setMapStyle(MapStyleOptions options);

  @NonNull
  public Projection getProjection();

  public void setContentDescription(@NonNull String contentDescription);

  public void setInfoWindowAdapter(@NonNull GoogleMap.InfoWindowAdapter adapter);

  public void clear();

  /**
   * This overload takes a caller-supplied bitmap. Both snapshot overloads deliver the image
   * through SnapshotReadyCallback rather than returning it.
   */
  public void snapshot(@NonNull GoogleMap.SnapshotReadyCallback callback, @NonNull Bitmap bitmap);

  public void snapshot(@NonNull GoogleMap.SnapshotReadyCallback callback);

  public void setOnMapLoadedCallback(@NonNull GoogleMap.OnMapLoadedCallback callback);

  public void setOnCameraIdleListener(GoogleMap.OnCameraIdleListener listener);

  public void setOnCameraMoveStartedListener(GoogleMap.OnCameraMoveStartedListener listener);

  public void setOnCameraMoveCanceledListener(GoogleMap.OnCameraMoveCanceledListener listener);

  public void setOnCameraMoveListener(GoogleMap.OnCameraMoveListener listener);

  public void setOnMapClickListener(GoogleMap.OnMapClickListener listener);

  public void setOnMapLongClickListener(GoogleMap.OnMapLongClickListener listener);

  public void setOnPoiClickListener(@NonNull GoogleMap.OnPoiClickListener listener);

  public void setOnMarkerClickListener(GoogleMap.OnMarkerClickListener listener);

  public void setOnMarkerDragListener(GoogleMap.OnMarkerDragListener listener);

  public void setOnInfoWindowClickListener(GoogleMap.OnInfoWindowClickListener listener);

  public void setOnInfoWindowLongClickListener(GoogleMap.OnInfoWindowLongClickListener listener);

  public void setOnInfoWindowCloseListener(GoogleMap.OnInfoWindowCloseListener listener);

  public void setOnGroundOverlayClickListener(@NonNull GoogleMap.OnGroundOverlayClickListener listener);

  public void setOnPolygonClickListener(@NonNull GoogleMap.OnPolygonClickListener listener);

  public void setOnPolylineClickListener(@NonNull GoogleMap.OnPolylineClickListener listener);

  public void setOnCircleClickListener(@NonNull GoogleMap.OnCircleClickListener listener);

  public void setOnMyLocationButtonClickListener(
      GoogleMap.OnMyLocationButtonClickListener listener);

  public void setOnMyLocationClickListener(GoogleMap.OnMyLocationClickListener listener);

  public void setOnIndoorStateChangeListener(@NonNull GoogleMap.OnIndoorStateChangeListener listener);

  /**
   * Not annotated, so callers should allow for a null camera position.
   */
  public CameraPosition getCameraPosition();

  /**
   * Has no GoogleMap counterpart. It returns the ConsumerController tied to this map.
   */
  public ConsumerController getConsumerController();

  /** Parallel {@link com.google.android.gms.maps.OnMapReadyCallback} for Consumer SDK only. */
  public abstract static class ConsumerMapReadyCallback {
    /**
     * Callback triggered when {@link ConsumerGoogleMap} is ready.
     */
    public abstract void onConsumerMapReady(@NonNull ConsumerGoogleMap map);
  }
}
