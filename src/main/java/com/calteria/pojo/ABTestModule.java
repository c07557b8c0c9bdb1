/*
 * Holds A/B test settings: experiment ids, a version code and two flags, where newFlow starts
 * false and showSku starts true until a setter or deserializer changes them.
 */
package com.calteria.pojo;

public class ABTestModule {
   private String[] experimentIds;
   private boolean newFlow = false;
   private boolean showSku = true;
   private String versionCode;

   public String[] getExperimentIds() {
      return this.experimentIds;
   }

   public String getVersionCode() {
      return this.versionCode;
   }

   public boolean isNewFlow() {
      return this.newFlow;
   }

   public boolean isShowSku() {
      return this.showSku;
   }

   /**
    * Keeps the given array itself, so later changes to it show through getExperimentIds.
    */
   public void setExperimentIds(String[] experimentIds) {
      this.experimentIds = experimentIds;
   }

   public void setNewFlow(boolean newFlow) {
      this.newFlow = newFlow;
   }

   public void setShowSku(boolean showSku) {
      this.showSku = showSku;
   }

   public void setVersionCode(String versionCode) {
      this.versionCode = versionCode;
   }
}
