package com.calteria.utils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Events built step by step (category, mpi, mpiType, meta) and sent through AnalyticsEvents.
 */
public final class Analytics2 {

    private Analytics2() {
    }

    public static void log(AnalyticsEvent event) {
        track(event.build());
    }

    public static void track(AnalyticsEvents.EventBuilder event) {
        event.send();
    }

    public static final class AnalyticsEvent {
        private final String eventName;
        private final Map<String, Object> params = new LinkedHashMap<>();

        public AnalyticsEvent(String eventName) {
            this.eventName = eventName;
        }

        public AnalyticsEvent category(String category) {
            params.put("category", category);
            return this;
        }

        public AnalyticsEvent mpi(String mpi) {
            params.put("mpi", mpi);
            return this;
        }

        public AnalyticsEvent mpiType(String mpiType) {
            params.put("mpi_type", mpiType);
            return this;
        }

        /**
         * Every meta entry is added to the event; a null meta adds nothing.
         */
        public AnalyticsEvent withMeta(Map<String, ?> meta) {
            if (meta != null) {
                params.putAll(meta);
            }
            return this;
        }

        /**
         * Null values are left out of the event.
         */
        public AnalyticsEvents.EventBuilder build() {
            return AnalyticsEvents.newEvent(eventName).withParams(params);
        }
    }
}
