// Stand-in for a class of the PayU India SDK (com.payu.india:payu-sdk), a closed SDK that no registry
// serves, kept under its shortened name: the app calls a(context) with the application context before it
// builds the UPI post data, and its code does not show what the call is for. The stand-in does nothing.
package com.payu.india.c;

import android.content.Context;

public final class a_2 {

    private a_2() {
    }

    public static void a(Context context) {
    }
}
