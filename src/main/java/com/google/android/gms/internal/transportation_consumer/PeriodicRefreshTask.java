/*
 * Republishes the tracker's path points, then posts itself again after 5000 ms on the same handler
 * until that handler's callbacks are cleared.
 */
package com.google.android.gms.internal.transportation_consumer;

/** Periodically refreshes the path */
final class PeriodicRefreshTask implements Runnable {
  final VehicleTracker tracker;

  @Override
  public final void run() {
    VehicleTracker.refreshPath(this.tracker);
    VehicleTracker.getHandler(this.tracker).postDelayed(this, 5000L);
  }

  public PeriodicRefreshTask(VehicleTracker tracker) {
    this.tracker = tracker;
  }
}
