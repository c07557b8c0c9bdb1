// Stand-in for PaymentsClient of the Google Pay India in-app client
// (com.google.android.apps.nbu.paisa.inapp:client), a closed SDK that no registry serves. There is no
// Google Pay app behind it and no network is used: isReadyToPay completes with false, and
// loadPaymentData hands the activity RESULT_CANCELED with no data for the request code it is given.
package com.google.android.apps.nbu.paisa.inapp.client.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class PaymentsClient {

    PaymentsClient() {
    }

    public Task<Boolean> isReadyToPay(Context context, String isReadyToPayRequestJson) {
        return Tasks.forResult(Boolean.FALSE);
    }

    public void loadPaymentData(Activity activity, String paymentDataRequestJson, int requestCode) {
        PendingIntent result = activity.createPendingResult(requestCode, new Intent(),
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        try {
            result.send(Activity.RESULT_CANCELED);
        } catch (PendingIntent.CanceledException e) {
            Log.w("PaymentsClient", "could not return the cancelled result", e);
        }
    }
}
