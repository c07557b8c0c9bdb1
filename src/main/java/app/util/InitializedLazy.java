/*
 * A Lazy holding a value given at construction, so it always reports itself as initialized.
 */
package app.util;

import java.io.Serializable;

public final class InitializedLazy implements Lazy, Serializable {
   public final Object value;

   public InitializedLazy(Object value) {
      this.value = value;
   }

   @Override
   public Object getValue() {
      return this.value;
   }

   @Override
   public boolean isInitialized() {
      return true;
   }

   @Override
   public String toString() {
      // String.valueOf turns a null value into "null" instead of throwing.
      return String.valueOf(this.getValue());
   }
}
