/*
 * A started service that listens on the app-local broadcast bus for Freshchat's restore-id event.
 * onCreate registers the receiver, the receiver saves the id and calls stopSelf, and onDestroy
 * unregisters it, so the receiver lives as long as the service does.
 */
package in.calteria.freshChat;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import kotlin.jvm.internal.Intrinsics;

/**
 * Waits for Freshchat to generate the user's restoreId, saves it and stops itself.
 */
public final class FreshChatRestoreIdService extends Service {


  /**
   * Saving and stopping happen in this one callback, so the service stops itself only after the id
   * has been saved.
   */
  private BroadcastReceiver restoreIdReceiver = new BroadcastReceiver() {
    @Override public void onReceive(Context context, Intent intent) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      Intrinsics.checkParameterIsNotNull(intent, "intent");
      FreshChatInit.Companion.saveRestoreIdForUser();
      stopSelf();
    }
  };

  @Override public void onCreate() {
    super.onCreate();
    // Only this action wakes the receiver; if the event is never broadcast, nothing in this class
    // stops the service.
    IntentFilter filter = new IntentFilter("com.freshchat.consumer.sdk.UserRestoreIdGenerated");
    LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(restoreIdReceiver, filter);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(restoreIdReceiver);
  }

  @Override public int onStartCommand(Intent intent, int flags, int startId) {
    Intrinsics.checkParameterIsNotNull(intent, "intent");
    // Not sticky: if the system kills the service before the event arrives, it is not recreated,
    // so the id is not saved in that run.
    return START_NOT_STICKY;
  }

  @Override public IBinder onBind(Intent intent) {
    Intrinsics.checkParameterIsNotNull(intent, "intent");
    // Binding is not supported; the service is only started.
    return null;
  }
}
