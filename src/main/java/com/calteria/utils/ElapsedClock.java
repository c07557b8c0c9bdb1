package com.calteria.utils;

import android.os.SystemClock;

public final class ElapsedClock {

  public static final ElapsedClock INSTANCE = new ElapsedClock();

  /**
   * Milliseconds since boot, not counting deep sleep. Suitable for measuring intervals, not for
   * wall-clock time.
   */
  public final long getUptimeMillis() {
    return SystemClock.uptimeMillis();
  }
}
