/*
 * Marks a section by an int type set at construction; the field is public, so it can still be
 * reassigned.
 */
package com.calteria.pojo;

public class DiscoverySectionItem {
   public int type;

   public DiscoverySectionItem(int type) {
      this.type = type;
   }
}
