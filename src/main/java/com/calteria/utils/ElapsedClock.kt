package com.calteria.utils

import android.os.SystemClock

object ElapsedClock {

  /**
   * Milliseconds since boot, not counting deep sleep. Suitable for measuring intervals, not for
   * wall-clock time.
   */
  fun getUptimeMillis(): Long {
    return SystemClock.uptimeMillis()
  }
}
