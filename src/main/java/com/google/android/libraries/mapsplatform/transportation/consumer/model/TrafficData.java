/*
 * Describes traffic along a path as a list of speed intervals, each pairing start and end indexes
 * with a SpeedType code. Both classes are abstract, and their builders return their impl types'
 * results without checks. Each defines a final toString that renders intervals as bracketed fields
 * joined by commas.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer.model;

import androidx.annotation.NonNull;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.google.android.gms.maps.model.LatLng;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * Representation of traffic conditions on a {@link Route}.
 */
public abstract class TrafficData {

    /**
     * Representation of traffic conditions on a section of route.
     */
    public abstract static class SpeedReadingInterval {
        /**
         * No order between start and end, and no bound on either, is checked anywhere here.
         */
        public abstract int getStartIndex();

        public abstract int getEndIndex();

        /**
         * Annotation to show possible values for the speed type.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface SpeedType {
            /**
             * No speed reading is available.
             */
            int NO_DATA = 0;
            /**
             * Normal traffic speed.
             */
            int NORMAL = 1;
            /**
             * Slow traffic speed.
             */
            int SLOW = 2;
            /**
             * Traffic jam.
             */
            int TRAFFIC_JAM = 3;
        }

        /**
         * SOURCE retention leaves the annotation out of the compiled class, so any int can be
         * stored and read back. getSpeedTypes lists the four defined codes for callers to check
         * against.
         */
        @SpeedType
        public abstract int getSpeedType();

        // All valid speed types.
        private static final ImmutableSet<Integer> speedTypes = ImmutableSet.of(
                SpeedType.NO_DATA, SpeedType.NORMAL, SpeedType.SLOW, SpeedType.TRAFFIC_JAM);

        /**
         * Returns the same shared set on every call. Keep it, the SpeedType constants and the
         * toString switch in step when a type is added.
         */
        public static ImmutableSet<Integer> getSpeedTypes() {
            return speedTypes;
        }

        public abstract static class Builder {
            @NonNull
            abstract public Builder setStartIndex(int startIndex);

            @NonNull
            abstract public Builder setEndIndex(int endIndex);

            /**
             * Accepts any int despite the annotation, and an unknown code shows as a plain number
             * in toString.
             */
            @NonNull
            abstract public Builder setSpeedType(@SpeedType int speedType);

            public abstract SpeedReadingInterval buildInterval();

            @NonNull
            public SpeedReadingInterval build() {
                SpeedReadingInterval speedReadingInterval = buildInterval();

                return speedReadingInterval;
            }
        }

        @NonNull
        public static Builder builder() {
            // Nothing is preset here, unlike TerminalLocation.builder.
            return new SpeedReadingIntervalBuilderImpl();
        }

        @Override
        @NonNull
        public final String toString() {
            String string;
            // For example, type 2, start 0 and end 5 give "[speedtype:SLOW start:0 end:5]". An
            // undefined type 7 falls to default and prints "7".
            switch (this.getSpeedType()) {
                case 0:
                    string = "NO_DATA";
                    break;
                case 1:
                    string = "NORMAL";
                    break;
                case 2:
                    string = "SLOW";
                    break;
                case 3:
                    string = "TRAFFIC_JAM";
                    break;
                default:
                    string = Integer.toString(this.getSpeedType());
            }
            return "[speedtype:" + string + " start:" + this.getStartIndex() + " end:" + this.getEndIndex() + "]";
        }

        @NonNull
        public abstract SpeedReadingInterval.Builder toBuilder();
    }

    @NonNull
    public abstract List<SpeedReadingInterval> getSpeedReadingIntervals();

    @NonNull
    public abstract List<LatLng> getPath();

    public abstract static class Builder {

        @NonNull
        abstract public Builder setSpeedReadingIntervals(@NonNull List<SpeedReadingInterval> speedReadingIntervals);

        @NonNull
        abstract public Builder setPath(@NonNull List<LatLng> waypoints);

        public abstract TrafficData buildTrafficData();

        @NonNull
        public TrafficData build() {
            TrafficData trafficInfo = buildTrafficData();

            return trafficInfo;
        }
    }

    @NonNull
    public static Builder builder() {
        return new TrafficDataBuilderImpl();
    }

    @Override
    @NonNull
    public final String toString() {
        // copyOf takes one snapshot, so size and get agree throughout the loop. Guava's copyOf
        // throws NullPointerException on a null element.
        ImmutableList<SpeedReadingInterval> speedReadingIntervals = ImmutableList.copyOf(this.getSpeedReadingIntervals());
        StringBuilder stringBuilder = new StringBuilder();
        int i = 0;
        while (i < speedReadingIntervals.size()) {
            stringBuilder.append((Object) speedReadingIntervals.get(i));
            // The comma goes only between entries: two intervals give "[a],[b]" with no outer
            // brackets, and an empty list gives an empty string.
            if (i < speedReadingIntervals.size() - 1) {
                stringBuilder.append(",");
            }
            ++i;
        }
        return stringBuilder.toString();
    }

    @NonNull
    public abstract Builder toBuilder();


    public TrafficData() {
    }
}
