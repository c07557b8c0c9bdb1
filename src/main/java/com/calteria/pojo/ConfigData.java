/*
 * Bundles device and app details: phone type, current app version, phone make from device info, an
 * int from and a public simplFingerprint field.
 */
package com.calteria.pojo;

import com.calteria.utils.CalteriaUtils;

public class ConfigData {
   /**
    * Defaults to 0 when never set.
    */
   private int from;
   private String phoneType;
   public String getPhoneType(){return phoneType;}
   public void setPhoneType(String val){phoneType=val;}
   private String currentVersion;
   public String getCurrentVersion(){return currentVersion;}
   public void setCurrentVersion(String val){currentVersion=val;}
   /**
    * Filled from CalteriaUtils.getDeviceInfo() each time a ConfigData is created.
    */
   String phone_make = CalteriaUtils.getDeviceInfo();
   public String getPhone_make(){return phone_make;}
   public void setPhone_make(String val){phone_make=val;}

   public int getFrom() {
      return this.from;
   }

   public void setFrom(int from) {
      this.from = from;
   }
/**
 * Public and without accessors, so it is read and written directly.
 */
public String simplFingerprint;

}
