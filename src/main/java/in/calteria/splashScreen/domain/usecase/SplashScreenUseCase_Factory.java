/*
 * Builds SplashScreenUseCase from four dependencies, each supplied through a Provider: a Context,
 * the splash config API client, the Lottie URL client and AppPreferences. get() resolves all four
 * and passes them to newInstance, which calls the constructor in the same order. create builds
 * only the factory and touches no dependency.
 */
package in.calteria.splashScreen.domain.usecase;

import android.content.Context;

import in.calteria.splashScreen.domain.api.LottieUrlClient;
import in.calteria.splashScreen.domain.api.SplashScreenApiClient;

import javax.inject.Provider;

import com.calteria.utils.AppPreferences;

public final class SplashScreenUseCase_Factory implements Provider {
   private final Provider<Context> contextProvider;
   private final Provider<SplashScreenApiClient> apiClientProvider;
   private final Provider<LottieUrlClient> lottieUrlClientProvider;
   private final Provider<AppPreferences> prefsProvider;

   public SplashScreenUseCase_Factory(Provider<Context> contextProvider, Provider<SplashScreenApiClient> apiClientProvider, Provider<LottieUrlClient> lottieUrlClientProvider, Provider<AppPreferences> prefsProvider) {
      this.contextProvider = contextProvider;
      this.apiClientProvider = apiClientProvider;
      this.lottieUrlClientProvider = lottieUrlClientProvider;
      this.prefsProvider = prefsProvider;
   }

   @Override
   public SplashScreenUseCase get() {
      // Each get() re-queries every Provider and returns a new SplashScreenUseCase, so any sharing
      // must come from scoping in the Providers or from the caller.
      return newInstance(this.contextProvider.get(), this.apiClientProvider.get(), this.lottieUrlClientProvider.get(), this.prefsProvider.get());
   }

   public static SplashScreenUseCase_Factory create(Provider<Context> contextProvider, Provider<SplashScreenApiClient> apiClientProvider, Provider<LottieUrlClient> lottieUrlClientProvider, Provider<AppPreferences> prefsProvider) {
      return new SplashScreenUseCase_Factory(contextProvider, apiClientProvider, lottieUrlClientProvider, prefsProvider);
   }

   /**
    * Code outside injection can call this directly; its parameter order has to stay in step with
    * the SplashScreenUseCase constructor.
    */
   public static SplashScreenUseCase newInstance(Context context, SplashScreenApiClient apiClient, LottieUrlClient lottieUrlClient, AppPreferences prefs) {
      return new SplashScreenUseCase(context, apiClient, lottieUrlClient, prefs);
   }
}
