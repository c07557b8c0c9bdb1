/*
 * Holds two span references taken when a snapshot is made; only the primary is reachable from the
 * rest of the package.
 */
package com.google.android.gms.internal.transportation_consumer;

import android.os.SystemClock;

public final class SpanSnapshot {
   final TracedSpan primary;
   private final TracedSpan secondary;

   public SpanSnapshot(TracedSpan primary, TracedSpan secondary, SnapshotMarker marker) {
      this.primary = primary;
      this.secondary = secondary;
      SystemClock.elapsedRealtime();
   }
}
