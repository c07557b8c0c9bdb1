/*
 * Routes a possibly null location: a non-null one goes to the success action, while null logs and
 * runs the failure runnable.
 */
package `in`.calteria.location

import android.location.Location
import logging.CrashlyticsLogger

fun locationReceivedCallback(location: Location?, successAction: (Location) -> Unit, failureAction: Runnable) {
    location?.let {
        successAction(it)
    } ?: run {
        CrashlyticsLogger.info("location is null, executing failure runnable")
        failureAction.run()
    }
}
