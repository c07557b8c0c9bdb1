/*
 * Wraps banner display state: the Android banner data, visibility, an optional force-show flag and
 * a last-update time held as a Long.
 */
package com.calteria.pojo;

public class BannerInfo {
   AndroidBannerInfo android;
   /**
    * Boxed, so null stands for a value that was never set, apart from true and false.
    */
   Boolean forceShow;
   boolean isVisible;
   Long lastUpdatedOn;

   public AndroidBannerInfo getAndroid() {
      return this.android;
   }

   public Boolean getForceShow() {
      return this.forceShow;
   }

   public Long getLastUpdatedOn() {
      return this.lastUpdatedOn;
   }

   public boolean isVisible() {
      return this.isVisible;
   }

   public void setAndroid(AndroidBannerInfo android) {
      this.android = android;
   }

   public void setForceShow(Boolean forceShow) {
      this.forceShow = forceShow;
   }

   public void setIsVisible(boolean isVisible) {
      this.isVisible = isVisible;
   }

   public void setLastUpdatedOn(Long lastUpdatedOn) {
      this.lastUpdatedOn = lastUpdatedOn;
   }
}
