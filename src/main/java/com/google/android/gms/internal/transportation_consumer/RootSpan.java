/*
 * Span type built on AbstractSpan; the superclass always receives true, and the flag and marker
 * arguments are not passed on.
 */
package com.google.android.gms.internal.transportation_consumer;

public final class RootSpan extends AbstractSpan {
   public RootSpan(EntryStore store, RootSpan parent, boolean flag, RootSpanMarker marker) {
      super(store, parent, true);
   }
}
