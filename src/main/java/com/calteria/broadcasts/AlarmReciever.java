/*
 * Broadcast receiver that logs which sender triggered it, to both Crashlytics and the app logger.
 * The sender comes from the "from" extra, or is "dont know" when there is no intent or no extra.
 * It then stops ChatNotificationService whenever ChatApplication.chatServiceRequired is false.
 */
package com.calteria.broadcasts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.calteria.activities.ChatApplication;
import com.calteria.chat.ChatNotificationService;
import logging.AppLogger;

public class AlarmReciever extends BroadcastReceiver {

    public static final String TAG = AlarmReciever.class.getName().toString();

    @Override
    public void onReceive(Context context, Intent intent) {
        String from = "dont know";
        if (intent != null && intent.hasExtra("from")) {
            from = intent.getStringExtra("from");
        }
        String str = "Starting Chat Notification service from " + from;
        FirebaseCrashlytics.getInstance().log(TAG + ":" + str);
        AppLogger.log(TAG, str);
        // When the flag is true, the receiver only logs.
        if (!ChatApplication.chatServiceRequired) {
            intent = new Intent(context, ChatNotificationService.class);
            context.stopService(intent);
        }
    }
}
