package com.google.android.libraries.mapsplatform.transportation.consumer.internal.managers;

import com.google.android.gms.internal.transportation_consumer.zzi;

// Binds a trip id to the factory that creates the trip calls for it.
public final class zza {
   public final zzb zza;
   public final String zzb;

   public zza(zzb modelFactory, String tripId) {
       this.zza = modelFactory;
       this.zzb = tripId;
   }

   /**
    * Asks the factory for a new object on every call. Nothing is cached.
    */
   public final zzi zza() {
       return zza.zza(zzb);
   }
}
