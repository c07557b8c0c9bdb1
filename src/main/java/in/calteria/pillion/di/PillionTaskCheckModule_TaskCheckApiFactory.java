/*
 * Supplies a PillionTaskCheckApi by calling the module's taskCheckApi method with a Retrofit and
 * an RxSchedulersCallAdapterFactory taken from two providers. Each instance holds the module and
 * both providers. Every get() resolves both providers anew and calls the module again through the
 * static taskCheckApi. Reuse of one result therefore depends on the caller wrapping the factory,
 * as the component does with DoubleCheck.
 */
package in.calteria.pillion.di;

import dagger.internal.Preconditions;

import in.calteria.home.action.executor.http.PillionTaskCheckApi;
import in.calteria.pillion.base.RxSchedulersCallAdapterFactory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PillionTaskCheckModule_TaskCheckApiFactory implements Provider {
  private final PillionTaskCheckModule module;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<RxSchedulersCallAdapterFactory> rxSchedulersCallAdapterFactoryProvider;

  public PillionTaskCheckModule_TaskCheckApiFactory(PillionTaskCheckModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<RxSchedulersCallAdapterFactory> rxSchedulersCallAdapterFactoryProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.rxSchedulersCallAdapterFactoryProvider = rxSchedulersCallAdapterFactoryProvider;
  }

  @Override
  public PillionTaskCheckApi get() {
    // Java evaluates arguments left to right, so Retrofit is resolved before the call adapter
    // factory, and both are fetched fresh on each call.
    return taskCheckApi(module, retrofitProvider.get(), rxSchedulersCallAdapterFactoryProvider.get());
  }

  public static PillionTaskCheckModule_TaskCheckApiFactory create(PillionTaskCheckModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<RxSchedulersCallAdapterFactory> rxSchedulersCallAdapterFactoryProvider) {
    // Equivalent to calling the constructor; no argument is checked for null here.
    return new PillionTaskCheckModule_TaskCheckApiFactory(module, retrofitProvider, rxSchedulersCallAdapterFactoryProvider);
  }

  /**
   * Static so the module method can be called with ready-made arguments; the module's result is
   * passed through Preconditions.checkNotNullFromProvides.
   */
  public static PillionTaskCheckApi taskCheckApi(PillionTaskCheckModule instance, Retrofit retrofit,
      RxSchedulersCallAdapterFactory rxSchedulersCallAdapterFactory) {
    return Preconditions.checkNotNullFromProvides(instance.taskCheckApi(retrofit, rxSchedulersCallAdapterFactory));
  }
}
