/*
 * Supplies the activity-level bindings from two constructor values: a base URL for the pillion
 * task check API and the navigator given to every ActionDispatcher it makes. Its methods cache
 * nothing. Each call builds a new Retrofit service or dispatcher, and reuse comes from the
 * component's DoubleCheck providers.
 */
package in.calteria.home.di;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;

import in.calteria.home.action.ActionDispatcher;
import in.calteria.home.action.ActionNavigator;
import in.calteria.home.action.executor.http.PillionTaskCheckApi;
import in.calteria.pillion.base.DefaultSchedulersProvider;
import in.calteria.pillion.base.RxSchedulersCallAdapterFactory;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class HomeScreenActivityModule {

  private final ActionNavigator actionNavigator;

  private final String baseUrl;

  /**
   * Kotlin's null checks reject a null argument here, at construction, rather than when a binding
   * is first used.
   */
  public HomeScreenActivityModule(String baseUrl,
      ActionNavigator actionNavigator) {
    Intrinsics.checkParameterIsNotNull(baseUrl, "baseUrl");
    Intrinsics.checkParameterIsNotNull(actionNavigator, "actionNavigator");
    this.baseUrl = baseUrl;
    this.actionNavigator = actionNavigator;
  }

  /**
   * Retrofit checks baseUrl while this method runs, so a malformed URL, or one whose path doesn't
   * end in '/', throws IllegalArgumentException here. Through the component that happens on the
   * first activity injection, not when the module is constructed.
   */
  @ActivityScope
  public final PillionTaskCheckApi pillionTaskCheckApi(
      OkHttpClient okHttpClient,
      Converter.Factory factory
  ) {
    Intrinsics.checkParameterIsNotNull(okHttpClient, "okHttpClient");
    Intrinsics.checkParameterIsNotNull(factory, "factory");
    Object create = new Retrofit.Builder()
        .baseUrl(baseUrl)
        .addCallAdapterFactory(new RxSchedulersCallAdapterFactory(DefaultSchedulersProvider.INSTANCE))
        .addConverterFactory(factory)
        .client(okHttpClient).build().create(PillionTaskCheckApi.class);
    // Checks that create did not return null before the cast, to match the method's non-null
    // return.
    Intrinsics.checkExpressionValueIsNotNull(create, "retrofit.create(PillionTaskCheckApi::class.java)");
    return (PillionTaskCheckApi) create;
  }

  /**
   * Returns a new dispatcher on each call, all wrapping the one navigator passed to the
   * constructor.
   */
  @ActivityScope
  public final ActionDispatcher actionDispatcher() {
    return new ActionDispatcher(actionNavigator);
  }
}
