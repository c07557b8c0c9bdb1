package com.google.android.libraries.mapsplatform.transportation.consumer.view;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.transportation_consumer.CrashReporter;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;

/** Parallel {@link SupportMapFragment} implementation for Consumer SDK only. */
public class ConsumerMapFragment extends SupportMapFragment {

    private ConsumerMapController mapController;

    /**
     * Sets the {@link ConsumerGoogleMap.ConsumerMapReadyCallback} and requests the map.
     */
    public void getConsumerGoogleMapAsync(@NonNull ConsumerGoogleMap.ConsumerMapReadyCallback callback) {
        try {
            // Before onCreate or after onDestroy there is no controller, and the callback is
            // dropped without notice.
            if (mapController != null) {
                mapController.setConsumerMapReadyCallback(callback);
                // Calls the superclass directly because this class's own getMapAsync always
                // throws.
                super.getMapAsync(mapController);
            }
        } catch (Error | RuntimeException e) {
            CrashReporter.report(e);
            throw e;
        }
    }

    /** Always throws an {@link UnsupportedGetMapAsyncException}. */
    @Override
    public void getMapAsync(OnMapReadyCallback callback) {
        // Unsupported getMapAsync for this fragment.
        // The client has to register with ConsumerMapReadyCallback for this.
        throw new UnsupportedGetMapAsyncException();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            // Create mapController to interact with GoogleMap (Consumer).
            mapController = new ConsumerMapController();
            // The controller exists only between onCreate and onDestroy.
            mapController.attachToFragment(this);
        } catch (Error | RuntimeException e) {
            CrashReporter.report(e);
            throw e;
        }
    }

    @Override
    public void onDestroy() {
        try {
            super.onDestroy();

            if (mapController != null) {
                // Detach before dropping the reference so the controller releases what it holds on
                // the map.
                mapController.detachController();
                // Remove reference to ConsumerMapController and have it garbage collected.
                mapController = null;
            }
        } catch (Error | RuntimeException e) {
            CrashReporter.report(e);
            throw e;
        }
    }

    /**
     * Registers a global layout listener on the map view.
     */
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            // Added once per created view, so a recreated view gets its own listener.
            view.getViewTreeObserver()
                    .addOnGlobalLayoutListener(
                            new FragmentLayoutListener(this, view));
        } catch (Error | RuntimeException e) {
            CrashReporter.report(e);
            throw e;
        }
    }

    public static ConsumerMapController getMapController(ConsumerMapFragment fragment) {
        return fragment.mapController;
    }
}
