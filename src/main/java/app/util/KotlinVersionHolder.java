package app.util;

import org.jetbrains.annotations.NotNull;

final class KotlinVersionHolder {
   @NotNull
   public static final KotlinVersionHolder INSTANCE = new KotlinVersionHolder();

   public KotlinVersionHolder() {
   }

   /**
    * Builds a new Version on every call. The numbers are fixed.
    */
   public static final Version getCURRENT() {
      return new Version(1, 8, 22);
   }
}
