/*
 * A discovery item that adds a distance string, a servicable flag and a subTag.
 */
package com.calteria.pojo;

import java.io.Serializable;

public class DiscoveryItemStore extends DiscoveryItem implements Serializable {
   public String distanceFromOrigin;
   public boolean servicable;
   public String subTag;

   @Override
   public String toString() {
      // Prints inherited price, eta and bgImageUrl with its own distance and servicable fields,
      // leaving out subTag, then appends the superclass text.
      return "DiscoveryItemStore{price=" + this.price + ", eta='" + this.eta + '\'' + ", distanceFromOrigin='" + this.distanceFromOrigin + '\'' + ", bgImageUrl='" + this.bgImageUrl + '\'' + ", servicable=" + this.servicable + "} " + super.toString();
   }
}
