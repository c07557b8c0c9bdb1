/*
 * Request that adds an optional location taken from an Addresses value.
 */
package com.calteria.pojo;

public class DiscoveryFetchInitDataReq extends BaseDiscoveryRequest {
   Location location;

   public DiscoveryFetchInitDataReq() {
   }

   public DiscoveryFetchInitDataReq(Addresses addresses) {
      if (addresses != null) {
         android.location.Location locationObject = addresses.getLocationObject();
         if (locationObject != null) {
            // Appending an empty string turns each double into its decimal text, so 12.5 becomes
            // "12.5"; with null addresses or no location object, location stays null.
            this.location = new Location(locationObject.getLatitude() + "", locationObject.getLongitude() + "");
         }
      }

   }

   public Location getLocation() {
      return this.location;
   }

   public void setLocation(Location location) {
      this.location = location;
   }
}
