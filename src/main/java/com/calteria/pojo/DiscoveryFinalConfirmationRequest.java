/*
 * Collects what a final confirmation request sends: task id, user id and tag, pickup and drop
 * details, an optional meta, an estimated price, the requested items, a time intent and a promo
 * flag.
 */
package com.calteria.pojo;

import com.calteria.pojo.createtask.DiscoveryPNDDetail;
import com.calteria.pojo.createtask.DiscoveryPNDDetailP;
import com.calteria.pojo.sku.requests.SkuProductRequestItem;

import java.util.List;

public class DiscoveryFinalConfirmationRequest {
   private DiscoveryPNDDetail dropDetails;
   private DiscoveryPNDDetailP pickupDetails;
   private String tag;
   private String taskId;
   private String userId;
   /**
    * Boxed, so it stays null unless assigned.
    */
   public Integer estimatedPrice;
   public List<SkuProductRequestItem> itemList;
   public String timeIntent;
   /**
    * Starts as true and stays true unless a caller sets it otherwise.
    */
   public Boolean requireDefaultPromoActions=true;

   public String getTaskId() {
      return this.taskId;
   }

   public void setTaskId(String taskId) {
      this.taskId = taskId;
   }

   public DiscoveryPNDDetailP getPickupDetails() {
      return this.pickupDetails;
   }

   public void setPickupDetails(DiscoveryPNDDetailP pickupDetails) {
      this.pickupDetails = pickupDetails;
   }

   public String getUserId() {
      return this.userId;
   }

   public void setUserId(String userId) {
      this.userId = userId;
   }

   public DiscoveryPNDDetail getDropDetails() {
      return this.dropDetails;
   }

   public void setDropDetails(DiscoveryPNDDetail dropDetails) {
      this.dropDetails = dropDetails;
   }

   public Meta getMeta() {
      return this.meta;
   }

   public void setMeta(Meta meta) {
      this.meta = meta;
   }

   public String getTag() {
      return this.tag;
   }

   public void setTag(String tag) {
      this.tag = tag;
   }
   /**
    * Declared after the accessors and starts null, so getMeta returns null until setMeta is
    * called.
    */
   private Meta meta = null;

}
