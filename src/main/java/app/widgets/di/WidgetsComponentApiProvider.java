package app.widgets.di;

import androidx.annotation.NonNull;

import fc.d_2;

import ii.z_2;

import in.core.welvozo.api.WidgetsComponentApi;

import javax.inject.Provider;

import retrofit2.Converter;

public abstract class WidgetsComponentApiProvider implements Provider {
  @NonNull
  public static WidgetsComponentApi provideWidgetsComponentApi(@NonNull ComponentsModule
      componentsModule, @NonNull z_2 httpClient,
      @NonNull Converter.Factory converterFactory) {
    // Building the API is left to componentsModule; this method only forwards the HTTP client and
    // converter factory to it.
    return d_2.f(componentsModule.provideWidgetsComponentApi(httpClient, converterFactory));
  }

}
