/*
 * Declares two ways to extend a path of Point values using a task route. The route is a
 * LinkedHashMap, so its string-keyed LatLng stops keep insertion order. One method returns Points;
 * the other returns LatLng coordinates.
 */
package in.calteria.polyline;

import com.google.android.gms.maps.model.LatLng;

import java.util.LinkedHashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface IPolylineExtender {
    @NotNull
    List<Point> getExtendedPath(@NotNull LinkedHashMap<String, LatLng> taskRoute,
                                @NotNull List<Point> path);

    @NotNull
    List<LatLng> getExtendedPathLocationList(@NotNull LinkedHashMap<String, LatLng> taskRoute,
                                             @NotNull List<Point> path);
}
