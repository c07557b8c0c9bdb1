/*
 * Waits for the fragment's view to finish a global layout, then tells the fragment's map
 * controller, if there is one, that the view is ready.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer.view;

import android.view.View;
import android.view.ViewTreeObserver;

final class FragmentLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final View view;
    final ConsumerMapFragment fragment;

    FragmentLayoutListener(ConsumerMapFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    public void onGlobalLayout() {
        // Unregistering first means it acts only once.
        this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        ConsumerMapFragment m = this.fragment;
        if (ConsumerMapFragment.getMapController(m) != null) {
            ConsumerMapFragment.getMapController(m).onViewReady();
        }

    }
}
