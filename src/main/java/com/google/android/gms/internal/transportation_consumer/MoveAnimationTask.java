package com.google.android.gms.internal.transportation_consumer;

import android.os.SystemClock;

/**
 * One animation frame. It reposts itself every 16 ms until the elapsed fraction reaches 1, then
 * clears the handler and recomputes the path points.
 */
final class MoveAnimationTask implements Runnable {
  final VehicleTracker tracker;

  /** The animation start time. */
  final long startTime;

  /** The elapsed time during animation from start to end position. */
  final double duration;

  final ProgressListener listener;

  /** Runs the animation changing the loc progress slightly. */
  @Override
  public final void run() {
    double currentTime = (double) SystemClock.elapsedRealtime();
    // The fraction is not clamped, so a late frame passes a value above 1. Example: start 1000,
    // now 1250, duration 500 gives 0.5.
    double fraction = (currentTime - (double) startTime) / duration;

    listener.onProgress(fraction);

    // The final frame clears every callback on the shared handler, including the periodic refresh
    // posted alongside this task.
    if (fraction < 1.0) {
      // Not completed, post again with a very small delay to get smooth movement
      VehicleTracker.getHandler(tracker).postDelayed(this, 16L);
    } else {
      // Done, clean up
      tracker.cancelPendingUpdates();
      VehicleTracker.refreshPath(tracker);
    }
  }

  public MoveAnimationTask(
      VehicleTracker tracker, long startTime, double duration, ProgressListener listener) {
    this.tracker = tracker;
    this.startTime = startTime;
    this.duration = duration;
    this.listener = listener;
  }
}
