/*
 * Adapts a ValueAnimator update callback to a static animation step. The constructor captures the
 * start and end positions, rotation, interpolator, map, duration and a route pair. Every animation
 * frame then passes them unchanged, together with the animator, to method a.
 */
package in.calteria.pillion.base;

import android.animation.ValueAnimator;

import com.google.android.gms.maps.model.LatLng;

import kotlin.Pair;

public final class PartnerAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final LatLng startPosition;
    public final float rotation;
    public final SphericalInterpolator interpolator;
    public final LatLng endPosition;
    public final GoogleMapWrapper map;
    public final float duration;
    public final Pair routePair;

    public PartnerAnimationListener(LatLng startPosition, float rotation, SphericalInterpolator interpolator, LatLng endPosition, GoogleMapWrapper map, float duration, Pair routePair) {
        this.startPosition = startPosition;
        this.rotation = rotation;
        this.interpolator = interpolator;
        this.endPosition = endPosition;
        this.map = map;
        this.duration = duration;
        this.routePair = routePair;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // All fields are final, so only the animator argument differs between frames.
        GoogleMapWrapper$animatePartner$disposable$6$animationDisposable$1.a(startPosition, rotation, interpolator, endPosition, map, duration, routePair, animator);
    }
}
