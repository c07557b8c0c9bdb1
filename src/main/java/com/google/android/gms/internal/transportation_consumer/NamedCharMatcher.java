/*
 * Matcher whose toString returns a fixed description given at construction.
 */
package com.google.android.gms.internal.transportation_consumer;

abstract class NamedCharMatcher extends AbstractCharMatcher {
   private final String description;

   public NamedCharMatcher(String description) {
      super();
      // Calling getClass throws NullPointerException at once for a null description, before it is
      // stored.
      description.getClass();
      this.description = description;
   }

   @Override
   public final String toString() {
      return this.description;
   }
}
