/*
 * Empty abstract holder type with no members, so it declares no bindings itself.
 */
package in.calteria.di.androidinjection;

public abstract class AndroidInjectionBindingModule {
}
