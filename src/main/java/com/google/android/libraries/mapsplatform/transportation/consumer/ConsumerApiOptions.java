/*
 * Holds the provider id and Fleet Engine address a consumer session needs. Instances come from
 * builder(), which presets the address to fleetengine.googleapis.com:443, so only the provider id
 * must be set. build asks the subclass's createOptions for the value, then passes a non-empty
 * condition on each string to zzhi.zzf together with its message.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.transportation_consumer.zzhi;

public abstract class ConsumerApiOptions {
   @NonNull
   public static Builder builder() {
      DefaultConsumerApiOptionsBuilder builder = new DefaultConsumerApiOptionsBuilder();
      builder.setFleetEngineAddress("fleetengine.googleapis.com:443");
      return builder;
   }

   @NonNull
   public abstract String getProviderId();

   @NonNull
   public abstract String getFleetEngineAddress();

   @NonNull
   public abstract Builder toBuilder();

   public abstract static class Builder {
      @NonNull
      public abstract Builder setProviderId(@NonNull String providerId);

      @NonNull
      public abstract Builder setFleetEngineAddress(@NonNull String fleetEngineAddress);

      @NonNull
      public ConsumerApiOptions build() {
         // createOptions throws IllegalStateException if either value was never set, before the
         // emptiness checks run.
         ConsumerApiOptions options = this.createOptions();
         zzhi.zzf(!options.getFleetEngineAddress().isEmpty(), "FleetEngine address cannot be empty.");
         zzhi.zzf(!options.getProviderId().isEmpty(), "Provider id cannot be empty.");
         return options;
      }

      public abstract ConsumerApiOptions createOptions();
   }
}
