/*
 * A trip message exposing locations, time windows, waypoints, stop lists, status and type.
 * Message-typed getters never return null, because an unset field yields that type's shared
 * default instance, so the matching has-method is how a caller tells an absent field from a
 * default one. Enum getters convert the stored integers through forNumber. dynamicMethod hands the
 * message runtime its instances, TripBuilder and a lazily created parser.
 */
package com.google.android.gms.internal.transportation_consumer;

import java.util.List;

public final class Trip2 extends GeneratedMessage implements MessageOrBuilder {
    /**
     * This is assigned before the static block at the end of the class runs, so the registration
     * there sees a non-null instance.
     */
    private static final Trip2 DEFAULT_INSTANCE = new Trip2();

    private GeoPoint currentLocation;
    private GeoPoint dropoffPoint;
    private TimeWindow pickupWindow;
    private TimeWindow dropoffWindow;
    private Waypoint startpoint;
    private Waypoint endpoint;
    private GeoPoint intermediatePoint;
    private Cost cost;
    private GeoPoint routeLeg;
    private GeoPoint trafficInfo;
    private GeoPoint estimatedArrival;
    private GeoPoint pickupPoint;
    private GeoPoint vehicleLocation;
    private int remainingStops;
    private Bounds bounds;
    private TripStop tripInfo;
    private Schedule schedule;
    private Duration polyline;
    private int progress;
    /**
     * Raw wire numbers are kept as ints so that values with no matching enum constant survive; see
     * getTripStatus and getTripStatusValue.
     */
    private int tripStatusValue;
    private int tripTypeValue;
    /**
     * Strings start as the empty string, so getTripId, getVehicleId and getTripName return ""
     * rather than null when unset.
     */
    private String tripId = "";
    private String vehicleId = "";
    /**
     * Lists start as the shared empty protobuf list rather than null, so a list that was never
     * filled reads as empty.
     */
    private MessageList stops = emptyProtobufList();
    private MessageList pendingStops = emptyProtobufList();
    private MessageList routeWaypoints = emptyProtobufList();
    private MessageList legs = emptyProtobufList();
    private MessageList intermediateStops = emptyProtobufList();
    private MessageList passengers = emptyProtobufList();
    private boolean premium;
    private String tripName = "";
    private TimeWindow altWindow;
    private int flags;
    
    /**
     * Private constructor: outside this class, instances come through dynamicMethod or the default
     * instance.
     */
    private Trip2() {
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, Object arg0, Object arg1) {
        // methodToInvoke is reduced by one before the switch: 1 returns the byte 1, 3 builds
        // message info, 4 a new Trip2, 5 a TripBuilder, 6 the default instance and 7 the shared
        // parser, and any other code returns null.
        switch (methodToInvoke - 1) {
            case 0:
              return (byte) 1;
            case 2:
              // The class entries in this array (LatLngProto, Waypoint, TripStop, TimeWindow) go
              // with the string entries to newMessageInfo, together with DEFAULT_INSTANCE.
              Object[] objects = new Object[] {"", "", "", "", "", "", "", "", "", LatLngProto.class, "", "",
                  "", "", "", Waypoint.class, "", "", TripStop.class, "", "", "", TripStop.class,
                  "", "", "", "", "", "", "", "", "", "", "", "", "",
                  TimeWindow.class, "", TimeWindow.class};
              return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
              return new Trip2();
            case 4:
              return new TripBuilder(null);
            case 5:
              return DEFAULT_INSTANCE;
            case 6:
              {
                // The volatile field is read once outside the lock and rechecked inside it, so at
                // most one LazyParser is ever stored.
                MessageParser parser = DEFAULT_PARSER;
                if (parser == null) {
                  synchronized (Trip2.class) {
                    parser = DEFAULT_PARSER;
                    if (parser == null) {
                      parser = new LazyParser(DEFAULT_INSTANCE);
                      DEFAULT_PARSER = parser;
                    }
                  }
                }
                return parser;
              }
        }
        return null;
    }

    public static Trip2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Trip2 defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile MessageParser DEFAULT_PARSER;

    /**
     * Returns GeoPoint's default instance when unset; pair it with hasCurrentLocation to tell an
     * unset field from a default value.
     */
    public final GeoPoint getCurrentLocation() {
        return currentLocation == null ? GeoPoint.getDefaultInstance() : currentLocation;
    }

    public final GeoPoint getDropoffPoint() {
        return dropoffPoint == null ? GeoPoint.getDefaultInstance() : dropoffPoint;
    }

    public final GeoPoint getIntermediatePoint() {
        return intermediatePoint == null ? GeoPoint.getDefaultInstance() : intermediatePoint;
    }

    public final GeoPoint getEstimatedArrival() {
        return estimatedArrival == null ? GeoPoint.getDefaultInstance() : estimatedArrival;
    }

    public final GeoPoint getPickupPoint() {
        return pickupPoint == null ? GeoPoint.getDefaultInstance() : pickupPoint;
    }

    public final GeoPoint getVehicleLocation() {
        return vehicleLocation == null ? GeoPoint.getDefaultInstance() : vehicleLocation;
    }

    public final GeoPoint getRouteLeg() {
        return routeLeg == null ? GeoPoint.getDefaultInstance() : routeLeg;
    }

    public final GeoPoint getTrafficInfo() {
        return trafficInfo == null ? GeoPoint.getDefaultInstance() : trafficInfo;
    }

    public final Cost getCost() {
        return cost == null ? Cost.getDefaultInstance() : cost;
    }

    public final TimeWindow getPickupWindow() {
        return pickupWindow == null ? TimeWindow.getDefaultInstance() : pickupWindow;
    }

    public final TimeWindow getDropoffWindow() {
        return dropoffWindow == null ? TimeWindow.getDefaultInstance() : dropoffWindow;
    }

    /**
     * Falls back to Waypoint.defaultInstance, the same object that getDefaultInstance returns.
     */
    public final Waypoint getEndpoint() {
        return endpoint == null ? Waypoint.defaultInstance() : endpoint;
    }

    public final Waypoint getStartpoint() {
        return startpoint == null ? Waypoint.defaultInstance() : startpoint;
    }

    public final TripStatus getTripStatus() {
        // forNumber returns null for numbers with no constant, and that becomes UNRECOGNIZED; a
        // stored 9 gives UNRECOGNIZED here while getTripStatusValue still returns 9.
        TripStatus tripStatus = TripStatus.forNumber(tripStatusValue);
        return tripStatus == null ? TripStatus.UNRECOGNIZED : tripStatus;
    }

    public final TripType getTripType() {
        // Same fallback as getTripStatus: a stored 3 has no TripType constant, so this returns
        // UNRECOGNIZED.
        TripType tripType = TripType.forNumber(tripTypeValue);
        return tripType == null ? TripType.UNRECOGNIZED : tripType;
    }

    public final TripStop getTripInfo() {
        return tripInfo == null ? TripStop.getDefaultInstance() : tripInfo;
    }

    public final Schedule getSchedule() {
        return schedule == null ? Schedule.getDefaultInstance() : schedule;
    }

    public final String getTripName() {
        return tripName;
    }

    public final int getRemainingStops() {
        return remainingStops;
    }

    public final String getTripId() {
        return tripId;
    }

    public final String getVehicleId() {
        return vehicleId;
    }

    /**
     * Returns the backing MessageList itself, typed as a raw List.
     */
    public final List getStops() {
        return stops;
    }

    public final List getLegs() {
        return legs;
    }

    public final List getIntermediateStops() {
        return intermediateStops;
    }

    public final boolean isPremium() {
        return premium;
    }

    public final boolean hasTripInfo() {
        return tripInfo != null;
    }

    public final boolean hasCurrentLocation() {
        return currentLocation != null;
    }

    public final boolean hasDropoffPoint() {
        return dropoffPoint != null;
    }

    public final boolean hasEndpoint() {
        return endpoint != null;
    }

    public final boolean hasIntermediatePoint() {
        return intermediatePoint != null;
    }

    public final boolean hasEstimatedArrival() {
        return estimatedArrival != null;
    }

    public final boolean hasPickupPoint() {
        return pickupPoint != null;
    }

    public final boolean hasSchedule() {
        return schedule != null;
    }

    public final boolean hasStartpoint() {
        return startpoint != null;
    }

    public final boolean hasVehicleLocation() {
        return vehicleLocation != null;
    }

    public final boolean hasBounds() {
        return bounds != null;
    }

    public final boolean hasPolyline() {
        return polyline != null;
    }

    public final boolean hasRouteLeg() {
        return routeLeg != null;
    }

    public final boolean hasTrafficInfo() {
        return trafficInfo != null;
    }

    public final int getProgress() {
        return progress;
    }

    public final int getTripStatusValue() {
        return tripStatusValue;
    }

    public final int getTripTypeValue() {
        return tripTypeValue;
    }

    /**
     * Falls back to Duration's default instance; hasPolyline tells an unset field from a default
     * one.
     */
    public final Duration getPolyline() {
        return polyline == null ? Duration.getDefaultInstance() : polyline;
    }

    public final Bounds getBounds() {
        return bounds == null ? Bounds.getDefaultInstance() : bounds;
    }

    static {
        // Registers the prebuilt default instance with the GeneratedMessage runtime when the class
        // initializes.
        registerDefaultInstance(Trip2.class, DEFAULT_INSTANCE);
    }
}
