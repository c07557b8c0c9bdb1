/*
 * Supplies the WidgetsDAO from WidgetsModule, which needs no other input; a null result from the
 * module throws instead of being returned.
 */
package app.widgets.di;

import androidx.annotation.NonNull;

import dagger.internal.Preconditions;

import in.calteria.revampedorderdetails.room.WidgetsDAO;

import javax.inject.Provider;

public abstract class WidgetsDaoProvider implements Provider {
  @NonNull
  public static WidgetsDAO provideWidgetsDao(@NonNull WidgetsModule widgetsModule) {
    return Preconditions.checkNotNullFromProvides(widgetsModule.provideWidgetsDao());
  }

}
