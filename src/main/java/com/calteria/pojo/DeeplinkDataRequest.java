package com.calteria.pojo;

import com.calteria.utils.JsonSerializer;

import java.util.HashMap;

public class DeeplinkDataRequest extends HashMap {
   BaseLocationModel location;

   public BaseLocationModel getLocation() {
      return this.location;
   }

   /**
    * Parses the JSON into a map and merges it in; existing keys with the same name are
    * overwritten.
    */
   public void setData(String json) {
      this.putAll(JsonSerializer.getGson().fromJson(json, HashMap.class));
   }

   public void setLocation(BaseLocationModel model) {
      // Turns the model into a plain map through Gson and stores it under the "location" key.
      this.put("location", JsonSerializer.getGson().fromJson(JsonSerializer.getGson().toJson(model), HashMap.class));
   }
}
