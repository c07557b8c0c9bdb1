/*
 * Span entry built on LimitedEntry; the superclass always receives true, and the flag and marker
 * arguments are not passed on.
 */
package com.google.android.gms.internal.transportation_consumer;

public final class ChildSpan extends LimitedEntry {
   public ChildSpan(EntryStore store, ChildSpan parent, boolean flag, ChildSpanMarker marker) {
      super(store, parent, true);
   }
}
