/*
 * Holds the Android part of a banner: a type, its URLs, a single action, an optional list of
 * actions, free-form meta and a promotion flag.
 */
package com.calteria.pojo;

import java.util.ArrayList;

public class AndroidBannerInfo {
   private BannerAction actions;
   /**
    * Starts null, not empty, so callers must check it before iterating.
    */
   private ArrayList<BannerAction> bannerActions = null;
   private boolean isPromotion = false;
   private Object meta;
   private String type;
   private AndroidBannerUrls urls;

   public BannerAction getActions() {
      return this.actions;
   }

   public ArrayList<BannerAction> getBannerActions() {
      return this.bannerActions;
   }

   public Object getMeta() {
      return this.meta;
   }

   /**
    * Reads the same field as isPromotion; both names return the promotion flag.
    */
   public boolean getPromotion() {
      return this.isPromotion;
   }

   public String getType() {
      return this.type;
   }

   public AndroidBannerUrls getUrls() {
      return this.urls;
   }

   public boolean isPromotion() {
      return this.isPromotion;
   }

   public void setActions(BannerAction actions) {
      this.actions = actions;
   }

   public void setBannerActions(ArrayList<BannerAction> bannerActions) {
      this.bannerActions = bannerActions;
   }

   public void setMeta(Object meta) {
      this.meta = meta;
   }

   /**
    * Unboxes the argument, so passing null throws a NullPointerException instead of clearing the
    * flag.
    */
   public void setPromotion(Boolean promotion) {
      this.isPromotion = promotion;
   }

   public void setPromotion(boolean isPromotion) {
      this.isPromotion = isPromotion;
   }

   public void setType(String type) {
      this.type = type;
   }

   public void setUrls(AndroidBannerUrls urls) {
      this.urls = urls;
   }
}
