/*
 * Builds and holds the per-kind marker and polyline options used to draw a trip, along with a
 * shared static table of route traffic styles. createDefault fills both option maps from drawable
 * and dimension resources and fixed colors. The constructor passes zzhi.zze the result of checking
 * that every zzdk and zzdg value has an entry. getMarkerOptions and getPolylineOptions look up an
 * entry and return it after passing it through zzdl.zze or zzdh.zzg. getRouteStyle starts from
 * routeStyles and, when a TrafficStyle is given, rebuilds the visibility and the per-speed-reading
 * colors from it.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.google.android.gms.internal.transportation_consumer.zzby;
import com.google.android.gms.internal.transportation_consumer.zzdg;
import com.google.android.gms.internal.transportation_consumer.zzdh;
import com.google.android.gms.internal.transportation_consumer.zzdk;
import com.google.android.gms.internal.transportation_consumer.zzdl;
import com.google.android.gms.internal.transportation_consumer.zzhi;
import com.google.android.gms.internal.transportation_consumer.zzim;
import com.google.android.gms.internal.transportation_consumer.zzin;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Cap;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.RoundCap;
import com.google.android.libraries.mapsplatform.transportation.consumer.R;
import com.google.android.libraries.mapsplatform.transportation.consumer.model.TrafficData;
import com.google.android.libraries.mapsplatform.transportation.consumer.model.TrafficStyle;

import java.util.Arrays;
import java.util.Iterator;

/** Default marker, polyline and traffic styles. */
@SuppressLint("RestrictedApi")
final class RouteStyles {

  /**
   * One RoundCap instance is shared as both the start and end cap of both default polylines.
   */
  private static final Cap roundCap = new RoundCap();
  private static final int lightTrafficColor = Color.parseColor("#2C99FF");
  /**
   * Clear traffic reuses the light traffic color, so keys 0 and 1 below map to the same color.
   */
  private static final int clearTrafficColor = lightTrafficColor;
  private static final int slowTrafficColor = Color.parseColor("#FFA719");
  private static final int heavyTrafficColor = Color.parseColor("#ED0016");
  private static final int routeActiveColor = Color.parseColor("#4597FF");
  private static final int routeRemainingColor = Color.parseColor("#AFCDFF");

  /**
   * Both route kinds start with visibility false and the same four colors keyed 0 to 3;
   * getRouteStyle falls back to these entries for any reading that the TrafficStyle leaves without
   * a color.
   */
  static final zzin routeStyles =
      new zzim()
          .zzd(
              zzdg.ACTIVE_ROUTE,
              new zzby(
                  false,
                  zzin.zzi(
                      0, clearTrafficColor, 1, clearTrafficColor, 2, slowTrafficColor,
                      3, heavyTrafficColor)))
          .zzd(
              zzdg.REMAINING_ROUTE,
              new zzby(
                  false,
                  zzin.zzi(
                      0, clearTrafficColor, 1, clearTrafficColor, 2, slowTrafficColor,
                      3, heavyTrafficColor)))
          .zzf();

  private final zzin markerOptions;
  private final zzin polylineOptions;

  public RouteStyles(
      zzin markerOptions,
      zzin polylineOptions) {
    // containsAll over every enum value means a map that lacks any kind yields false to zzhi.zze;
    // extra keys are not checked.
    zzhi.zze(markerOptions.keySet().containsAll(Arrays.asList(zzdk.values())));
    zzhi.zze(polylineOptions.keySet().containsAll(Arrays.asList(zzdg.values())));

    this.markerOptions = markerOptions;
    this.polylineOptions = polylineOptions;
  }

  /**
   * The stop markers use zIndex 0.5 and the flat vehicle marker uses zIndex 1, so the vehicle is
   * drawn above the stops; every marker is anchored at its center.
   */
  public static RouteStyles createDefault(Context context) {
    zzin markerStyles =
        new zzim()
            .zzd(
                zzdk.TRIP_PICKUP_POINT,
                new MarkerOptions()
                    .icon(loadMarkerIcon(context, R.drawable.ic_pickuppointselected))
                    .zIndex(0.5f)
                    .anchor(0.5f, 0.5f))
            .zzd(
                zzdk.TRIP_DROPOFF_POINT,
                new MarkerOptions()
                    .icon(loadMarkerIcon(context, R.drawable.ic_dropoff))
                    .zIndex(0.5f)
                    .anchor(0.5f, 0.5f))
            .zzd(
                zzdk.TRIP_INTERMEDIATE_DESTINATION,
                new MarkerOptions()
                    .icon(loadMarkerIcon(context, R.drawable.ic_intermediate_destination))
                    .zIndex(.5f)
                    .anchor(0.5f, 0.5f))
            .zzd(
                zzdk.TRIP_VEHICLE,
                new MarkerOptions()
                    .flat(true)
                    .icon(loadMarkerIcon(context, R.drawable.vehicle))
                    .zIndex(1)
                    .anchor(0.5f, 0.5f))
            .zzf();

    // Both polylines read their width in pixels from the same dimension resource.
    Resources res = context.getResources();
    zzin polylineStyles =
        new zzim()
            .zzd(
                zzdg.ACTIVE_ROUTE,
                new PolylineOptions()
                    .width(res.getDimensionPixelSize(R.dimen.polyline_width))
                    .color(routeActiveColor)
                    .startCap(roundCap)
                    .endCap(roundCap)
                    .zIndex(1f))
            .zzd(
                zzdg.REMAINING_ROUTE,
                new PolylineOptions()
                    .width(res.getDimensionPixelSize(R.dimen.polyline_width))
                    .color(routeRemainingColor)
                    .startCap(roundCap)
                    .endCap(roundCap)
                    .visible(false))
            .zzf();

    return new RouteStyles(markerStyles, polylineStyles);
  }

  /**
   * Returns null when no drawable is found, so the matching MarkerOptions gets a null icon.
   */
  private static BitmapDescriptor loadMarkerIcon(Context context, int drawableId) {
    Drawable drawable = ContextCompat.getDrawable(context, drawableId);
    if (drawable == null) {
      return null;
    }
    // The bitmap takes the drawable's intrinsic size, which must be positive; Bitmap.createBitmap
    // throws IllegalArgumentException for zero or negative sizes, such as the -1 that size-less
    // drawables report.
    Bitmap bitmap =
        Bitmap.createBitmap(
            drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    // Setting bounds to the full canvas is needed because a Drawable's bounds start empty, and
    // drawing with empty bounds would leave the bitmap blank.
    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
    drawable.draw(canvas);
    return BitmapDescriptorFactory.fromBitmap(bitmap);
  }

  /** Returns the {@link MarkerOptions} registered for the given marker kind. */
  public final MarkerOptions getMarkerOptions(zzdk markerKind) {
    MarkerOptions options = (MarkerOptions) markerOptions.get(markerKind);
    // getClass() on a null lookup throws NullPointerException, so an unregistered kind fails here
    // before zzdl.zze runs.
    options.getClass();
    return zzdl.zze(options);
  }

  /** Returns the {@link PolylineOptions} registered for the given polyline kind. */
  public final PolylineOptions getPolylineOptions(zzdg polylineKind) {
    PolylineOptions options = (PolylineOptions) polylineOptions.get(polylineKind);
    options.getClass();
    return zzdh.zzg(options);
  }

  /** Returns the route style to be used, overridden by {@code trafficStyle} if necessary. */
  public final zzby getRouteStyle(zzdg polylineKind, TrafficStyle trafficStyle) {
    zzby defaultStyle = (zzby) routeStyles.get(polylineKind);
    // The same null check applies to routeStyles, which holds entries only for ACTIVE_ROUTE and
    // REMAINING_ROUTE.
    defaultStyle.getClass();
    if (trafficStyle == null) {
      return defaultStyle;
    }

    // Visibility keeps the default unless the TrafficStyle supplies a non-null value.
    boolean visible = defaultStyle.zzc();
    zzim speedReadingStylesBuilder = new zzim();

    Boolean visibleTrafficStyle = trafficStyle.getTrafficVisibility();
    if (visibleTrafficStyle != null) {
      visible = visibleTrafficStyle.booleanValue();
    }
    // Each reading from the iterator takes the style's color, or the default color if the style
    // gives none. For example, a style with a color only for reading 3 and a null visibility
    // produces visibility false, that color for reading 3, and the default colors for the other
    // readings.
    Iterator it = TrafficData.SpeedReadingInterval.zza().zze_3();
    while (it.hasNext()) {
      int speedReading = ((Integer) it.next()).intValue();
      Integer trafficColor = trafficStyle.getTrafficColor(speedReading);
      if (trafficColor != null) {
        speedReadingStylesBuilder.zzd(speedReading, trafficColor);
      } else {
        speedReadingStylesBuilder.zzd(speedReading, defaultStyle.zzb(speedReading));
      }
    }
    // A new zzby is built on every call, so the static routeStyles table itself is never changed
    // by a TrafficStyle.
    return new zzby(visible, speedReadingStylesBuilder.zzf());
  }
}
