/*
 * Pairs an action string with the CreateTaskData it applies to, each with a plain getter and
 * setter.
 */
package com.calteria.pojo;

public class DeeplinkDataData {
   private String action;
   private CreateTaskData data;

   public String getAction() {
      return this.action;
   }

   public CreateTaskData getData() {
      return this.data;
   }

   public void setAction(String action) {
      this.action = action;
   }

   public void setData(CreateTaskData data) {
      this.data = data;
   }
}
