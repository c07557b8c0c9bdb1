// Stand-in for com.google.android.libraries.mapsplatform.transportation.consumer.view.ConsumerMapView
// of the Google Maps Platform transportation consumer SDK, which no registry serves: the view that
// holds a consumer map. The SDK's map renderer is not here, so the view stays empty and no
// ConsumerGoogleMap is ever handed to the callback.
package com.google.android.libraries.mapsplatform.transportation.consumer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.GoogleMapOptions;

public class ConsumerMapView extends FrameLayout {
  public ConsumerMapView(Context context) {
    super(context);
  }

  public ConsumerMapView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void getConsumerGoogleMapAsync(
      ConsumerGoogleMap.ConsumerMapReadyCallback callback,
      Fragment fragment,
      GoogleMapOptions options) {}
}
