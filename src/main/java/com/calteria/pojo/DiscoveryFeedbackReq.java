/*
 * Wraps feedback on discovery items in a single feedback object holding the items, a text, a meta
 * map, a comment, a fresh random UUID and the lat/lng taken from an Addresses value.
 */
package com.calteria.pojo;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class DiscoveryFeedbackReq {
   public DiscoveryFeedbackReq.FeedBackDiscovery feedback;

   public DiscoveryFeedbackReq() {
   }

   public DiscoveryFeedbackReq(List<DiscoveryItem> items, String text, HashMap meta, String comment, Addresses addresses) {
      this.feedback = new DiscoveryFeedbackReq.FeedBackDiscovery(items, text, meta, comment, addresses);
   }

   public static class FeedBackDiscovery {
      public boolean greatJob;
      public DiscoveryFeedbackReq.LocationWrapper location;
      public HashMap meta;
      public String text;
      public List<DiscoveryItem> items;
      public String uuid;
      public String comment;

      public FeedBackDiscovery() {
      }

      public FeedBackDiscovery(List<DiscoveryItem> items, String text, HashMap meta, String comment, Addresses addresses) {
         this.items = items;
         this.text = text;
         this.meta = meta;
         this.comment = comment;
         // A new random id is made on each construction, so two requests built from the same input
         // still differ.
         this.uuid = UUID.randomUUID().toString();
         // addresses is dereferenced here, so it must not be null; lat and lng are kept as
         // strings.
         this.location = new DiscoveryFeedbackReq.LocationWrapper(addresses.getLat(), addresses.getLng());
      }
   }

   static class LocationWrapper {
      String lat;
      String lng;

      public LocationWrapper() {
      }

      public LocationWrapper(String lat, String lng) {
         this.lat = lat;
         this.lng = lng;
      }
   }
}
