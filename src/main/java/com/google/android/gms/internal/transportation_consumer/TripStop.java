/*
 * A stop message with geometry, cost, waypoint, stop type, name, id and an item list. Message
 * getters fall back to their type's default instance when unset, so the has-methods report whether
 * a field is present. getStopType maps the stored int to StopType, using UNRECOGNIZED for unknown
 * numbers. dynamicMethod gives the message runtime its instances, TripStopBuilder and a lazily
 * created parser.
 */
package com.google.android.gms.internal.transportation_consumer;

public final class TripStop extends GeneratedMessage implements MessageOrBuilder {
    private static final TripStop DEFAULT_INSTANCE = new TripStop();

    private Duration latLng;
    private Bounds bounds;
    private GeoPoint polyline;
    private Cost cost;
    private Waypoint waypoint;
    /**
     * The raw wire number, read through getStopType.
     */
    private int stopType;
    private String name = "";
    private MessageList items = emptyProtobufList();
    private String id = "";
    
    private TripStop() {
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, Object arg0, Object arg1) {
        // The code minus one picks the case: 5 returns a TripStopBuilder, 6 the default instance
        // and 7 the shared parser, and unlisted codes return null.
        switch (methodToInvoke - 1) {
            case 0:
              return (byte) 1;
            case 2:
              Object[] objects = new Object[] {"", "", "", "", LatLngProto.class, "", "", "", "", ""};
              return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
              return new TripStop();
            case 4:
              return new TripStopBuilder(null);
            case 5:
              return DEFAULT_INSTANCE;
            case 6:
              {
                // A volatile read and then a locked recheck, so concurrent first callers still end
                // up storing one LazyParser.
                MessageParser parser = DEFAULT_PARSER;
                if (parser == null) {
                  synchronized (TripStop.class) {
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

    public static TripStop getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static TripStop defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile MessageParser DEFAULT_PARSER;

    public final StopType getStopType() {
        // StopType.forNumber yields null for numbers it does not know, and that becomes
        // UNRECOGNIZED; this class gives no getter for the raw int.
        StopType tripTypeValue = StopType.forNumber(stopType);
        return tripTypeValue == null ? StopType.UNRECOGNIZED : tripTypeValue;
    }

    public final String getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final boolean hasBounds() {
        return bounds != null;
    }

    public final boolean hasLatLng() {
        return latLng != null;
    }

    public final boolean hasPolyline() {
        return polyline != null;
    }

    public final boolean hasCost() {
        return cost != null;
    }

    public final Duration getLatLng() {
        return latLng == null ? Duration.getDefaultInstance() : latLng;
    }

    public final Bounds getBounds() {
        return bounds == null ? Bounds.getDefaultInstance() : bounds;
    }

    public final GeoPoint getPolyline() {
        return polyline == null ? GeoPoint.getDefaultInstance() : polyline;
    }

    public final Cost getCost() {
        return cost == null ? Cost.getDefaultInstance() : cost;
    }

    /**
     * An unset waypoint reads as Waypoint's default instance, and nothing in this class tells the
     * two apart.
     */
    public final Waypoint getWaypoint() {
        return waypoint == null ? Waypoint.defaultInstance() : waypoint;
    }

    static {
        // Runs after DEFAULT_INSTANCE is assigned, so a non-null instance is registered.
        registerDefaultInstance(TripStop.class, DEFAULT_INSTANCE);
    }
}
