/*
 * Turns a WidgetsComponentApi into a WidgetsApiSource through ComponentsModule. Its input has the
 * type WidgetsComponentApiProvider returns, and a null result throws.
 */
package app.widgets.di;

import androidx.annotation.NonNull;

import app.welvozo.WidgetsApiSource;

import dagger.internal.Preconditions;

import in.core.welvozo.api.WidgetsComponentApi;

import javax.inject.Provider;

public abstract class WidgetsServiceProvider implements Provider {
  @NonNull
  public static WidgetsApiSource provideWidgetsService(@NonNull ComponentsModule componentsModule,
      @NonNull WidgetsComponentApi widgetsComponentApi) {
    return Preconditions.checkNotNullFromProvides(componentsModule.provideWidgetsService(widgetsComponentApi));
  }

}
