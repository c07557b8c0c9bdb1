/*
 * Wraps a GoogleMap behind the MapListenerHost interface and waits for two readiness signals
 * before announcing the map. onMapReady stores the map, and onViewReady, called by the layout
 * listeners, sets mapReady. Whichever of the two arrives second lets notifyMapReady attach this
 * map to the consumer controller and then call the ready callback. attachToFragment or
 * attachToActivity builds that controller once, using a zzdw view model. Most map methods forward
 * straight to the stored GoogleMap, while listener setters go through per-event ListenerChannel
 * objects that each hold a reference back to this controller.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer.view;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.gms.internal.transportation_consumer.zzaap;
import com.google.android.gms.internal.transportation_consumer.zzax;
import com.google.android.gms.internal.transportation_consumer.zzdw;
import com.google.android.gms.internal.transportation_consumer.zzdx;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMap.CancelableCallback;
import com.google.android.gms.maps.GoogleMap.InfoWindowAdapter;
import com.google.android.gms.maps.GoogleMap.OnCameraIdleListener;
import com.google.android.gms.maps.GoogleMap.OnCameraMoveCanceledListener;
import com.google.android.gms.maps.GoogleMap.OnCameraMoveListener;
import com.google.android.gms.maps.GoogleMap.OnCameraMoveStartedListener;
import com.google.android.gms.maps.GoogleMap.OnCircleClickListener;
import com.google.android.gms.maps.GoogleMap.OnGroundOverlayClickListener;
import com.google.android.gms.maps.GoogleMap.OnIndoorStateChangeListener;
import com.google.android.gms.maps.GoogleMap.OnInfoWindowClickListener;
import com.google.android.gms.maps.GoogleMap.OnInfoWindowCloseListener;
import com.google.android.gms.maps.GoogleMap.OnInfoWindowLongClickListener;
import com.google.android.gms.maps.GoogleMap.OnMapClickListener;
import com.google.android.gms.maps.GoogleMap.OnMapLoadedCallback;
import com.google.android.gms.maps.GoogleMap.OnMapLongClickListener;
import com.google.android.gms.maps.GoogleMap.OnMarkerClickListener;
import com.google.android.gms.maps.GoogleMap.OnMarkerDragListener;
import com.google.android.gms.maps.GoogleMap.OnMyLocationButtonClickListener;
import com.google.android.gms.maps.GoogleMap.OnMyLocationClickListener;
import com.google.android.gms.maps.GoogleMap.OnPoiClickListener;
import com.google.android.gms.maps.GoogleMap.OnPolygonClickListener;
import com.google.android.gms.maps.GoogleMap.OnPolylineClickListener;
import com.google.android.gms.maps.GoogleMap.SnapshotReadyCallback;
import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.OnMapReadyCallback;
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
import com.google.android.gms.tasks.Task;

final class ConsumerMapController implements MapListenerHost, OnMapReadyCallback {
  /**
   * Created once by attachToFragment or attachToActivity. detachController clears it, after which
   * notifyMapReady skips attachMap and getConsumerController returns null.
   */
  private ConsumerControllerImpl controller;
  /**
   * Null until onMapReady, and every forwarding method dereferences it, so those methods may only
   * be called once the map has arrived.
   */
  private GoogleMap map;
  /**
   * Set by setConsumerMapReadyCallback and invoked from notifyMapReady after the controller has
   * been attached.
   */
  private ConsumerGoogleMap.ConsumerMapReadyCallback readyCallback;
  /**
   * Becomes true only in onViewReady, after the first global layout; together with a non-null map
   * it gates notifyMapReady.
   */
  private boolean mapReady = false;

  /**
   * One channel per event type, each built with this controller; the listener setters below write
   * into these channels rather than into the GoogleMap.
   */
  private final ListenerChannel indoorStateBinder = new IndoorStateChangeBinder(this);
  private final ListenerChannel cameraMoveStartedBinder = new CameraMoveStartedBinder(this);
  private final ListenerChannel cameraMoveCanceledBinder = new CameraMoveCanceledBinder(this);
  private final ListenerChannel cameraMoveBinder = new CameraMoveBinder(this);
  private final ListenerChannel cameraIdleBinder = new CameraIdleChannel(this);
  private final ListenerChannel markerClickBinder = new MarkerClickChannel(this);
  private final ListenerChannel mapClickBinder = new MapClickChannel(this);
  private final ListenerChannel mapLongClickBinder = new MapLongClickChannel(this);
  private final ListenerChannel markerDragBinder = new MarkerDragChannel(this);
  private final ListenerChannel infoWindowClickBinder = new InfoWindowClickBinding(this);
  private final ListenerChannel infoWindowLongClickBinder = new InfoWindowLongClickBinder(this);
  private final ListenerChannel infoWindowCloseBinder = new InfoWindowCloseBinder(this);
  private final ListenerChannel myLocationButtonBinder = new MyLocationButtonBinder(this);
  private final ListenerChannel mapLoadedBinder = new MapLoadedCallbackBinder(this);
  private final ListenerChannel myLocationClickBinder = new MyLocationClickBinder(this);
  private final ListenerChannel groundOverlayClickBinder = new GroundOverlayClickBinder(this);
  private final ListenerChannel circleClickBinder = new CircleClickBinder(this);
  private final ListenerChannel polygonClickBinder = new PolygonClickBinder(this);
  private final ListenerChannel polylineClickBinder = new PolylineClickBinder(this);
  private final ListenerChannel poiClickBinder = new PoiClickBinder(this);

  public ConsumerMapController() {
  }

  /**
   * Runs from both onMapReady and onViewReady and goes on only when both have happened. For
   * example, if onMapReady arrives first, mapReady is still false and it returns; the later
   * onViewReady then finds the map set and notifies. Calling either method again after both have
   * run repeats the notification.
   */
  private void notifyMapReady() {
    if (!this.mapReady || this.map == null) {
      return;
    }

    // Attaching first means the ready callback already sees a controller wired to this map. When
    // there is no controller, because none was attached yet or it was detached, this step is
    // skipped but the callback still fires.
    if (this.controller != null) {
      this.controller.attachMap(this);
    }

    if (this.readyCallback != null) {
      this.readyCallback.onConsumerMapReady(this);
    }
  }

  /**
   * The view model comes from ViewModelProviders with the fragment as owner, so repeated calls on
   * the same fragment get the same zzdw instance back. The Task from zzax.zza goes to zzaap.zza
   * and into the zzdx factory before that lookup.
   */
  public void attachToFragment(Fragment fragment) {
    Task task = zzax.zza();
    zzaap.zza(task);
    zzdw mapViewModel = (zzdw) ViewModelProviders.of(
        fragment, new zzdx(task)).get(zzdw.class);
    Context context = fragment.getContext();

    // Builds the controller only once. A fragment that is not attached has a null context, so no
    // controller is created and a later call can try again.
    if (this.controller == null && context != null) {
      this.controller = new ConsumerControllerImpl(context, fragment, mapViewModel);
      this.controller.observeEventLogger();
    }
  }

  public void attachToActivity(FragmentActivity activity) {
    Task task = zzax.zza();
    zzaap.zza(task);
    zzdw mapViewModel = (zzdw) ViewModelProviders.of(activity,
        new zzdx(task)).get(zzdw.class);

    // Unlike the fragment path there is no context check, because the activity itself is passed as
    // both the first and the second constructor argument.
    if (this.controller == null) {
      this.controller = new ConsumerControllerImpl(activity, activity, mapViewModel);
      this.controller.observeEventLogger();
    }
  }

  /**
   * Static accessor for the stored map; it returns null until onMapReady has run.
   */
  public static GoogleMap getMap(ConsumerMapController mapController) {
    return mapController.map;
  }

  /**
   * Stores the map and then tries to notify; if onViewReady has not happened yet, the notification
   * waits for it.
   */
  public final void onMapReady(GoogleMap googleMap) {
    this.map = googleMap;
    this.notifyMapReady();
  }

  /**
   * This and the other GoogleMap methods forward unchanged to the stored map with no null check,
   * so they must not be called before onMapReady has supplied it.
   */
  @Override
  public void animateCamera(@NonNull CameraUpdate cameraUpdate) {
    this.map.animateCamera(cameraUpdate);
  }

  @Override
  public void animateCamera(@NonNull CameraUpdate cameraUpdate, int i, @Nullable CancelableCallback cancelableCallback) {
    this.map.animateCamera(cameraUpdate, i, cancelableCallback);
  }

  @Override
  public void animateCamera(@NonNull CameraUpdate cameraUpdate, @Nullable CancelableCallback cancelableCallback) {
    this.map.animateCamera(cameraUpdate, cancelableCallback);
  }

  @NonNull
  @Override
  public Circle addCircle(@NonNull CircleOptions circleOptions) {
    return this.map.addCircle(circleOptions);
  }

  @Nullable
  @Override
  public GroundOverlay addGroundOverlay(GroundOverlayOptions groundOverlayOptions) {
    return this.map.addGroundOverlay(groundOverlayOptions);
  }

  @NonNull
  @Override
  public Marker addMarker(@NonNull MarkerOptions markerOptions) {
    return this.map.addMarker(markerOptions);
  }

  @NonNull
  @Override
  public Polygon addPolygon(@NonNull PolygonOptions polygonOptions) {
    return this.map.addPolygon(polygonOptions);
  }

  @NonNull
  @Override
  public Polyline addPolyline(@NonNull PolylineOptions polylineOptions) {
    return this.map.addPolyline(polylineOptions);
  }

  @Nullable
  @Override
  public TileOverlay addTileOverlay(TileOverlayOptions tileOverlayOptions) {
    return this.map.addTileOverlay(tileOverlayOptions);
  }

  @Override
  public void clear() {
    this.map.clear();
  }

  @NonNull
  @Override
  public CameraPosition getCameraPosition() {
    return this.map.getCameraPosition();
  }

  /**
   * Returns the controller built by attachToFragment or attachToActivity, or null before that and
   * after detachController.
   */
  @Nullable
  @Override
  public ConsumerController getConsumerController() {
    return this.controller;
  }

  @Nullable
  @Override
  public IndoorBuilding getFocusedBuilding() {
    return this.map.getFocusedBuilding();
  }

  @Override
  public int getMapType() {
    return this.map.getMapType();
  }

  @Override
  public float getMaxZoomLevel() {
    return this.map.getMaxZoomLevel();
  }

  @Override
  public float getMinZoomLevel() {
    return this.map.getMinZoomLevel();
  }

  @NonNull
  @Override
  public Projection getProjection() {
    return this.map.getProjection();
  }

  @NonNull
  @Override
  public UiSettings getUiSettings() {
    return this.map.getUiSettings();
  }

  @Override
  public boolean isBuildingsEnabled() {
    return this.map.isBuildingsEnabled();
  }

  @Override
  public boolean isIndoorEnabled() {
    return this.map.isIndoorEnabled();
  }

  @Override
  public boolean isMyLocationEnabled() {
    return this.map.isMyLocationEnabled();
  }

  @Override
  public boolean isTrafficEnabled() {
    return this.map.isTrafficEnabled();
  }

  @Override
  public void moveCamera(@NonNull CameraUpdate cameraUpdate) {
    this.map.moveCamera(cameraUpdate);
  }

  @Override
  public void resetMinMaxZoomPreference() {
    this.map.resetMinMaxZoomPreference();
  }

  @Override
  public void setBuildingsEnabled(boolean b) {
      this.map.setBuildingsEnabled(b);
  }

  @Override
  public boolean setIndoorEnabled(boolean b) {
    return this.map.setIndoorEnabled(b);
  }

  @Override
  public void setInfoWindowAdapter(@Nullable InfoWindowAdapter infoWindowAdapter) {
    this.map.setInfoWindowAdapter(infoWindowAdapter);
  }

  @Override
  public void setLatLngBoundsForCameraTarget(@Nullable LatLngBounds latLngBounds) {
    this.map.setLatLngBoundsForCameraTarget(latLngBounds);
  }

  @Override
  public void setLocationSource(@Nullable LocationSource locationSource) {
    this.map.setLocationSource(locationSource);
  }

  @Override
  public void setMapType(int i) {
    this.map.setMapType(i);
  }

  @Override
  public void setMaxZoomPreference(float z) {
    this.map.setMaxZoomPreference(z);
  }

  @Override
  public void setMinZoomPreference(float z) {
    this.map.setMinZoomPreference(z);
  }

  /**
   * The boolean comes straight from GoogleMap.setMapStyle, which reports whether the style was
   * applied.
   */
  @Override
  public boolean setMapStyle(@Nullable MapStyleOptions mapStyleOptions) {
    return this.map.setMapStyle(mapStyleOptions);
  }

  @Override
  public void setMyLocationEnabled(boolean enabled) {
    this.map.setMyLocationEnabled(enabled);
  }

  /**
   * Listeners for camera and other map events go into their channel through setSecondListener;
   * nothing is registered on the GoogleMap here.
   */
  @Override
  public void setOnCameraIdleListener(OnCameraIdleListener listener) {
    this.cameraIdleBinder.setSecondListener(listener);
  }

  @Override
  public void setOnCameraMoveCanceledListener(OnCameraMoveCanceledListener listener) {
    this.cameraMoveCanceledBinder.setSecondListener(listener);
  }

  @Override
  public void setOnCameraMoveListener(OnCameraMoveListener listener) {
    this.cameraMoveBinder.setSecondListener(listener);
  }

  @Override
  public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
    this.cameraMoveStartedBinder.setSecondListener(listener);
  }

  @Override
  public void setOnCircleClickListener(OnCircleClickListener listener) {
    this.circleClickBinder.setSecondListener(listener);
  }

  @Override
  public void setOnGroundOverlayClickListener(OnGroundOverlayClickListener listener) {
    this.groundOverlayClickBinder.setSecondListener(listener);
  }

  @Override
  public void setOnIndoorStateChangeListener(@Nullable OnIndoorStateChangeListener listener) {
    this.indoorStateBinder.setSecondListener(listener);
  }

  @Override
  public void setOnInfoWindowClickListener(@Nullable OnInfoWindowClickListener listener) {
    this.infoWindowClickBinder.setSecondListener(listener);
  }

  @Override
  public void setOnInfoWindowCloseListener(@Nullable OnInfoWindowCloseListener listener) {
    this.infoWindowCloseBinder.setSecondListener(listener);
  }

  @Override
  public void setOnInfoWindowLongClickListener(OnInfoWindowLongClickListener listener) {
    this.infoWindowLongClickBinder.setSecondListener(listener);
  }

  @Override
  public void setOnMapClickListener(OnMapClickListener listener) {
    this.mapClickBinder.setSecondListener(listener);
  }

  @Override
  public void setOnMapLongClickListener(@Nullable OnMapLongClickListener listener) {
    this.mapLongClickBinder.setSecondListener(listener);
  }

  @Override
  public void setOnMapLoadedCallback(@Nullable OnMapLoadedCallback callback) {
    this.mapLoadedBinder.setSecondListener(callback);
  }

  /**
   * The only setter that uses setFirstListener. setOnMarkerClickListener writes to the same
   * markerClickBinder through setSecondListener, so the two setters reach one channel by different
   * methods.
   */
  public void setConsumerMarkerClickListener(@Nullable OnMarkerClickListener listener) {
    this.markerClickBinder.setFirstListener(listener);
  }

  @Override
  public void setOnMarkerClickListener(@Nullable OnMarkerClickListener listener) {
    this.markerClickBinder.setSecondListener(listener);
  }

  @Override
  public void setOnMarkerDragListener(@Nullable OnMarkerDragListener listener) {
    this.markerDragBinder.setSecondListener(listener);
  }

  @Override
  public void setOnMyLocationButtonClickListener(@Nullable OnMyLocationButtonClickListener listener) {
    this.myLocationButtonBinder.setSecondListener(listener);
  }

  @Override
  public void setOnMyLocationClickListener(OnMyLocationClickListener listener) {
    this.myLocationClickBinder.setSecondListener(listener);
  }

  @Override
  public void setOnPoiClickListener(OnPoiClickListener listener) {
    this.poiClickBinder.setSecondListener(listener);
  }

  @Override
  public void setOnPolygonClickListener(@Nullable OnPolygonClickListener listener) {
    this.polygonClickBinder.setSecondListener(listener);
  }

  @Override
  public void setOnPolylineClickListener(@Nullable OnPolylineClickListener listener) {
    this.polylineClickBinder.setSecondListener(listener);
  }

  /**
   * The four values follow GoogleMap.setPadding order: left, top, right, bottom, in pixels.
   */
  @Override
  public void setPadding(int i, int i2, int i3, int i4) {
    this.map.setPadding(i, i2, i3, i4);
  }

  @Override
  public void setTrafficEnabled(boolean enabled) {
    this.map.setTrafficEnabled(enabled);
  }

  @Override
  public void setContentDescription(@Nullable String s) {
    this.map.setContentDescription(s);
  }

  @Override
  public void snapshot(@NonNull SnapshotReadyCallback callback) {
    this.map.snapshot(callback);
  }

  @Override
  public void snapshot(@NonNull SnapshotReadyCallback callback, @Nullable Bitmap bitmap) {
    this.map.snapshot(callback, bitmap);
  }

  @Override
  public void stopAnimation() {
    this.map.stopAnimation();
  }

  /**
   * Drops only the controller reference; the map and the ready callback stay. A later
   * notifyMapReady therefore still calls the callback but skips attachMap.
   */
  public final void detachController() {
    this.controller = null;
  }

  /**
   * Called by FragmentLayoutListener and MapViewLayoutListener after the first global layout; this
   * is the only place where mapReady becomes true.
   */
  public final void onViewReady() {
    this.mapReady = true;
    this.notifyMapReady();
  }

  /**
   * Only stores the callback and does not notify. A callback set after both readiness signals have
   * arrived is not called until notifyMapReady runs again.
   */
  public final void setConsumerMapReadyCallback(ConsumerGoogleMap.ConsumerMapReadyCallback callback) {
    this.readyCallback = callback;
  }
}
