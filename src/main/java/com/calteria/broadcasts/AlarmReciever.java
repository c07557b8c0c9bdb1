package com.calteria.broadcasts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.a.a.a_2;
import com.calteria.activities.ChatApplication;
import com.calteria.chat.ChatNotificationService;
import com.calteria.utils.Logger;

/**
 * Logs what triggered the alarm. It only stops ChatNotificationService, and only when
 * ChatApplication.chatServiceRequired is false.
 */
public class AlarmReciever extends BroadcastReceiver {

    public static final String TAG = AlarmReciever.class.getName().toString();

    @Override
    public void onReceive(Context context, Intent intent) {
        // Kept when the intent is null or carries no "from" extra.
        String from = "dont know";
        if (intent != null && intent.hasExtra("from")) {
            from = intent.getStringExtra("from");
        }
        String str = "Starting Chat Notification service from " + from;
        a_2.a(6, TAG, str);
        Logger.log(TAG, str);
        if (!ChatApplication.chatServiceRequired) {
            intent = new Intent(context, ChatNotificationService.class);
            context.stopService(intent);
        }
    }
}
