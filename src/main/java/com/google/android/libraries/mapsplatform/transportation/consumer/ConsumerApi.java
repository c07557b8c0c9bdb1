/*
 * Holds a process-wide ConsumerApi singleton whose readiness is exposed as a Task from a
 * TaskCompletionSource guarded by a static lock. initialize checks its arguments, makes sure the
 * instance and its pending source exist, posts a ProviderInstallRunnable to the main looper and
 * sets up crashReporter, then returns the pending Task. connect binds ConsumerService with the
 * provider id, Fleet Engine address and session id, and fails the pending source if binding is
 * refused. cleanUp clears the pending source and unbinds, so a later initialize or getInstance
 * starts a fresh Task. Public entry points pass any Error or RuntimeException to zzef.zzb before
 * rethrowing it.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AndroidRuntimeException;

import androidx.annotation.NonNull;

import androidx.core.content.ContextCompat;

import com.google.android.gms.internal.transportation_consumer.zzef;
import com.google.android.gms.internal.transportation_consumer.zzeu;
import com.google.android.gms.internal.transportation_consumer.zzev;
import com.google.android.gms.internal.transportation_consumer.zzga;
import com.google.android.gms.internal.transportation_consumer.zzgb;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.libraries.mapsplatform.transportation.consumer.auth.AuthTokenFactory;
import com.google.android.libraries.mapsplatform.transportation.consumer.managers.ConsumerTripManager;
import com.google.android.libraries.mapsplatform.transportation.consumer.managers.TripModelManager;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ConsumerApi {
   private AuthTokenFactory tokenFactory;
   private Context appContext;
   private ConsumerService service;
   private static final String[] requiredPermissions;
   /**
    * Volatile and replaced only under the lock; null after cleanUp or clearPendingTask until
    * ensureInstance makes a new one.
    */
   private volatile TaskCompletionSource pendingTask;
   public static final int defaultFlags;
   private static final Object lock;
   @SuppressLint({"StaticFieldLeak"})
   private static volatile ConsumerApi instance;
   private final ServiceConnection serviceConnection;
   /**
    * Random UUID chosen once per class load, so every bind from this process carries the same
    * session id.
    */
   private static final String sdkSessionId;
   private static zzga crashReporter;

   @NonNull
   public static String getConsumerSDKVersion() {
      return "1.2.0";
   }

   /**
    * Binds nothing itself; it only makes sure a pending source exists and returns its Task, the
    * same one any initialize call returns.
    */
   public static Task<ConsumerApi> getInstance() {
      try {
         ensureInstance();
         return getPendingTask();
      } catch (Error | RuntimeException e) {
         zzef.zzb(e);
         throw e;
      }
   }

   public static Task<ConsumerApi> initialize(@NonNull Context context, @NonNull AuthTokenFactory tokenFactory, @NonNull ConsumerApiOptions options) {
      // Null checks on the arguments
      context.getClass();
      tokenFactory.getClass();
      options.getClass();

      try {
         ensureInstance();
         (new Handler(Looper.getMainLooper())).post(new ProviderInstallRunnable(context, tokenFactory, options));
         zzeu.zzb(zzev.CONSUMER, getConsumerSDKVersion(), (String)null);
         crashReporter = new zzga(context.getApplicationContext(), zzgb.CONSUMER, "1.2.0");
         crashReporter.zzh();
         zzef.zza(context.getApplicationContext(), "1.2.0", Build.FINGERPRINT, crashReporter);
         return getPendingTask();
      } catch (Error | RuntimeException e) {
         zzef.zzb(e);
         throw e;
      }
   }

   public static void setAbnormalTerminationReportingEnabled(boolean enabled) {
      try {
         zzga.zzf(enabled);
      } catch (Error | RuntimeException e) {
         zzef.zzb(e);
         throw e;
      }
   }

   public static Task<ConsumerApi> initialize(@NonNull Context context, @NonNull String providerId, @NonNull AuthTokenFactory tokenFactory) {
      try {
         ConsumerApiOptions.Builder builder = ConsumerApiOptions.builder();
         builder.setProviderId(providerId);
         return initialize(context, tokenFactory, builder.build());
      } catch (Error | RuntimeException e) {
         zzef.zzb(e);
         throw e;
      }
   }

   public static Task connect(Context context, AuthTokenFactory tokenFactory, ConsumerApiOptions options) {
      // Returns null without binding when no pending source exists, for example after cleanUp.
      Task consumerTask = getPendingTask();
      if (consumerTask == null) {
         return null;
      } else {
         Context appContext = context.getApplicationContext();
         // A completed Task means an earlier attempt already succeeded or failed, so no second
         // bind is made.
         if (!consumerTask.isComplete()) {
            Intent intent = new Intent(appContext, ConsumerService.class);
            intent.putExtra("provider_id", options.getProviderId());
            intent.putExtra("fleet_engine_address", options.getFleetEngineAddress());
            intent.putExtra("sdk_session_id", sdkSessionId);
            // Flag 1 is Context.BIND_AUTO_CREATE; a false result fails the pending Task with an
            // AndroidRuntimeException while holding the lock.
            if (!appContext.bindService(intent, instance.serviceConnection, 1)) {
               appContext.unbindService(instance.serviceConnection);
               synchronized(getLock()) {
                  if (pendingTaskOf(instance) != null) {
                     pendingTaskOf(instance).setException(new AndroidRuntimeException("Could not get Consumer API."));
                  }
               }
            }

            // The token factory and application context are stored even when binding was refused.
            instance.tokenFactory = tokenFactory;
            instance.appContext = appContext;
         }

         return getPendingTask();
      }
   }

   public static Task getPendingTask() {
      TaskCompletionSource pendingTask;
      synchronized(getLock()) {
         // Null when no instance exists yet, so callers before initialize get null rather than a
         // Task.
         pendingTask = instance == null ? null : pendingTaskOf(instance);
      }

      return pendingTask == null ? null : pendingTask.getTask();
   }

   private static void ensureInstance() {
      synchronized(getLock()) {
         // Creates the instance and then a new source if either is missing; after cleanUp nulls
         // the source, for example, the existing instance is reused with a fresh source.
         if (instance == null || pendingTaskOf(instance) == null) {
            if (instance == null) {
               instance = new ConsumerApi();
            }

            if (pendingTaskOf(instance) == null) {
               instance.pendingTask = new TaskCompletionSource();
            }
         }

      }
   }

   public void cleanUp() {
      try {
         // Only an instance with a service clears its source and unbinds; otherwise it goes
         // straight to the crashReporter step.
         if (this.service != null) {
            synchronized(getLock()) {
               // Cleared under the lock first so concurrent getPendingTask calls see null instead
               // of the Task of a connection being torn down.
               this.pendingTask = null;
            }

            this.appContext.unbindService(this.serviceConnection);
            this.service = null;
         }

         // Copied to a local because another initialize call can replace the static field.
         zzga reporter = crashReporter;
         if (reporter != null) {
            reporter.zzi();
         }
      } catch (Error e) {
         zzef.zzb(e);
         throw e;
      } catch (RuntimeException e) {
         zzef.zzb(e);
         throw e;
      }

   }

   @NonNull
   public List<String> getMissingPermissions() {
      try {
         List<String> missingPermissions = new ArrayList<>();
         // Empty list until connect has stored an application context.
         if (this.appContext == null) {
            return missingPermissions;
         } else {
            Context context = this.appContext;

            for(int i = 0; i < 2; ++i) {
               String permission = requiredPermissions[i];
               // checkSelfPermission returns 0 (PERMISSION_GRANTED) for a granted permission; any
               // other result is listed, so a denied fine location permission gives a one-element
               // list.
               if (ContextCompat.checkSelfPermission(context, permission) != 0) {
                  missingPermissions.add(permission);
               }
            }

            return missingPermissions;
         }
      } catch (Error e) {
         zzef.zzb(e);
         throw e;
      } catch (RuntimeException e) {
         zzef.zzb(e);
         throw e;
      }
   }

   @Deprecated
   public ConsumerTripManager getTripManager() {
      try {
         ConsumerService service = this.service;
         // Null while no service is set; otherwise the service's manager is cast to
         // ConsumerTripManager.
         return service == null ? null : (ConsumerTripManager)service.getTripModelManager();
      } catch (Error e) {
         zzef.zzb(e);
         throw e;
      } catch (RuntimeException e) {
         zzef.zzb(e);
         throw e;
      }
   }

   public TripModelManager getTripModelManager() {
      try {
         ConsumerService service = this.service;
         return service == null ? null : service.getTripModelManager();
      } catch (Error e) {
         zzef.zzb(e);
         throw e;
      } catch (RuntimeException e) {
         zzef.zzb(e);
         throw e;
      }
   }

   /**
    * Static accessors for the private fields; the callers in this class read pendingTask only
    * while holding getLock().
    */
   public static TaskCompletionSource pendingTaskOf(ConsumerApi api) {
      return api.pendingTask;
   }

   public static ConsumerApi peekInstance() {
      return instance;
   }

   public static ConsumerService serviceOf(ConsumerApi api) {
      return api.service;
   }

   public static AuthTokenFactory tokenFactoryOf(ConsumerApi api) {
      return api.tokenFactory;
   }

   public static Object getLock() {
      return lock;
   }

   public static void clearPendingTask(ConsumerApi api, TaskCompletionSource source) {
      api.pendingTask = null;
   }

   public static void setService(ConsumerApi api, ConsumerService service) {
      api.service = service;
   }

   private ConsumerApi() {
      // Each instance owns one ConsumerServiceConnection, used for both bindService and
      // unbindService.
      this.serviceConnection = new ConsumerServiceConnection(this);
   }

   static {
      defaultFlags = 0;
      // The two permissions that getMissingPermissions checks in order.
      requiredPermissions = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_NETWORK_STATE"};
      sdkSessionId = UUID.randomUUID().toString();
      lock = new Object();
   }
}
