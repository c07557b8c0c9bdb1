/*
 * Produces the Context from AppModule.appContext, given the ChatApplication. The instance form
 * reads the app from its provider at get() time, and create only stores the module and provider.
 */
package in.calteria.pillion.dependencies;

import android.content.Context;

import com.calteria.activities.ChatApplication;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_AppContextFactory implements Provider {
  private final AppModule module;

  private final Provider<ChatApplication> appProvider;

  public AppModule_AppContextFactory(AppModule module, Provider<ChatApplication> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public Context get() {
    // Reads the app provider and calls the module on every get(), with no caching here.
    return appContext(module, appProvider.get());
  }

  /**
   * Static path for callers that already hold the application. The module's result passes through
   * Preconditions.checkNotNullFromProvides.
   */
  public static Context appContext(AppModule instance, ChatApplication app) {
    return Preconditions.checkNotNullFromProvides(instance.appContext(app));
  }

  public static AppModule_AppContextFactory create(AppModule module,
      Provider<ChatApplication> appProvider) {
    // No provider is read at creation; the app is needed only when get() runs.
    return new AppModule_AppContextFactory(module, appProvider);
  }
}
