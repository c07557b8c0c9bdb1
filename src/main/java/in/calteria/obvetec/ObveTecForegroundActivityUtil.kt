/*
 * Keeps a weak reference to the foreground activity so code such as ObveTecWrapper can reach it
 * without keeping it alive, and leaves a tagged Crashlytics breadcrumb on every set, get and
 * clear.
 */
package `in`.calteria.obvetec

import android.app.Activity
import java.lang.ref.WeakReference
import logging.CrashlyticsLogger

object ObveTecForegroundActivityUtil {
  private var wrActivity: WeakReference<Activity?>? = null
  private val TAG = "DSForegroundActUtil"

  fun clearActivity() {
    wrActivity?.clear()
    wrActivity = null
    CrashlyticsLogger.logger.noticeTagged(TAG, "Cleared Foreground Activity from Util")
  }

  fun getActivity(): Activity? {
    CrashlyticsLogger.logger.noticeTagged(
      TAG,
      "Current Foreground Activity : ${wrActivity?.get()?.javaClass?.simpleName ?: "NULL"}"
    )
    // Returns null before any setActivity, after clearActivity, or once the activity has been
    // garbage collected.
    return wrActivity?.get()
  }

  fun setActivity(newActivity: Activity) {
    CrashlyticsLogger.logger.noticeTagged(
      TAG,
      "New Current Foreground Activity : ${newActivity.javaClass.simpleName}"
    )
    wrActivity = WeakReference(newActivity)
  }
}
