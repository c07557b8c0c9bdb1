// Stand-in for WalletUtils of the Google Pay India in-app client
// (com.google.android.apps.nbu.paisa.inapp:client), a closed SDK that no registry serves. The
// PaymentsClient stand-in never returns payment data, so there is none to read from a result intent.
package com.google.android.apps.nbu.paisa.inapp.client.api;

import android.content.Intent;

public final class WalletUtils {

    private WalletUtils() {
    }

    public static String getPaymentResult(Intent data) {
        return null;
    }
}
