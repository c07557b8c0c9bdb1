/*
 * Mutable builder behind ConsumerApiOptions.builder that collects the provider id and Fleet Engine
 * address, rejecting null in each setter, and turns them into a ConsumerApiOptionsImpl. It can
 * also start as a copy of existing options.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer;

final class DefaultConsumerApiOptionsBuilder extends ConsumerApiOptions.Builder {
   private String providerId;
   private String fleetEngineAddress;

   @Override
   public ConsumerApiOptions createOptions() {
      if (this.providerId != null && this.fleetEngineAddress != null) {
         return new ConsumerApiOptionsImpl(this.providerId, this.fleetEngineAddress, (BuilderSeed)null);
      } else {
         // Names each unset property; with both unset the message is "Missing required properties:
         // providerId fleetEngineAddress".
         StringBuilder missing = new StringBuilder();
         if (this.providerId == null) {
            missing.append(" providerId");
         }

         if (this.fleetEngineAddress == null) {
            missing.append(" fleetEngineAddress");
         }

         throw new IllegalStateException("Missing required properties:" + missing);
      }
   }

   @Override
   public ConsumerApiOptions.Builder setProviderId(String providerId) {
      if (providerId == null) {
         throw new NullPointerException("Null providerId");
      } else {
         this.providerId = providerId;
         return this;
      }
   }

   @Override
   public ConsumerApiOptions.Builder setFleetEngineAddress(String fleetEngineAddress) {
      if (fleetEngineAddress == null) {
         throw new NullPointerException("Null fleetEngineAddress");
      } else {
         this.fleetEngineAddress = fleetEngineAddress;
         return this;
      }
   }

   /**
    * Copies both values from the source options, so build succeeds without calling either setter
    * as long as the source values are non-empty.
    */
   public DefaultConsumerApiOptionsBuilder(ConsumerApiOptions source, BuilderSeed seed) {
      this.providerId = source.getProviderId();
      this.fleetEngineAddress = source.getFleetEngineAddress();
   }

   public DefaultConsumerApiOptionsBuilder() {
   }
}
