/*
 * Declares a Dagger Android injector component together with its matching factory type.
 */
package app.widgets.di;

public interface WidgetsComponent extends dagger.android.AndroidInjector {

  interface Factory extends dagger.android.AndroidInjector.Factory {}
}
