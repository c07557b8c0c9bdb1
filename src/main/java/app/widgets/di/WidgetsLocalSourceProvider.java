/*
 * Turns a WidgetsDAO into a LiveWidgetRepository through WidgetsModule. Its input has the type
 * WidgetsDaoProvider returns, and a null result throws.
 */
package app.widgets.di;

import androidx.annotation.NonNull;

import app.welvozo.LiveWidgetRepository;

import dagger.internal.Preconditions;

import in.calteria.revampedorderdetails.room.WidgetsDAO;

import javax.inject.Provider;

public abstract class WidgetsLocalSourceProvider implements Provider {
  @NonNull
  public static LiveWidgetRepository provideWidgetsLocalSource(
      @NonNull WidgetsModule widgetsModule, @NonNull WidgetsDAO widgetsDAO) {
    return Preconditions.checkNotNullFromProvides(widgetsModule.provideWidgetsLocalSource(widgetsDAO));
  }

}
