package com.google.android.libraries.mapsplatform.transportation.consumer.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;

/**
 * An extended FrameLayout that implements the functionality of {@link MapView} plus {@link
 * ConsumerGoogleMap}.
 *
 * <p>Developers using the ConsumerMapView can get an associated {@link ConsumerGoogleMap} reference
 * by calling {@link ConsumerMapView#getConsumerGoogleMapAsync(ConsumerGoogleMap.ConsumerMapReadyCallback,
 * Fragment, GoogleMapOptions)} or {@link ConsumerMapView#getConsumerGoogleMapAsync(ConsumerGoogleMap.ConsumerMapReadyCallback,
 * FragmentActivity, GoogleMapOptions)}.
 */
public class ConsumerMapView extends FrameLayout {
  /**
   * Cleared in onDestroy; once null, initMapView no longer creates a map view.
   */
  private Context context;
  private MapView mapView;
  private GoogleMapOptions mapOptions;
  private ConsumerMapController controller;

  /**
   * Builds and adds the inner MapView only once. Later calls keep the existing view, so options
   * passed then are not applied. After onDestroy this does nothing, because context is null.
   */
  private void initMapView() {
    // Null options fall back to the defaults.
    if (mapOptions == null) {
      mapOptions = new GoogleMapOptions();
    }
    FrameLayout.LayoutParams params =
        new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    if (mapView == null && context != null) {
      mapView = new MapView(context, mapOptions);
      mapView.setLayoutParams(params);
      // Turn view to visible so that the map will be displayed.
      mapView.setVisibility(VISIBLE);
      // No saved state is passed, so the map starts fresh. This must run before the onStart and
      // onResume calls that the lifecycle observer forwards.
      mapView.onCreate(null);
      addView(mapView);

      // Registered once for each MapView this method creates.
      mapView.getViewTreeObserver().addOnGlobalLayoutListener(new MapViewLayoutListener(this));
    }
  }

  public ConsumerMapView(@NonNull Context context) {
    super(context);
    this.context = context;
  }

  public ConsumerMapView(@NonNull Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
  }

  public ConsumerMapView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;
  }

  public ConsumerMapView(
      @NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    this.context = context;
  }

  /**
   * Gets a {@link ConsumerGoogleMap} from the {@link ConsumerMapView}.
   *
   * @param callback callback to be called on map ready
   * @param fragment the fragment to use to add lifecycle listener to
   * @param options a set of parameters that configure the GoogleMap
   */
  public void getConsumerGoogleMapAsync(
      @NonNull ConsumerGoogleMap.ConsumerMapReadyCallback callback,
      @NonNull Fragment fragment,
      GoogleMapOptions options) {
    // Stored before initMapView, because the options are read only when the MapView is first
    // built.
    mapOptions = options;
    // Set Google map controller and attach.
    controller = new ConsumerMapController();
    controller.attachToFragment(fragment);
    // The callback is set before getMapAsync, so it is in place when the map becomes ready.
    controller.setConsumerMapReadyCallback(callback);

    initMapView();
    fragment.getLifecycle().addObserver(new MapViewLifecycleObserver());
    // Skipped when no MapView exists, for example after the owner was destroyed.
    if (mapView != null && controller != null) {
      mapView.getMapAsync(controller);
    }
  }

  /**
   * Gets a {@link ConsumerGoogleMap} from the {@link ConsumerMapView}.
   *
   * @param callback callback to be called on map ready
   * @param activity the activity to use to add lifecycle listener to
   * @param options a set of parameters that configure the GoogleMap
   */
  public void getConsumerGoogleMapAsync(
      @NonNull ConsumerGoogleMap.ConsumerMapReadyCallback callback,
      @NonNull FragmentActivity activity,
      GoogleMapOptions options) {
    // Same steps as the fragment overload, but tied to the activity's lifecycle.
    mapOptions = options;
    // Set Google map controller and attach.
    controller = new ConsumerMapController();
    controller.attachToActivity(activity);
    controller.setConsumerMapReadyCallback(callback);

    initMapView();
    activity.getLifecycle().addObserver(new MapViewLifecycleObserver());
    if (mapView != null && controller != null) {
      mapView.getMapAsync(controller);
    }
  }

  /** Lifecycle listener for {@link MapView}. */
  public class MapViewLifecycleObserver implements DefaultLifecycleObserver {

    public MapViewLifecycleObserver() {}

    /**
     * Empty because initMapView already calls MapView.onCreate.
     */
    @Override
    public final void onCreate(LifecycleOwner owner) {}

    @Override
    public final void onStart(LifecycleOwner owner) {
      if (mapView != null) {
        mapView.onStart();
      }
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
      if (mapView != null) {
        mapView.onResume();
      }
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
      if (mapView != null) {
        mapView.onPause();
      }
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
      if (mapView != null) {
        mapView.onStop();
      }
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
      if (mapView != null) {
        mapView.onDestroy();
      }
      // After this, initMapView creates nothing and every forwarding method below does nothing.
      context = null;
      mapView = null;
      controller = null;
    }
  }

  /** Helper method to call onEnterAmbient. Forwards to MapView. */
  public void onEnterAmbient(@NonNull Bundle bundle) {
    // Each forwarding method does nothing while no MapView exists, either before the first
    // getConsumerGoogleMapAsync or after destroy.
    if (mapView != null) {
      mapView.onEnterAmbient(bundle);
    }
  }

  /** Helper method to call onExitAmbient. Forwards to MapView. */
  public void onExitAmbient() {
    if (mapView != null) {
      mapView.onExitAmbient();
    }
  }

  /** Helper method to onLowMemory. Forwards to MapView. */
  public void onLowMemory() {
    if (mapView != null) {
      mapView.onLowMemory();
    }
  }

  /** Helper method to onSaveInstanceState. Forwards to MapView. */
  public void onSaveInstanceState(@NonNull Bundle bundle) {
    if (mapView != null) {
      mapView.onSaveInstanceState(bundle);
    }
  }
}
