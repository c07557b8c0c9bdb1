/*
 * Builds a request body as a raw map: setData merges in the keys of a JSON object, overwriting
 * equal keys, and setLocation stores a location model under the key "location".
 */
package com.calteria.pojo;

import com.calteria.utils.GsonProvider;

import java.util.HashMap;

public class DeeplinkDataRequest extends HashMap {
   BaseLocationModel location;

   public BaseLocationModel getLocation() {
      return this.location;
   }

   public void setData(String json) {
      this.putAll(GsonProvider.getGson().fromJson(json, HashMap.class));
   }

   public void setLocation(BaseLocationModel model) {
      // Round-trips the model through JSON so it is stored as a nested map, replacing any
      // "location" key that setData put in.
      this.put("location", GsonProvider.getGson().fromJson(GsonProvider.getGson().toJson(model), HashMap.class));
   }
}
