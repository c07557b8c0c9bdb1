/*
 * Turns a LiveWidgetRepository into a WidgetsRepository through WidgetsModule. Its input has the
 * type WidgetsLocalSourceProvider returns, and a null result throws.
 */
package app.widgets.di;

import androidx.annotation.NonNull;

import app.welvozo.LiveWidgetRepository;

import app.widgets.repository.WidgetsRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class WidgetsRepositoryProvider implements Provider {
  @NonNull
  public static WidgetsRepository provideWidgetsRepository(@NonNull WidgetsModule widgetsModule,
      @NonNull LiveWidgetRepository localSource) {
    return Preconditions.checkNotNullFromProvides(widgetsModule.provideWidgetsRepository(localSource));
  }

}
