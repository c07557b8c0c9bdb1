/*
 * Acts as a pass-through screen opened from a notification. newIntent packs an array of intents
 * and two tracking strings into extras. onCreate unpacks that array, logs a click event, launches
 * all the intents as one back stack and finishes at once, so this screen does not stay on the
 * stack.
 */
package com.calteria.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.calteria.utils.Analytics;

import java.util.HashMap;
import java.util.Map;

public class NotificationListenerActivity extends AppCompatActivity {

    /**
     * The three extra keys written here must match the keys read back in onCreate and
     * trackNotificationClick; the intent array is stored as a Parcelable array.
     */
    public static Intent newIntent(Context context, Intent[] dunzointent, String keydata, String notificationExtra) {
        Intent intent = new Intent(context, NotificationListenerActivity.class);

        intent.putExtra("CALTERIA_DATA_INTENTS", dunzointent);
        intent.putExtra("KEY_DATA", keydata);
        intent.putExtra("NOTIFICATION_EXTRA_DATA", notificationExtra);
        return intent;
    }

    public final void trackNotificationClick() {
        String keyData = getIntent().getStringExtra("KEY_DATA");
        // No analytics event is sent when KEY_DATA is missing or empty; the extra string goes
        // under campaign_id even when it is null.
        if (!TextUtils.isEmpty(keyData)) {
            String notificationExtraData = getIntent().getStringExtra("NOTIFICATION_EXTRA_DATA");
            Map<String, Object> additionalAttrs = new HashMap<>();
            additionalAttrs.put("campaign_id", notificationExtraData);
            Analytics.logAppPushNotifClicked(keyData, additionalAttrs);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Parcelable[] result =
                getIntent().getExtras().getParcelableArray("CALTERIA_DATA_INTENTS");
        // The extras come back as Parcelable[], which cannot be cast to Intent[] directly, so each
        // entry is copied; an entry that is not an Intent leaves a null slot at its index.
        Intent[] calteriaDataIntents = new Intent[result.length];
        for (int i = 0; i < result.length; i++) {
            if (result[i] instanceof Intent) {
                calteriaDataIntents[i] = (Intent) result[i];
            }
        }
        // The click is logged from this activity's own intent before the target activities are
        // started.
        trackNotificationClick();
        startActivities(calteriaDataIntents);

        finish();
    }
}
