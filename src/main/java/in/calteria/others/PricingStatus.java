/*
 * Declares a member-less annotation that is kept only in source and absent from compiled classes.
 */
package in.calteria.others;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)public @interface PricingStatus {}
