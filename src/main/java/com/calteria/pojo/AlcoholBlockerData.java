/*
 * Carries what a blocker screen needs: a screen type string, a Meta object and a nested ScreenText
 * with captions, consent wording, action labels and an image URL. Both the outer class and
 * ScreenText implement Serializable, so the whole object can go through Java serialization, which
 * also needs Meta to be serializable. Each field is reached through a plain getter and setter, and
 * none is checked or given a default.
 */
package com.calteria.pojo;

import java.io.Serializable;

public class AlcoholBlockerData implements Serializable {
   private Meta meta;
   private AlcoholBlockerData.ScreenText screenText;
   private String screenType;

   public final Meta getMeta() {
      return this.meta;
   }

   public final AlcoholBlockerData.ScreenText getScreenText() {
      return this.screenText;
   }

   public String getScreenType() {
      return this.screenType;
   }

   public final void setMeta(Meta meta) {
      this.meta = meta;
   }

   public final void setScreenText(AlcoholBlockerData.ScreenText screenText) {
      this.screenText = screenText;
   }

   public void setScreenType(String screenType) {
      this.screenType = screenType;
   }

   /**
    * Stores the three values as given; any of them may be null.
    */
   public AlcoholBlockerData(AlcoholBlockerData.ScreenText screenText, Meta meta, String screenType) {
      this.screenText = screenText;
      this.meta = meta;
      this.screenType = screenType;
   }

   public AlcoholBlockerData() {
      // Delegates with typed nulls, so a bare instance has every field null until setters or a
      // deserializer fill it.
      this((AlcoholBlockerData.ScreenText)null, (Meta)null, (String)null);
   }

   /**
    * Static, so it can be created and serialized without an enclosing AlcoholBlockerData instance.
    */
   public static final class ScreenText implements Serializable {
      private String actionText1;
      private String actiontext2;
      private String ageCaption;
      private String ageLimitString;
      private String consentText;
      private String consentTitle;
      private String imgUrl;

      public final String getActionText1() {
         return this.actionText1;
      }

      public final String getActiontext2() {
         return this.actiontext2;
      }

      public final String getAgeCaption() {
         return this.ageCaption;
      }

      public final String getAgeLimitString() {
         return this.ageLimitString;
      }

      public final String getConsentText() {
         return this.consentText;
      }

      public final String getConsentTitle() {
         return this.consentTitle;
      }

      public final String getImgUrl() {
         return this.imgUrl;
      }

      public final void setActionText1(String actionText1) {
         this.actionText1 = actionText1;
      }

      public final void setActiontext2(String actiontext2) {
         this.actiontext2 = actiontext2;
      }

      public final void setAgeCaption(String ageCaption) {
         this.ageCaption = ageCaption;
      }

      public final void setAgeLimitString(String ageLimitString) {
         this.ageLimitString = ageLimitString;
      }

      public final void setConsentText(String consentText) {
         this.consentText = consentText;
      }

      public final void setConsentTitle(String consentTitle) {
         this.consentTitle = consentTitle;
      }

      public final void setImgUrl(String imgUrl) {
         this.imgUrl = imgUrl;
      }
   }
}
