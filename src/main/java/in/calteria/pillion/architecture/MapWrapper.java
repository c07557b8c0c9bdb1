package in.calteria.pillion.architecture;

import android.graphics.Bitmap;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import in.calteria.pillion.base.NeoLocation;
import in.calteria.pillion.bookmyride.http.GetGhostPartnersResponse;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Observable;

import io.reactivex.disposables.Disposable;

public interface MapWrapper {

    @NotNull
    NeoLocation centerLocation();

    void setMyLocationEnabled(boolean status);

    void setMyLocationButtonEnabled(boolean status);

    void setAllGesturesEnabled(boolean status);

    boolean isCustomLocationMarkerShown();

    void setCustomLocationMarkerShown(boolean status);

    @NotNull
    Observable<NeoLocation> getOnIdle();

    void zoomToFitLocations(@NotNull NeoLocation fromLocation, @NotNull NeoLocation whereTo);

    void zoomToLocation(@NotNull NeoLocation fromLocation);

    void addMarker(@NotNull NeoLocation location, int icon);

    /**
     * Unlike addMarker, returns the created Marker so the caller can keep a handle to it.
     */
    Marker addMarkerWithBearings(@NotNull NeoLocation location, float bearing, int eta);

    void addMarkerWithETA(@NotNull NeoLocation location, @NotNull Bitmap icon);

    void zoomToFitAllLocation(@NotNull List<LatLng> locations, NeoLocation fromLocation, NeoLocation whereTo);

    /**
     * Argument order here is where-to then from, the reverse of zoomToFitLocations and
     * zoomToFitAllLocation.
     */
    void polyline(@NotNull String polyline, @NotNull NeoLocation whereTo, @NotNull NeoLocation fromLocation);

    @NotNull
    Disposable animatePartner(@NotNull List<GetGhostPartnersResponse.RunnerData> locations, @NotNull NeoLocation position, NeoLocation center);

    void setupFromText(@NotNull String text, @NotNull String hint);

    void setDropText(@NotNull String text);

    void setFromLocation(NeoLocation neoLocation);

    void setWhereToLocation(NeoLocation neoLocation);

    void setMarker(@NotNull NeoLocation neoLocation, int marker, @NotNull String title);

    /**
     * Pair with removeRipple to stop what this starts.
     */
    void showRipples(NeoLocation latLng);

    void removeRipple();

    NeoLocation getFromLocation();

    NeoLocation getWhereToLocation();

    void setMapPadding(@NotNull MapPadding padding);

    @NotNull
    MapPadding getMapPadding();

    /**
     * Clears one marker by id; clearMap removes everything instead.
     */
    void clearMarker(@NotNull String markerId);

    void clearGhostRunners();

    void showDottedPolyline(@NotNull LatLng start, @NotNull LatLng end, double length);

    void clearMap();
}
