/*
 * Stores the fingerprint id that the Simpl SDK delivers in the activity's fingerprintId, replacing
 * any earlier value.
 */
package com.calteria.activities

import com.simpl.android.fingerprint.SimplFingerprintListener

class FingerprintListener(private val activity: CheckoutActivity) : SimplFingerprintListener {
    override fun fingerprintData(fingerPrintId: String) {
        activity.fingerprintId = fingerPrintId
    }
}
