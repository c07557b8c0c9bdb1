/*
 * Source-only annotation on types that lists related classes. It is dropped at compile time.
 */
package in.calteria.pillion.refactor;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE)
public @interface ReferTo {
  Class[] value();
}
