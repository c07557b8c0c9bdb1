/*
 * A discovery item that adds a distance string and a servicable flag.
 */
package com.calteria.pojo;

import java.io.Serializable;

public class DiscoveryItemRecommended extends DiscoveryItem implements Serializable {
   public String distanceFromOrigin;
   public boolean servicable;

   @Override
   public String toString() {
      // Prints price, eta and bgImageUrl inherited from DiscoveryItem along with its own fields,
      // then appends the superclass text.
      return "DiscoveryItemRecommended{price=" + this.price + ", eta='" + this.eta + '\'' + ", distanceFromOrigin='" + this.distanceFromOrigin + '\'' + ", bgImageUrl='" + this.bgImageUrl + '\'' + ", servicable=" + this.servicable + "} " + super.toString();
   }
}
