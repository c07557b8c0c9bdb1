/*
 * Holds one private float constant, 15, and exposes nothing else.
 */
package in.calteria.pillion.base;

public final class GoogleMapWrapperKt {
    private static final float MAP_DEFAULT_ZOOM = 15f;
}
