/*
 * Carries a payment mode choice: a mid, a message key, the preferred mode string and a remember
 * flag.
 */
package com.calteria.pojo;

public class ConfirmPaymentModeSelection {
   String mid;
   String messageKey;

   public String getMid() {
      return this.mid;
   }

   public String getMessageKey() {
      return this.messageKey;
   }

   public String getPreferredMode() {
      return this.preferredMode;
   }

   String preferredMode;


   public boolean isRemember() {
      return this.remember;
   }

   /**
    * Primitive, so it reads false until setRemember is called.
    */
   boolean remember;

   public void setMessageKey(String messageKey) {
      this.messageKey = messageKey;
   }

   public void setMid(String mid) {
      this.mid = mid;
   }

   public void setPreferredMode(String preferredMode) {
      this.preferredMode = preferredMode;
   }

   public void setRemember(boolean remember) {
      this.remember = remember;
   }
}
