/*
 * Delegates matching to another matcher through DelegatingMatcher but reports its own fixed
 * description. The outer argument is not stored.
 */
package com.google.android.gms.internal.transportation_consumer;

final class NamedWrapper extends DelegatingMatcher {
   final String description;

   public NamedWrapper(CharMatcherBase outer, CharMatcherBase delegate, String description) {
      super(delegate);
      this.description = description;
   }

   @Override
   public final String toString() {
      return this.description;
   }
}
