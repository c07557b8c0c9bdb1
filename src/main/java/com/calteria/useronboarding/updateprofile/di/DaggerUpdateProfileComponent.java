/*
 * Builds the object graph for the profile-update and OTP screens. A Builder takes an
 * UpdateProfileModule and an AppSubComponent, both required, and build creates
 * UpdateProfileComponentImpl. That class wires its providers once, at construction. The
 * OkHttpClient and Converter.Factory come from the AppSubComponent. The module turns them into an
 * UpdateProfileApi and then into an UpdateProfileRepository. The API and repository providers
 * cache their values, so every fragment injected by one component instance shares the same API and
 * repository objects.
 */
package com.calteria.useronboarding.updateprofile.di;

import com.calteria.useronboarding.fragments.OtpVerifyFragment;
import com.calteria.useronboarding.fragments.OtpVerifyFragment_MembersInjector;
import com.calteria.useronboarding.updateprofile.UpdateProfileApi;
import com.calteria.useronboarding.updateprofile.UpdateProfileBottomSheetDialogFragment;
import com.calteria.useronboarding.updateprofile.UpdateProfileBottomSheetDialogFragment_MembersInjector;
import com.calteria.useronboarding.updateprofile.UpdateProfileFragment;
import com.calteria.useronboarding.updateprofile.UpdateProfileFragment_MembersInjector;
import com.calteria.useronboarding.updateprofile.network.UpdateProfileRepository;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import in.calteria.pillion.dependencies.AppSubComponent;

import javax.inject.Provider;

import retrofit2.Converter;

public final class DaggerUpdateProfileComponent {
  private DaggerUpdateProfileComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private UpdateProfileModule updateProfileModule;

    private AppSubComponent appSubComponent;

    private Builder() {
    }

    public Builder updateProfileModule(UpdateProfileModule updateProfileModule) {
      // Rejects null at once, so the failure points at the faulty setter call rather than at
      // build.
      this.updateProfileModule = Preconditions.checkNotNull(updateProfileModule);
      return this;
    }

    public Builder appSubComponent(AppSubComponent appSubComponent) {
      this.appSubComponent = Preconditions.checkNotNull(appSubComponent);
      return this;
    }

    public UpdateProfileComponent build() {
      // Throws IllegalStateException if either setter was never called, because neither dependency
      // has a default.
      Preconditions.checkBuilderRequirement(updateProfileModule, UpdateProfileModule.class);
      Preconditions.checkBuilderRequirement(appSubComponent, AppSubComponent.class);
      return new UpdateProfileComponentImpl(updateProfileModule, appSubComponent);
    }
  }

  public static final class UpdateProfileComponentImpl implements UpdateProfileComponent {
    private final UpdateProfileComponentImpl updateProfileComponentImpl = this;

    private Provider<OkHttpClient> okHttpClientProvider;

    private Provider<Converter.Factory> converterFactoryProvider;

    private Provider<UpdateProfileApi> updateProfileApiProvider;

    private Provider<UpdateProfileRepository> providesRepositoryProvider;

    private UpdateProfileComponentImpl(UpdateProfileModule updateProfileModuleParam,
        AppSubComponent appSubComponentParam) {

      initialize(updateProfileModuleParam, appSubComponentParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final UpdateProfileModule updateProfileModuleParam,
        final AppSubComponent appSubComponentParam) {
      // These two providers cache nothing themselves; they are only read when the cached API
      // provider first builds its value.
      this.okHttpClientProvider = new OkHttpClientProvider(appSubComponentParam);
      this.converterFactoryProvider = new ConverterFactoryProvider(appSubComponentParam);
      // DoubleCheck keeps the first result in a thread-safe way, so the module builds the API at
      // most once per component. Both providers above must be assigned first, because their
      // current values are captured here.
      this.updateProfileApiProvider = DoubleCheck.provider(UpdateProfileModule_UpdateProfileApiFactory.create(updateProfileModuleParam, okHttpClientProvider, converterFactoryProvider));
      // This uses the cached API provider, so the repository wraps the same API object that the
      // fragments receive.
      this.providesRepositoryProvider = DoubleCheck.provider(UpdateProfileModule_ProvidesRepositoryFactory.create(updateProfileModuleParam,updateProfileApiProvider));
     }

    

    @Override
    public void inject(UpdateProfileBottomSheetDialogFragment updateProfileBottomSheetDialogFragment) {
      injectUpdateProfileBottomSheetDialogFragment(updateProfileBottomSheetDialogFragment);
    }

    @Override
    public void inject(UpdateProfileFragment updateProfileFragment) {
      // Receives the same cached UpdateProfileApi that OtpVerifyFragment gets.
      UpdateProfileFragment_MembersInjector.injectUpdateProfileApi(updateProfileFragment, updateProfileApiProvider.get());
    }

    @Override
    public void inject(OtpVerifyFragment otpVerifyFragment) {
      injectOtpVerifyFragment(otpVerifyFragment);
    }

    @CanIgnoreReturnValue
    private UpdateProfileBottomSheetDialogFragment injectUpdateProfileBottomSheetDialogFragment(
        UpdateProfileBottomSheetDialogFragment instance) {
      // The first injection creates the repository, which also creates the API if it has not been
      // built yet.
      UpdateProfileBottomSheetDialogFragment_MembersInjector.injectUpdateProfileRepository(instance, providesRepositoryProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private OtpVerifyFragment injectOtpVerifyFragment(OtpVerifyFragment instance) {
      OtpVerifyFragment_MembersInjector.injectApiService(instance, updateProfileApiProvider.get());
      return instance;
    }

    /**
     * Wraps AppSubComponent.okHttpClient in a Provider so the API factory can be wired without
     * calling the parent component until the API is first requested.
     */
    public static final class OkHttpClientProvider implements Provider<OkHttpClient> {
      private final AppSubComponent appSubComponent;

      public OkHttpClientProvider(AppSubComponent appSubComponent) {
        this.appSubComponent = appSubComponent;
      }

      @Override
      public OkHttpClient get() {
        // A null from the parent component fails here with NullPointerException, because the
        // binding is non-nullable.
        return Preconditions.checkNotNullFromComponent(appSubComponent.okHttpClient());
      }
    }

    public static final class ConverterFactoryProvider implements Provider<Converter.Factory> {
      private final AppSubComponent appSubComponent;

      public ConverterFactoryProvider(AppSubComponent appSubComponent) {
        this.appSubComponent = appSubComponent;
      }

      @Override
      public Converter.Factory get() {
        // Uses the same null check, so a missing converter factory fails when the API is first
        // created.
        return Preconditions.checkNotNullFromComponent(appSubComponent.converterFactory());
      }
    }
  }
}
