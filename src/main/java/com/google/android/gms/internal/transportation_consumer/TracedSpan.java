/*
 * Span entry that also keeps the store it was created with as its tracer. It can be built from a
 * parent span or from a name and a limit.
 */
package com.google.android.gms.internal.transportation_consumer;

public final class TracedSpan extends LimitedEntry {
   final EntryStore tracer;

   public TracedSpan(EntryStore store, TracedSpan parent, boolean flag, SpanStartMarker marker) {
      super(store, parent, true);
      this.tracer = store;
   }

   public TracedSpan(EntryStore store, String name, Limit limit, SpanStartMarker marker) {
      super(store, name, limit);
      this.tracer = store;
   }

   public final SpanSnapshot snapshot() {
      // The same span is passed as both primary and secondary, and a null marker is passed.
      return new SpanSnapshot(this, this, (SnapshotMarker)null);
   }
}
