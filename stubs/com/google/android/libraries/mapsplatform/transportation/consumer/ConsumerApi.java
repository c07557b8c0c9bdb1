// Stand-in for com.google.android.libraries.mapsplatform.transportation.consumer.ConsumerApi of the
// Google Maps Platform transportation consumer SDK, which no registry serves. The SDK gets its trips
// from Fleet Engine, which this build has no client for, so initialize() hands back a failed task
// and callers take their "not successful" path.
package com.google.android.libraries.mapsplatform.transportation.consumer;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.mapsplatform.transportation.consumer.auth.AuthTokenFactory;
import com.google.android.libraries.mapsplatform.transportation.consumer.managers.TripModelManager;

public abstract class ConsumerApi {
  public static Task<ConsumerApi> initialize(
      Context context, String providerId, AuthTokenFactory authTokenFactory) {
    return Tasks.forException(
        new IllegalStateException("Fleet Engine is not available for provider " + providerId));
  }

  public abstract TripModelManager getTripModelManager();
}
