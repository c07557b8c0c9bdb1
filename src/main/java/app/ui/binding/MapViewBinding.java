/*
 * Binds the map_view layout, whose root is itself a ConsumerMapView and has no children to look
 * up. The root is stored twice, as rootView and as mapView, which always refer to the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calteria.user.R;
import com.google.android.libraries.mapsplatform.transportation.consumer.view.ConsumerMapView;

public final class MapViewBinding implements ViewBinding {
  @NonNull
  public final ConsumerMapView rootView;

  @NonNull
  public final ConsumerMapView mapView;

  public MapViewBinding(@NonNull ConsumerMapView rootView, @NonNull ConsumerMapView mapView) {
    this.rootView = rootView;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public ConsumerMapView getRoot() {
    return rootView;
  }

  @NonNull
  public static MapViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.map_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapViewBinding bind(@NonNull View rootView) {
    // Guards the cast below, which would otherwise let a null through unchanged. A root that is
    // not a ConsumerMapView throws ClassCastException at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ConsumerMapView mapView = (ConsumerMapView) rootView;

    return new MapViewBinding((ConsumerMapView) rootView, mapView);
  }
}
