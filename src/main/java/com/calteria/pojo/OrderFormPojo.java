/*
 * Copies an android Location's latitude and longitude into two doubles, keeping only the
 * coordinates of the fix.
 */
package com.calteria.pojo;

import android.location.Location;

public class OrderFormPojo {

    public static class Instruction {

        /**
         * The coordinates of a location fix, as sent to the server.
         */
        public static class LocationData {
            private double lat, lng;

            /**
             * Reads the fix once here; later changes to it are not seen, and a null location
             * throws NullPointerException.
             */
            public LocationData(Location location) {
                this.lat = location.getLatitude();
                this.lng = location.getLongitude();
            }

            public double getLat() {
                return lat;
            }

            public double getLng() {
                return lng;
            }
        }
    }
}
