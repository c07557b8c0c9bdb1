package app.widgets.di;

public interface WidgetsComponent extends dagger.android.b_2 {

  /**
   * Declares no members beyond those it inherits from the base factory type.
   */
  interface Factory extends dagger.android.b_2.a_2 {}
}
