/*
 * A protocol message with a label string and a value whose meaning is chosen by valueCase.
 * dynamicMethod gives the message runtime its instances, builders and a lazily built parser. The
 * label getters read value only when valueCase matches.
 */
package com.google.android.gms.internal.transportation_consumer;

public final class StopLocation extends GeneratedMessage implements MessageOrBuilder {
    private static final StopLocation DEFAULT_INSTANCE = new StopLocation();
    private String label = "";
    private Object value;
    /**
     * 0 means no value is set, and 2 and 3 select which label getter returns value as a String.
     */
    private int valueCase = 0;
    
    private StopLocation() {
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, Object arg0, Object arg1) {
        // Codes are shifted down by one, so methodToInvoke 4 hits case 3 and yields a new empty
        // instance; unlisted codes such as 2 return null.
        switch (methodToInvoke - 1) {
            case 0:
              return (byte) 1;
            case 2:
              Object[] objects = new Object[] {"", "", ""};
              return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
              return new StopLocation();
            case 4:
              return new WaypointBuilder(null);
            case 5:
              return DEFAULT_INSTANCE;
            case 6:
              {
                // The volatile read skips the lock once a parser is set, and the recheck under the
                // class lock keeps a single LazyParser when threads race.
                MessageParser parser = DEFAULT_PARSER;
                if (parser == null) {
                  synchronized (StopLocation.class) {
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

    public static StopLocation getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static StopLocation defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile MessageParser DEFAULT_PARSER;

    @Deprecated
    public final String getFirstLabel() {
        return valueCase == 3 ? (String) value : "";
    }

    @Deprecated
    public final String getSecondLabel() {
        return valueCase == 2 ? (String) value : "";
    }

    public final int getValueCase() {
        // Translates the stored case number: 2 gives 3, 3 gives 4, 0 gives 1, and any other stored
        // number gives 0.
        switch (valueCase) {
            case 0:
                return 1;
            case 2:
                return 3;
            case 3:
                return 4;
            default:
                return 0;
        }
    }

    static {
        registerDefaultInstance(StopLocation.class, DEFAULT_INSTANCE);
    }
}
