/*
 * Bound Android service that builds a session's trip model manager, core object and executor from
 * three intent extras in onBind, and releases the core and executor in onDestroy.
 * ConsumerApi.connect supplies the extras, and getTripModelManager hands the built manager back.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.internal.transportation_consumer.zzax;
import com.google.android.gms.internal.transportation_consumer.zzay;
import com.google.android.gms.internal.transportation_consumer.zzaz;
import com.google.android.gms.internal.transportation_consumer.zzbe;
import com.google.android.libraries.mapsplatform.transportation.consumer.managers.TripModelManager;

import java.util.concurrent.ExecutorService;

@KeepForSdk
public class ConsumerService extends Service {
   /**
    * One binder created with the service and returned from every onBind call.
    */
   private final IBinder binder = new ConsumerBinder(this);
   private TripModelManager tripModelManager;
   ExecutorService executor;
   com.google.android.gms.internal.transportation_consumer.zzf sdkCore;

   @Override
   public final IBinder onBind(@NonNull Intent intent) {
      String providerId = intent.getStringExtra("provider_id");
      String fleetEngineAddress = intent.getStringExtra("fleet_engine_address");
      String sdkSessionId = intent.getStringExtra("sdk_session_id");
      // When any of provider_id, fleet_engine_address or sdk_session_id is missing, nothing is
      // built and the binder is still returned, so getTripModelManager stays null.
      if (providerId != null && fleetEngineAddress != null && sdkSessionId != null) {
         // Builds the SDK components for this session.
         zzay builder = zzbe.zza();
         builder.zzc(providerId);
         builder.zzb(fleetEngineAddress);
         builder.zzd(sdkSessionId);
         builder.zza(this);
         zzaz component = zzax.zzc(builder.zze()).zzd();
         this.tripModelManager = component.zzc();
         this.sdkCore = component.zza();
         this.executor = component.zzd();
      }

      return this.binder;
   }

   @Override
   public final void onDestroy() {
      // Both fields are null-checked because onBind may not have built them.
      com.google.android.gms.internal.transportation_consumer.zzf sdkCore = this.sdkCore;
      if (sdkCore != null) {
         sdkCore.zzb();
      }

      ExecutorService executor = this.executor;
      if (executor != null) {
         // shutdownNow interrupts running tasks and drops queued ones instead of waiting for them.
         executor.shutdownNow();
      }

   }

   public final TripModelManager getTripModelManager() {
      return this.tripModelManager;
   }
}
