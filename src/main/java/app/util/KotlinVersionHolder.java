/*
 * A singleton whose getter builds a KotlinVersion from fixed numbers.
 */
package app.util;

import kotlin.KotlinVersion;
import org.jetbrains.annotations.NotNull;

final class KotlinVersionHolder {
   @NotNull
   public static final KotlinVersionHolder INSTANCE = new KotlinVersionHolder();

   public KotlinVersionHolder() {
   }

   public static final KotlinVersion getCURRENT() {
      // Returns a new object on each call.
      return new KotlinVersion(1, 8, 22);
   }
}
