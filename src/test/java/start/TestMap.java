package start;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Google's map on a device without Google Play services (Robolectric has none): a plain stand-in
 * for the map renderer, so that the app's map code runs. The map draws nothing; it keeps its camera
 * (moved and animated at once, then idle), is loaded once ready, keeps where its markers were put
 * ({@link #markers}), and hands each marker, line and setting a do-nothing delegate. A class names
 * it (or {@code TestMap.InView}, for a MapView) in
 * {@code @Config(shadows = TestMap.class, instrumentedPackages = "com.google.android.gms.maps")}.
 */
@Implements(SupportMapFragment.class)
public class TestMap {
    private static final Map<String, Object> listeners = new HashMap<>();
    private static LatLng target = new LatLng(0, 0);
    private static final List<LatLng> markers = new ArrayList<>();

    @Implementation
    public void getMapAsync(OnMapReadyCallback callback) {
        ready(callback);
    }

    /** The same map in a MapView. */
    @Implements(MapView.class)
    public static class InView extends ShadowViewGroup {
        @Implementation
        public void getMapAsync(OnMapReadyCallback callback) {
            ready(callback);
        }
    }

    /** Where the markers put on the map since it was last made ready are, in the order they were put. */
    public static List<LatLng> markers() {
        return new ArrayList<>(markers);
    }

    private static void ready(OnMapReadyCallback callback) {
        listeners.clear();
        markers.clear();
        target = new LatLng(0, 0);
        CameraUpdateFactory.zza(delegate(ICameraUpdateFactoryDelegate.class));
        BitmapDescriptorFactory.zza(delegate(com.google.android.gms.internal.maps.zzi.class));
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onMapReady(new GoogleMap(delegate(IGoogleMapDelegate.class))));
    }

    private static void call(String setter, Object... args) {
        Object listener = listeners.get(setter);
        if (listener != null) callBack(listener, args);
    }

    /** Each listener the map is handed (camera idle, map loaded, animation finished) answers on its one method. */
    private static void callBack(Object listener, Object... args) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.getName().equals("zzb") && method.getParameterCount() == args.length) {
                try {
                    method.invoke(listener, args);
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
                return;
            }
        }
    }

    private static <T> T delegate(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            String name = method.getName();
            Class<?> returns = method.getReturnType();
            switch (name) {
                case "equals": return proxy == args[0];
                case "hashCode": return System.identityHashCode(proxy);
                case "toString": return type.getSimpleName();
                case "asBinder": return null;
                case "newLatLng": case "newLatLngZoom": return ObjectWrapper.wrap(args[0]);
                case "newLatLngBounds": return ObjectWrapper.wrap(((LatLngBounds) args[0]).getCenter());
                case "newCameraPosition": return ObjectWrapper.wrap(((CameraPosition) args[0]).target);
                case "getCameraPosition": return new CameraPosition(target, 15, 0, 0);
                case "toScreenLocation": return ObjectWrapper.wrap(new Point(0, 0));
                case "fromScreenLocation": return target;
                case "addMarker":
                    markers.add(((MarkerOptions) args[0]).getPosition());
                    break;
                case "setOnMapLoadedCallback":
                    new Handler(Looper.getMainLooper()).post(() -> {
                        listeners.put(name, args[0]);
                        call(name);
                    });
                    return null;
                case "moveCamera": case "animateCamera": case "animateCameraWithCallback":
                case "animateCameraWithDurationAndCallback":
                    Object moved = ObjectWrapper.unwrap((IObjectWrapper) args[0]);
                    if (moved instanceof LatLng) target = (LatLng) moved;
                    Object finished = args[args.length - 1];
                    new Handler(Looper.getMainLooper()).post(() -> {
                        if (args.length > 1 && finished != null) callBack(finished);
                        call("setOnCameraIdleListener");
                    });
                    return null;
                default:
                    if (name.startsWith("setOn")) {
                        listeners.put(name, args[0]);
                        return null;
                    }
            }
            if (returns == boolean.class) return false;
            if (returns == int.class) return 0;
            if (returns == float.class) return 0f;
            if (returns == double.class) return 0d;
            if (returns == long.class) return 0L;
            if (returns.isInterface()) return delegate(returns);
            return null;
        }));
    }
}
