package com.google.android.gms.internal.transportation_consumer;

/**
 * Representation of the given progress. A parameter between 0 and 1, with 0 being within start of
 * the range and 1 at the end of the range.
 */
interface ProgressListener {
  /**
   * MoveAnimationTask passes its unclamped fraction, so values above 1 can arrive.
   */
  void onProgress(double progress);
}
