/*
 * Holds one private animation duration constant, 700, scoped to this class.
 */
package in.calteria.home.widgets.tracking;

public final class TrackingStatusDrawableKt {
    private static final long ANIMATION_DURATION = 700L;
}
