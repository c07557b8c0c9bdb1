// Stand-in for Wallet of the Google Pay India in-app client (com.google.android.apps.nbu.paisa.inapp:client),
// a closed SDK that no registry serves: hands out the PaymentsClient stand-in.
package com.google.android.apps.nbu.paisa.inapp.client.api;

public final class Wallet {

    private Wallet() {
    }

    public static PaymentsClient getPaymentsClient() {
        return new PaymentsClient();
    }
}
