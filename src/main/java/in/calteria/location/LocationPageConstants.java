/*
 * Namespace singleton for location page constants. Its nested LDDConstants holds two string keys,
 * cart_dzid and gps_status.
 */
package in.calteria.location;

import org.jetbrains.annotations.NotNull;

public final class LocationPageConstants {
   @NotNull
   public static final LocationPageConstants INSTANCE = new LocationPageConstants();

   private LocationPageConstants() {
   }

   /**
    * Nested singleton grouping string keys; the private constructor leaves INSTANCE as its only
    * object.
    */
   public static final class LDDConstants {
      @NotNull
      public static final LocationPageConstants.LDDConstants INSTANCE = new LocationPageConstants.LDDConstants();
      @NotNull
      public static final String CART_DZID = "cart_dzid";
      @NotNull
      public static final String GPS_STATUS = "gps_status";

      private LDDConstants() {
      }
   }
}
