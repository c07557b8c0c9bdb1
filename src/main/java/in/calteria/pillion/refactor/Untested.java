package in.calteria.pillion.refactor;

import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks methods that are deliberately left untested.
 *
 * It should contain the reason for why it wasn't tested.
 * */
@Target(ElementType.METHOD)
@Repeatable(Untested.Container.class)
@Retention(RetentionPolicy.SOURCE)
public @interface Untested {
    /**
     * SOURCE retention means these values are gone after compilation and cannot be read by
     * reflection.
     */
    String reason() default "";

    String case_() default "";

    /**
     * Lets Untested appear more than once on a method, one entry per reason or case.
     */
    @Target(ElementType.METHOD)
    @Retention(RetentionPolicy.SOURCE)
    @interface Container {
        Untested[] value();
    }
}
