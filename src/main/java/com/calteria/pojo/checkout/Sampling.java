/*
 * Read-only sampling settings. There are no setters and no constructor arguments, so every field
 * except deliveryFee stays null unless a deserializer assigns it.
 */
package com.calteria.pojo.checkout;

import com.calteria.pojo.TaskListItem;

import java.util.ArrayList;

public final class Sampling {

   /**
    * Final and set to a boxed 0 at construction, so any instance built by the constructor returns
    * 0 here. That includes the one KotshiSamplingJsonAdapter returns.
    */
   private final Integer deliveryFee = Integer.valueOf(0);
   private String tag;
   private String samplingImageUrl;
   private String samplingImageOrderFormUrl;
   private String samplingBgColor;
   private Integer defaultItemQty;
   private String defaultItemName;
   private ArrayList<TaskListItem> itemList;


   public final Integer getDeliveryFee() {
     return this.deliveryFee;
   }

   public final String getTag() {
     return this.tag;
   }

   public final String getSamplingImageUrl() {
     return this.samplingImageUrl;
   }

   public final String getSamplingImageOrderFormUrl() {
     return this.samplingImageOrderFormUrl;
   }

   public final String getSamplingBgColor() {
     return this.samplingBgColor;
   }

   public final Integer getDefaultItemQty() {
     return this.defaultItemQty;
   }

   public final String getDefaultItemName() {
     return this.defaultItemName;
   }

   /**
    * Returns the field itself, so a caller that changes the list changes this object.
    */
   public final ArrayList<TaskListItem> getItemList() {
     return this.itemList;
   }
}
