/*
 * Defines a runtime-retained javax.inject scope annotation, which RatingComponent carries.
 */
package in.calteria.home.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityScope {
}
