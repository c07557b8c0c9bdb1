/*
 * Fires after the map view's first global layout, removes itself from that view's tree observer,
 * and calls onViewReady on the view's controller when there is one.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer.view;

import android.view.ViewTreeObserver;

final class MapViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final ConsumerMapView mapView;

    MapViewLayoutListener(ConsumerMapView mapView) {
        this.mapView = mapView;
    }

    public void onGlobalLayout() {
        ConsumerMapView.getMapView(mapView).getViewTreeObserver().removeOnGlobalLayoutListener(this);
        ConsumerMapController controller = ConsumerMapView.getController(mapView);
        if (controller != null) {
            controller.onViewReady();
        }

    }
}
