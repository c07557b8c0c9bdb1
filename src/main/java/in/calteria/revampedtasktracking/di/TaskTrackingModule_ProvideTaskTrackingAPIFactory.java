/*
 * Supplies a TaskTrackingAPI by pulling an OkHttpClient and a Moshi from stored providers and
 * handing both, with the module, to provideTaskTrackingAPI. Building the API is left entirely to
 * the module, and this class only wires the inputs and checks the output.
 */
package in.calteria.revampedtasktracking.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import in.calteria.revampedtasktracking.data.api.TaskTrackingAPI;

import javax.inject.Provider;

public final class TaskTrackingModule_ProvideTaskTrackingAPIFactory implements Provider {
  /**
   * Module instance whose provideTaskTrackingAPI method builds the result.
   */
  private final TaskTrackingModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Moshi> moshiProvider;

  public TaskTrackingModule_ProvideTaskTrackingAPIFactory(TaskTrackingModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Moshi> moshiProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public TaskTrackingAPI get() {
    // The providers are asked on each call, the client before Moshi by Java's left-to-right
    // argument evaluation.
    return provideTaskTrackingAPI(module, okHttpClientProvider.get(), moshiProvider.get());
  }

  public static TaskTrackingModule_ProvideTaskTrackingAPIFactory create(TaskTrackingModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Moshi> moshiProvider) {
    return new TaskTrackingModule_ProvideTaskTrackingAPIFactory(module, okHttpClientProvider, moshiProvider);
  }

  /**
   * The module's result passes through Preconditions.checkNotNullFromProvides, then is cast. A result that is not a TaskTrackingAPI
   * fails here with ClassCastException.
   */
  public static TaskTrackingAPI provideTaskTrackingAPI(TaskTrackingModule instance,
      OkHttpClient okHttpClient, Moshi moshi) {
    // A null return from the module makes checkNotNullFromProvides throw NullPointerException.
    return (TaskTrackingAPI) Preconditions.checkNotNullFromProvides(instance.provideTaskTrackingAPI(okHttpClient, moshi));
  }
}
