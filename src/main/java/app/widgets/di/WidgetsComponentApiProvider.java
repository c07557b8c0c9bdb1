/*
 * Builds a WidgetsComponentApi through ComponentsModule rather than SyncPusherModule, using the
 * given HTTP client and converter factory.
 */
package app.widgets.di;

import androidx.annotation.NonNull;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import in.core.welvozo.api.WidgetsComponentApi;

import javax.inject.Provider;

import retrofit2.Converter;

public abstract class WidgetsComponentApiProvider implements Provider {
  @NonNull
  public static WidgetsComponentApi provideWidgetsComponentApi(@NonNull ComponentsModule
      componentsModule, @NonNull OkHttpClient httpClient,
      @NonNull Converter.Factory converterFactory) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive null.
    return Preconditions.checkNotNullFromProvides(componentsModule.provideWidgetsComponentApi(httpClient, converterFactory));
  }

}
