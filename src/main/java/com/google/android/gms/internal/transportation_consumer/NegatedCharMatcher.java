/*
 * Matches exactly the characters that a delegate does not match.
 */
package com.google.android.gms.internal.transportation_consumer;

import java.util.BitSet;

class NegatedCharMatcher extends CharMatcherBase {
   final CharMatcherBase delegate;

   @Override
   public final void addTo(BitSet set) {
      BitSet negated = new BitSet();
      this.delegate.addTo(negated);
      // Flipping 0 to 65536 (exclusive) covers every char value from 0 to 0xFFFF, so the exported
      // set is the complement of the delegate's set.
      negated.flip(0, 65536);
      set.or(negated);
   }

   public NegatedCharMatcher(CharMatcherBase delegate) {
      super();
      this.delegate = delegate;
   }

   @Override
   public final boolean matches(char c) {
      return this.delegate.matches(c) ^ true;
   }

   @Override
   public final boolean matchesNone(CharSequence sequence) {
      // A sequence has no character matching the negation only when every character matches the
      // delegate. For "aaa" with delegate is('a') this returns true.
      return this.delegate.matchesAll(sequence);
   }

   @Override
   public String toString() {
      CharMatcherBase delegate = this.delegate;
      return delegate.toString().concat(".negate()");
   }
}
