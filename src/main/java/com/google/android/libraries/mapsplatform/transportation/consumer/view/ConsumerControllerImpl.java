/*
 * Draws the active session's markers, terminal-marker groups and route polylines on an attached
 * map and moves the camera from session camera data. attachMap must run first: it sets the map and
 * the options factory, then subscribes the update methods to the session manager's observables,
 * and each update method does nothing while no map is attached. Map overlays are kept in
 * enum-keyed maps, so each key owns one marker, one marker group, or an ordered list of polyline
 * segments, and later updates reuse or remove them. Public methods log to the event logger when
 * one has been observed, and they pass any Error or RuntimeException to zzef.zzb before rethrowing
 * it.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer.view;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.google.android.gms.internal.transportation_consumer.zzcy;
import com.google.android.gms.internal.transportation_consumer.zzdb;
import com.google.android.gms.internal.transportation_consumer.zzdc;
import com.google.android.gms.internal.transportation_consumer.zzdd;
import com.google.android.gms.internal.transportation_consumer.zzdg;
import com.google.android.gms.internal.transportation_consumer.zzdh;
import com.google.android.gms.internal.transportation_consumer.zzdj;
import com.google.android.gms.internal.transportation_consumer.zzdk;
import com.google.android.gms.internal.transportation_consumer.zzdl;
import com.google.android.gms.internal.transportation_consumer.zzdw;
import com.google.android.gms.internal.transportation_consumer.zzef;
import com.google.android.gms.internal.transportation_consumer.zzej;
import com.google.android.gms.internal.transportation_consumer.zzip;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.model.Cap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.RoundCap;
import com.google.android.libraries.mapsplatform.transportation.consumer.model.TerminalLocation;
import com.google.android.libraries.mapsplatform.transportation.consumer.model.TrafficData;
import com.google.android.libraries.mapsplatform.transportation.consumer.sessions.Session;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

@SuppressLint("RestrictedApi")
final class ConsumerControllerImpl implements ConsumerController {

  private static final String logTag = "zzi";

  private final Context context;
  private final zzdw sessionManager;
  private final LifecycleOwner lifecycleOwner;
  private final String instanceId;
  @Nullable private zzej eventLogger;
  /**
   * Each route kind maps to its polylines on the map. With traffic colouring, entry i is the
   * segment for speed interval i; otherwise the list holds at most one polyline.
   */
  private final Map<zzdg, List<Polyline>> polylinesByType =
      new EnumMap<>(zzdg.class);
  /**
   * Holds at most one marker per key. updateMarker updates it in place, and the session observer
   * clears it.
   */
  private final Map<zzdk, Marker> markersByKey = new EnumMap<>(zzdk.class);
  /**
   * Holds the markers of a multi-location group per key. updateTerminalMarkers rebuilds the whole
   * group on every update.
   */
  private final Map<zzdk, List<Marker>> markerGroupsByKey = new EnumMap<>(zzdk.class);
  /**
   * Stays null until attachMap; isMapReady tests this field, and every overlay update checks
   * isMapReady first.
   */
  @Nullable private zzj map;
  /**
   * Set in attachMap and then used without a null check. It supplies default marker and polyline
   * options when the incoming data carries none.
   */
  @Nullable private zzcd markerOptionsFactory;
  @Nullable private zzca styleController;
  @Nullable private OnConsumerMarkerClickCallback markerClickCallback;

  /**
   * Registered only while auto camera is enabled; setAutoCameraEnabled adds or removes it.
   */
  private final Observer<zzcy> cameraObserver;

  /**
   * Shared cap placed on the inner ends of traffic segments so that neighbouring segments join
   * with rounded ends.
   */
  private static Cap roundCap;

  static {
    roundCap = new RoundCap();
  }

  public ConsumerControllerImpl(
      Context context,
      LifecycleOwner lifecycleOwner,
      zzdw sessionManager) {
    this.context = context;
    this.sessionManager = sessionManager;
    this.lifecycleOwner = lifecycleOwner;
    // A random id created per controller and passed with the session id to every event logger
    // call.
    this.instanceId = UUID.randomUUID().toString();
    // Integer division by 160 truncates: 480 dpi gives 3, 420 dpi gives 2, and anything under 160
    // dpi gives 0.
    this.densityScale = context.getResources().getDisplayMetrics().densityDpi / 160;
    // Skips updates that arrive before a map is attached, and updates that yield no CameraUpdate.
    // Otherwise it animates the map with the value of zza() and no callback.
    this.cameraObserver = ((cameraMetadata) -> {
      if (map == null || cameraMetadata == null) {
        return;
      }
      CameraUpdate cameraUpdate = cameraMetadata.zzf(densityScale);
      if (cameraUpdate == null) {
        return;
      }
      map.animateCamera(cameraUpdate, cameraMetadata.zza(), null);
    });
  }

  private final int densityScale;

  /**
   * Each new logger goes to the style controller if one exists. attachMap also hands the current
   * logger over, so the style controller ends up with the latest logger whichever method runs
   * first.
   */
  public void observeEventLogger() {
    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    sessionManager.zzb().observe(lifecycleOwner, (logger) -> {
      eventLogger = (zzej) logger;
      if (styleController != null) {
        styleController.zza(eventLogger);
      }
    });
  }

  /**
   * Reads the current value of sessionManager.zza(); this is null when no session value is held.
   */
  @Nullable
  private final Session currentSession() {
    return (Session) sessionManager.zza().getValue();
  }

  @Nullable
  private final String currentSessionId() {
    Session session = currentSession();
    if (session != null) {
      return session.zzt();
    }
    return null;
  }

  private final boolean isMapReady() {
    return map != null;
  }

  /**
   * Returns null when there is no map, no marker info, or no position. The marker uses the data's
   * own options, or else the factory default for its key. The marker is tagged with its data so
   * that updateMarker and handleMarkerClick can read it back.
   */
  @Nullable
  private final Marker createMarker(zzdl markerData) {
    if (!isMapReady()) return null;
    
    zzdd markerInfo = markerData.zzb();
    if (markerInfo == null) return null;
    
    LatLng position = markerInfo.zzb();
    if (position == null) return null;
    
    MarkerOptions options = markerData.zzf();
    if (options == null) {
      options = markerOptionsFactory.zza(markerData.zzd());
    }
    
    Marker marker = map.addMarker(options.position(position).rotation(markerInfo.zza()));
    if (marker != null) {
      marker.setTag(markerData);
    }
    return marker;
  }

  /**
   * Creates a polyline when none exists. Otherwise it restyles the existing polyline only when
   * zzdh.zzj reports that the options stored in its tag differ from the new ones, then always
   * replaces its points. The tag always holds the options last applied.
   */
  private final Polyline updatePolyline(
      Polyline activeRoute,
      PolylineOptions newOptions,
      List<LatLng> newPoints) {
    if (activeRoute == null) {
      return addPolyline(newOptions, newPoints);
    }
    PolylineOptions activeRouteTag = (PolylineOptions) activeRoute.getTag();
    if (!zzdh.zzj(activeRouteTag, newOptions)) {
      activeRoute.setEndCap(newOptions.getEndCap());
      activeRoute.setPattern(newOptions.getPattern());
      activeRoute.setStartCap(newOptions.getStartCap());
      activeRoute.setWidth(newOptions.getWidth());
      activeRoute.setZIndex(newOptions.getZIndex());
      activeRoute.setClickable(newOptions.isClickable());
      activeRoute.setGeodesic(newOptions.isGeodesic());
      activeRoute.setVisible(newOptions.isVisible());
      activeRoute.setColor(newOptions.getColor());
      activeRoute.setJointType(newOptions.getJointType());
      activeRoute.setTag(newOptions);
    }
    activeRoute.setPoints(newPoints);
    return activeRoute;
  }

  /**
   * addAll appends the points into the passed options object itself, and that same object is
   * stored as the tag for later comparison in updatePolyline.
   */
  private final Polyline addPolyline(PolylineOptions polylineOptions, List<LatLng> newPoints) {
    Polyline polyline = map.addPolyline(polylineOptions.addAll(newPoints));
    polyline.setTag(polylineOptions);
    return polyline;
  }

  /**
   * Handles three cases. Missing marker info removes the keyed marker. An existing marker is
   * updated in place, and is restyled only when zzdl.zzh reports that the new options differ from
   * those in its previous tag. Otherwise a new marker is created and stored. Rotation is set
   * whenever info is present, position only when it is non-null. The tag is then replaced, so the
   * next comparison uses this data.
   */
  private final void updateMarker(zzdl styledMarker) {
    if (!isMapReady()) return;
    
    zzdk markerType = styledMarker.zzd();
    Marker existingMarker = markersByKey.get(markerType);
    
    if (styledMarker.zzb() == null) {
      // Remove marker if metadata is null
      Marker removedMarker = markersByKey.remove(markerType);
      if (removedMarker != null) {
        removedMarker.remove();
      }
    } else if (existingMarker != null) {
      // Update existing marker
      MarkerOptions options = styledMarker.zzf();
      if (options == null) {
        options = markerOptionsFactory.zza(markerType);
      }
      
      zzdl existingMetadata = (zzdl) existingMarker.getTag();
      MarkerOptions existingOptions = existingMetadata == null ? null : existingMetadata.zzf();
      
      if (!zzdl.zzh(options, existingOptions)) {
        existingMarker.setAlpha(options.getAlpha());
        existingMarker.setAnchor(options.getAnchorU(), options.getAnchorV());
        existingMarker.setDraggable(options.isDraggable());
        existingMarker.setFlat(options.isFlat());
        existingMarker.setIcon(options.getIcon());
        existingMarker.setInfoWindowAnchor(options.getInfoWindowAnchorU(), options.getInfoWindowAnchorV());
        existingMarker.setSnippet(options.getSnippet());
        existingMarker.setTitle(options.getTitle());
        existingMarker.setVisible(options.isVisible());
        existingMarker.setZIndex(options.getZIndex());
      }
      
      zzdd markerInfo = styledMarker.zzb();
      if (markerInfo != null) {
        existingMarker.setRotation(markerInfo.zza());
        LatLng position = markerInfo.zzb();
        if (position != null) {
          existingMarker.setPosition(position);
        }
      }
      existingMarker.setTag(styledMarker);
    } else {
      // Create new marker
      Marker newMarker = createMarker(styledMarker);
      if (newMarker != null) {
        markersByKey.put(markerType, newMarker);
      }
    }
  }

  /**
   * The group's list object is reused: its markers are removed from the map and the list is
   * emptied. Then one marker is created for each TerminalLocation from zze(), with the group's
   * key, the zzf value and the location's position. A failed creation is simply not added.
   */
  private final void updateTerminalMarkers(zzdb terminalMarkerInfo) {
    if (!isMapReady()) return;
    
    zzdk markerType = terminalMarkerInfo.zzd();
    List<Marker> markers = markerGroupsByKey.get(markerType);
    if (markers == null) {
      markers = new ArrayList<>();
      markerGroupsByKey.put(markerType, markers);
    } else {
      for (Marker marker : markers) {
        if (marker != null) {
          marker.remove();
        }
      }
      markers.clear();
    }
    Iterator<?> locations = terminalMarkerInfo.zze().zze_3();
    while (locations.hasNext()) {
      TerminalLocation terminalLocation = (TerminalLocation) locations.next();
      LatLng position = terminalLocation.getLatLng();
      zzdj styledMarkerBuilder = zzdl.zzg();
      styledMarkerBuilder.zza(terminalMarkerInfo.zzd());
      styledMarkerBuilder.zzc(terminalMarkerInfo.zzf());
      zzdc markerInfoBuilder = zzdd.zzc();
      markerInfoBuilder.zza(position);
      terminalMarkerInfo.zza();
      // Terminal markers are always placed without rotation.
      markerInfoBuilder.zzb(0.0F);
      styledMarkerBuilder.zzb(markerInfoBuilder.zzd());
      Marker marker = createMarker(styledMarkerBuilder.zze());
      if (marker != null) {
        markers.add(marker);
      }
    }
  }

  /**
   * An empty point list removes every polyline of this kind but keeps the empty list. When the
   * traffic colour map reports zzc and speed intervals exist, each interval gets its own segment,
   * and existing polylines are reused by index. Otherwise a single polyline covers the whole
   * route.
   */
  private final void updatePolylines(zzdh routeData) {
    if (!isMapReady()) return;
    
    zzdg routeType = routeData.zzc();
    if (!polylinesByType.containsKey(routeType)) {
      polylinesByType.put(routeType, new ArrayList<>());
    }
    
    if (routeData.zze().isEmpty()) {
      List<Polyline> polylines = polylinesByType.get(routeType);
      for (Polyline polyline : polylines) {
        polyline.remove();
      }
      polylines.clear();
      return;
    }
    
    PolylineOptions options = routeData.zzh();
    if (options == null) {
      options = markerOptionsFactory.zzb(routeData.zzc());
    }
    
    com.google.android.gms.internal.transportation_consumer.zzby trafficColorMap =
        markerOptionsFactory.zzc(routeData.zzc(), routeData.zzd());
    if (trafficColorMap.zzc()) {
      int intervalCount = routeData.zzf().size();
      if (intervalCount == 0) {
        updateSinglePolyline(options, routeData);
        return;
      }
      
      List<Polyline> polylines = polylinesByType.get(routeData.zzc());
      if (polylines == null) {
        polylines = new ArrayList<>();
        polylinesByType.put(routeData.zzc(), polylines);
      }
      
      for (int i = 0; i < intervalCount; i++) {
        Polyline existingPolyline = null;
        if (i < polylines.size()) {
          existingPolyline = polylines.get(i);
        }
        TrafficData.SpeedReadingInterval interval =
            (TrafficData.SpeedReadingInterval) routeData.zzf().get(i);
        PolylineOptions segmentOptions = zzdh.zzg(options);
        
        int color;
        float zIndex;
        if (trafficColorMap.zzc()) {
          color = trafficColorMap.zzb(interval.getSpeedType()).intValue();
          zIndex = segmentOptions.getZIndex();
          // Offset the z-index by speed type so overlapping segments draw in a fixed order.
          switch (interval.getSpeedType()) {
            case 1:
              zIndex += 0.01f;
              break;
            case 2:
              zIndex += 0.02f;
              break;
            case 3:
              zIndex += 0.03f;
              break;
            default:
              break;
          }
        } else {
          color = segmentOptions.getColor();
          zIndex = segmentOptions.getZIndex();
        }
        
        segmentOptions.color(color).zIndex(zIndex);
        
        // The first segment keeps the start cap already in its options and the last keeps its end
        // cap. Every inner end gets roundCap.
        if (i == 0) {
          segmentOptions.startCap(segmentOptions.getStartCap());
        } else {
          segmentOptions.startCap(roundCap);
        }
        
        if (i == routeData.zzf().size() - 1) {
          segmentOptions.endCap(segmentOptions.getEndCap());
        } else {
          segmentOptions.endCap(roundCap);
        }
        
        // The end index is inclusive, so adding 1 lets neighbouring segments share a point. For 8
        // points with intervals 0–3 and 3–7, the sublists are (0,4) and (3,8). An end index past
        // the list is clamped to its size.
        int endIndex = Math.min(interval.getEndIndex() + 1, routeData.zze().size());
        Polyline segmentPolyline = updatePolyline(
            existingPolyline,
            segmentOptions,
            routeData.zze().subList(interval.getStartIndex(), endIndex));
        
        // A polyline is appended only when index i was beyond the list, which keeps list position
        // i matched to interval i.
        if (existingPolyline == null) {
          polylines.add(segmentPolyline);
        }
      }
      
      // Trims segments left over from a longer earlier update. For example, 5 old segments and 3
      // intervals means the last 2 are removed from both the map and the list.
      while (polylines.size() > intervalCount) {
        polylines.get(polylines.size() - 1).remove();
        polylines.remove(polylines.size() - 1);
      }
    } else {
      updateSinglePolyline(options, routeData);
    }
  }

  /**
   * Reuses the first existing polyline, or adds one when the list is empty. Any further polylines
   * are removed, leaving exactly one entry in the list.
   */
  private final void updateSinglePolyline(PolylineOptions options, zzdh routeData) {
    List<Polyline> polylines = polylinesByType.get(routeData.zzc());
    if (polylines == null) {
      polylines = new ArrayList<>();
      polylinesByType.put(routeData.zzc(), polylines);
    }
    
    if (polylines.isEmpty()) {
      polylines.add(addPolyline(options, routeData.zze()));
      return;
    }
    
    Polyline firstPolyline = polylines.get(0);
    updatePolyline(firstPolyline, options, routeData.zze());
    
    for (int i = 1; i < polylines.size(); i++) {
      polylines.get(i).remove();
    }
    
    polylines.clear();
    polylines.add(firstPolyline);
  }

  /**
   * Returns null until attachMap has created the style controller.
   */
  @Override
  public ConsumerMapStyle getConsumerMapStyle() {
    return styleController;
  }

  /**
   * Logs, then passes the session to sessionManager.zzj. Failures are reported through zzef.zzb
   * and then rethrown, so the caller still receives them.
   */
  @Override
  public void showSession(Session session) {
    try {
      if (eventLogger != null) {
        eventLogger.zzE(session.zzt(), instanceId);
      }
      sessionManager.zzj(Objects.requireNonNull(session));
    } catch (Error | RuntimeException e) {
      zzef.zzb(e);
      throw e;
    }
  }

  /**
   * Clears the shown session by passing null to sessionManager.zzj.
   */
  @Override
  public void hideAllSessions() {
    try {
      if (eventLogger != null) {
        eventLogger.zzr(currentSessionId(), instanceId);
      }
      sessionManager.zzj(null);
    } catch (Error | RuntimeException e) {
      zzef.zzb(e);
      throw e;
    }
  }

  /**
   * Stores the flag, then reads it back through isAutoCameraEnabled, which logs a second event,
   * and registers or removes cameraObserver to match.
   */
  @Override
  public void setAutoCameraEnabled(boolean enabled) {
    try {
      if (eventLogger != null) {
        eventLogger.zzA(currentSessionId(), instanceId, enabled);
      }
      sessionManager.zzk(enabled);
      if (isAutoCameraEnabled()) {
        sessionManager.zze().observe(lifecycleOwner, cameraObserver);
      } else {
        sessionManager.zze().removeObserver(cameraObserver);
      }
    } catch (Error | RuntimeException e) {
      zzef.zzb(e);
      throw e;
    }
  }

  @Override
  public boolean isAutoCameraEnabled() {
    try {
      if (eventLogger != null) {
        eventLogger.zzu(currentSessionId(), instanceId);
      }
      return sessionManager.zzo();
    } catch (Error | RuntimeException e) {
      zzef.zzb(e);
      throw e;
    }
  }

  @Override
  public Session getActiveSession() {
    try {
      if (eventLogger != null) {
        eventLogger.zzj(currentSessionId(), instanceId);
      }
      return currentSession();
    } catch (Error | RuntimeException e) {
      zzef.zzb(e);
      throw e;
    }
  }

  /**
   * Going through getActiveSession logs a second event. Returns null when there is no session or
   * no camera data.
   */
  @Override
  public CameraUpdate getCameraUpdate() {
    try {
      if (eventLogger != null) {
        eventLogger.zzk(currentSessionId(), instanceId);
      }
      Session session = getActiveSession();
      if (session != null) {
        zzcy cameraData = session.zzl();
        if (cameraData != null) {
          return cameraData.zzf(densityScale);
        }
      }
      return null;
    } catch (Error | RuntimeException e) {
      zzef.zzb(e);
      throw e;
    }
  }

  @Override
  public void setOnConsumerMarkerClickCallback(OnConsumerMarkerClickCallback callback) {
    markerClickCallback = callback;
  }

  /**
   * Order matters: the map and the factory must be set before the observers are subscribed,
   * because the update methods read them. Ending with setAutoCameraEnabled(true) registers
   * cameraObserver.
   */
  @SuppressLint("MissingPermission")
  public void attachMap(zzby map) {
    this.map = map;
    markerOptionsFactory = zzcd.zzd(context);
    styleController = new zzca(sessionManager, markerOptionsFactory);
    styleController.zza(eventLogger);
    map.setIndoorEnabled(false);
    map.zzg(new zza(this));
    sessionManager.zzg().observe(lifecycleOwner, (styledMarker) -> updateMarker((zzdl) styledMarker));
    
    sessionManager.zzh().observe(lifecycleOwner, (styledPolyline) -> updatePolylines((zzdh) styledPolyline));
    
    sessionManager.zzf().observe(lifecycleOwner, (styledTerminalMarkers) -> updateTerminalMarkers((zzdb) styledTerminalMarkers));
    
    // On every session change, each polyline listed by the session is redrawn and its kind
    // recorded. Polylines of every unrecorded kind are then removed, so a session listing one
    // route kind leaves only that kind on the map. Markers and groups are rebuilt from scratch
    // only while a map and a session exist; with no session, existing markers stay.
    sessionManager.zza().observe(lifecycleOwner, (sessionData) -> {
      Set<zzdg> updatedPolylines = new HashSet<>();
      Session currentSession = getActiveSession();
      zzip noPolylines = zzip.zzm();
      Iterator<?> polylineIterator =
          (currentSession != null ? currentSession.zzp() : noPolylines).zze_3();
      
      while (polylineIterator.hasNext()) {
        zzdh polyline = (zzdh) polylineIterator.next();
        if (polyline != null) {
          updatePolylines(polyline);
          updatedPolylines.add(polyline.zzc());
        }
      }
      
      for (zzdg kind : zzdg.values()) {
        if (!updatedPolylines.contains(kind)) {
          List<Polyline> polylines = polylinesByType.get(kind);
          if (polylines != null) {
            for (Polyline polyline : polylines) {
              polyline.remove();
            }
            polylines.clear();
          }
        }
      }
      
      currentSession = getActiveSession();
      if (isMapReady() && currentSession != null) {
        // Clear and update markers based on session data
        for (Marker marker : markersByKey.values()) {
          if (marker != null) {
            marker.remove();
          }
        }
        markersByKey.clear();
        
        for (List<Marker> markerList : markerGroupsByKey.values()) {
          for (Marker marker : markerList) {
            if (marker != null) {
              marker.remove();
            }
          }
        }
        // Clearing this map drops the group lists as well; updateTerminalMarkers then creates
        // fresh lists for the keys the session still has.
        markerGroupsByKey.clear();
        
        Iterator<?> markerIterator = currentSession.zzo().zze_3();
        while (markerIterator.hasNext()) {
          updateMarker((zzdl) markerIterator.next());
        }
        Iterator<?> terminalMarkerIterator = currentSession.zzn().zze_3();
        while (terminalMarkerIterator.hasNext()) {
          updateTerminalMarkers((zzdb) terminalMarkerIterator.next());
        }
      }
    });
    setAutoCameraEnabled(true);
  }

  /**
   * Ignores markers whose tag is not marker data set by createMarker, and keys missing from the
   * zzdl.zza.zza() lookup. Otherwise it logs the looked-up value and passes it to the callback
   * wrapped in zzh. It returns false in every case.
   */
  public boolean handleMarkerClick(Marker marker) {
    Object tagData = marker.getTag();
    if (!(tagData instanceof zzdl)) {
      return false;
    }
    zzdl styledMarker = (zzdl) tagData;
    @Nullable
    Integer markerType = (Integer) zzdl.zza.zza().get(styledMarker.zzd());
    if (markerType == null) {
      return false;
    }
    if (eventLogger != null) {
      eventLogger.zzf(currentSessionId(), instanceId, markerType);
    }
    if (markerClickCallback != null) {
      markerClickCallback.onConsumerMarkerClick(new zzh(this, markerType, styledMarker));
    }
    return false;
  }
}
