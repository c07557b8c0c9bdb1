/*
 * A waypoint message holding a LatLngProto, a StopLocation, a count and two strings. Its getters
 * fall back to default instances, and dynamicMethod supplies instances, a WaypointMessageBuilder
 * and a lazily created parser.
 */
package com.google.android.gms.internal.transportation_consumer;

public final class Waypoint extends GeneratedMessage implements MessageOrBuilder {
    private static final Waypoint DEFAULT_INSTANCE = new Waypoint();

    private LatLngProto location;
    private StopLocation stopLocation;
    private int count;
    private String name = "";
    private String description = "";
    
    private Waypoint() {
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, Object arg0, Object arg1) {
        // Codes are reduced by one: 4 gives a new Waypoint, 5 a builder and 6 the shared default
        // instance, and any unlisted code returns null.
        switch (methodToInvoke - 1) {
            case 0:
              return (byte) 1;
            case 2:
              Object[] objects = new Object[] {"", "", "", "", ""};
              return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
              return new Waypoint();
            case 4:
              return new WaypointMessageBuilder(null);
            case 5:
              return DEFAULT_INSTANCE;
            case 6:
              {
                // Checked once without the lock and again inside it, so only one LazyParser is
                // ever stored.
                MessageParser parser = DEFAULT_PARSER;
                if (parser == null) {
                  synchronized (Waypoint.class) {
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

    public static Waypoint getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Waypoint defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile MessageParser DEFAULT_PARSER;

    /**
     * Reads the location field, returning LatLngProto's default instance when it is unset.
     */
    public final LatLngProto getTime() {
        return location == null ? LatLngProto.defaultInstance() : location;
    }

    /**
     * Reads stopLocation; when it is unset this returns StopLocation's default, whose label
     * getters give empty strings because its valueCase is 0.
     */
    public final StopLocation getLocation() {
        return stopLocation == null ? StopLocation.defaultInstance() : stopLocation;
    }

    @Deprecated
    public final String getName() {
        return name;
    }

    static {
        registerDefaultInstance(Waypoint.class, DEFAULT_INSTANCE);
    }
}
