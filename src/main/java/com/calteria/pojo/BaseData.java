/*
 * Base holder for a single message string with a getter and setter.
 */
package com.calteria.pojo;

public class BaseData {
   String message;

   public String getMessage() {
      return this.message;
   }

   public void setMessage(String message) {
      this.message = message;
   }
}
