package in.calteria.polyline;

import com.google.android.gms.maps.model.LatLng;

import java.util.LinkedHashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface IPolylineData {

    /**
     * A LinkedHashMap, so route stops iterate in insertion order.
     */
    @NotNull
    LinkedHashMap<String, LatLng> getTaskRoute();

    /**
     * Unlike getTaskRoute, this may return null.
     */
    List<Point> getTaggedPath();
}
