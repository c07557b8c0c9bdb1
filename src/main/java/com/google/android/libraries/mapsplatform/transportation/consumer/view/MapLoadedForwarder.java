/*
 * Relays the map-loaded callback through the owning MapLoadedCallbackBinder, giving
 * notifyListeners a lambda that calls onMapLoaded on the listener object it receives.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer.view;

import com.google.android.gms.maps.GoogleMap;

/** Internal plumbing for {@link GoogleMap.OnMapLoadedCallback} */
public final class MapLoadedForwarder implements GoogleMap.OnMapLoadedCallback {
  public final MapLoadedCallbackBinder binder;

  public MapLoadedForwarder(MapLoadedCallbackBinder binder) {
    this.binder = binder;
  }

  @Override
  public final void onMapLoaded() {
    binder.notifyListeners(
        listenerObject -> ((GoogleMap.OnMapLoadedCallback) listenerObject).onMapLoaded());
  }
}
