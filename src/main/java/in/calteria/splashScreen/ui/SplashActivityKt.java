/*
 * Copies the non-null strings of a possibly null set into a new insertion-ordered set, and returns
 * null in place of an empty result.
 */
package in.calteria.splashScreen.ui;

import in.calteria.extensions.CalteriaExtentionsKt;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public final class SplashActivityKt {
  // Drops null entries; yields null when nothing is left.
  static final Set<String> removeNullKeys(Set<String> set) {
    // LinkedHashSet keeps the source order: {"a", null, "b"} gives ["a", "b"], while a null set or
    // {null} gives null.
    Set<String> result = new LinkedHashSet<>();
    if (set != null) {
      Iterator<String> iterator = set.iterator();

      while(iterator.hasNext()) {
        String element = iterator.next();
        if (element != null) {
          result.add(element);
        }
      }
    }

    return CalteriaExtentionsKt.conditional(result.isEmpty(), null, result);
  }
}
