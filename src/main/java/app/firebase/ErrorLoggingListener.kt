/*
 * Base Firebase value listener that logs cancellations to Crashlytics under one tag, so subclasses
 * only need onDataChange.
 */
package app.firebase

import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import logging.CrashlyticsLogger

abstract class ErrorLoggingListener : ValueEventListener {
    override fun onCancelled(databaseError: DatabaseError) {
        CrashlyticsLogger.errorTagged(TAG, "onCancelled $databaseError", null)
    }

    companion object {
        private const val TAG = "ValueEventListener"
    }
}
