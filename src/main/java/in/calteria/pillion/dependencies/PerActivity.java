/*
 * Scope annotation kept at runtime; it declares no members.
 */
package in.calteria.pillion.dependencies;

@javax.inject.Scope()
@java.lang.annotation.Retention(value = java.lang.annotation.RetentionPolicy.RUNTIME)
public @interface PerActivity {
}
