/*
 * Provides a ContentResolver by taking a Context from contextProvider on each get() and passing it
 * to the module's getContentResolver method. No caching happens here; the component wraps this
 * factory in DoubleCheck to keep a single instance.
 */
package in.calteria.location.di;

import android.content.ContentResolver;
import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationChooserModule_GetContentResolverFactory implements Provider {
  private final LocationChooserModule module;

  private final Provider<Context> contextProvider;

  public LocationChooserModule_GetContentResolverFactory(LocationChooserModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ContentResolver get() {
    return getContentResolver(module, contextProvider.get());
  }

  public static LocationChooserModule_GetContentResolverFactory create(
      LocationChooserModule module, Provider<Context> contextProvider) {
    return new LocationChooserModule_GetContentResolverFactory(module, contextProvider);
  }

  public static ContentResolver getContentResolver(LocationChooserModule instance,
      Context context) {
    // A null from the module becomes an immediate exception here instead of being passed on to
    // consumers.
    return Preconditions.checkNotNullFromProvides(instance.getContentResolver(context));
  }
}
