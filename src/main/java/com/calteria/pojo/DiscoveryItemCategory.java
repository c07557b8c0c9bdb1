/*
 * A discovery item that groups other items under a category, with a background color, locations, a
 * time-to-live and a lastFastApiCalledTimestamp value.
 */
package com.calteria.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class DiscoveryItemCategory extends DiscoveryItem implements Serializable {
   public String bgColor;
   /**
    * Gson maps the JSON key "categoryType" onto this field.
    */
   @SerializedName("categoryType")
   public String categoryName;
   /**
    * Starts as an empty list, so a new instance can be added to without a null check.
    */
   public ArrayList<DiscoveryItem> items = new ArrayList();
   public Long lastFastApiCalledTimestamp;
   public ArrayList<HashMap> locations;
   public Long ttl;

   public Long getLastFastApiCalledTimestamp() {
      return this.lastFastApiCalledTimestamp;
   }

   public String getCategoryName() {
      return this.categoryName;
   }

   public Long getTtl() {
      return this.ttl;
   }

   public void setCategoryName(String categoryName) {
      this.categoryName = categoryName;
   }

   public void setLastFastApiCalledTimestamp(Long lastFastApiCalledTimestamp) {
      this.lastFastApiCalledTimestamp = lastFastApiCalledTimestamp;
   }

   public void setTtl(Long ttl) {
      this.ttl = ttl;
   }
}
