/*
 * Builds the Google API dependency graph. A Builder collects a GoogleApiModule and an
 * AppSubComponent, and build() checks that both are set. The resulting component passes an
 * OkHttpClient from the AppSubComponent into the module's GoogleApi factory. inject then sets a
 * GoogleAPIWrapper's googleApi field from that graph. The GoogleApi provider is wrapped in
 * DoubleCheck, so each component creates the client once and reuses it on later injections.
 */
package in.calteria.googleApi.di;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import in.calteria.googleApi.GoogleAPIWrapper;
import in.calteria.googleApi.GoogleAPIWrapper_MembersInjector;
import in.calteria.googleApi.http.GoogleApi;
import in.calteria.pillion.dependencies.AppSubComponent;

import javax.inject.Provider;

public final class DaggerGoogleApiComponent {

    public static final class GoogleApiComponentImpl implements GoogleApiComponent {
        private Provider<GoogleApi> googleApiProvider;
        private final GoogleApiComponentImpl googleApiComponentImpl;
        private Provider<OkHttpClient> okHttpClientProvider;


        /**
         * Order matters here, because the OkHttpClient provider must exist before it is handed to
         * the GoogleApi factory.
         */
        private void initialize(final GoogleApiModule googleApiModuleParam, final AppSubComponent appSubComponentParam) {
            // Reads the client from the AppSubComponent only when get is called, not while the
            // component is built.
            this.okHttpClientProvider = new OkHttpClientProvider(appSubComponentParam);
            // DoubleCheck stores the first GoogleApi, so the module's googleApi method runs at
            // most once per component.
            this.googleApiProvider = DoubleCheck.provider(GoogleApiModule_GoogleApiFactory.create(googleApiModuleParam, this.okHttpClientProvider));
        }

        private GoogleApiComponentImpl(GoogleApiModule googleApiModuleParam, AppSubComponent appSubComponentParam) {
            this.googleApiComponentImpl = this;
            initialize(googleApiModuleParam, appSubComponentParam);
        }

        @Override
        public void inject(GoogleAPIWrapper googleAPIWrapper) {
            injectGoogleAPIWrapper(googleAPIWrapper);
        }

        @CanIgnoreReturnValue
        private GoogleAPIWrapper injectGoogleAPIWrapper(GoogleAPIWrapper instance) {
            // Uses the static setter rather than an injector instance, passing in the memoized
            // GoogleApi.
            GoogleAPIWrapper_MembersInjector.injectGoogleApi(instance, this.googleApiProvider.get());
            return instance;
        }

        public static final class OkHttpClientProvider implements Provider<OkHttpClient> {
            private final AppSubComponent appSubComponent;

            public OkHttpClientProvider(AppSubComponent appSubComponent) {
                this.appSubComponent = appSubComponent;
            }

            @Override // javax.inject.Provider
            public OkHttpClient get() {
                // Throws NullPointerException if the AppSubComponent returns a null client,
                // instead of passing null on to the factory.
                return (OkHttpClient) Preconditions.checkNotNullFromComponent(this.appSubComponent.okHttpClient());
            }
        }
    }

    private DaggerGoogleApiComponent() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private AppSubComponent appSubComponent;
        private GoogleApiModule googleApiModule;

        private Builder() {
        }

        public Builder googleApiModule(GoogleApiModule module) {
            // Rejects null right away, so the error surfaces at this setter rather than at build.
            this.googleApiModule = (GoogleApiModule) Preconditions.checkNotNull(module);
            return this;
        }

        public Builder appSubComponent(AppSubComponent appSubComponent) {
            this.appSubComponent = (AppSubComponent) Preconditions.checkNotNull(appSubComponent);
            return this;
        }

        public GoogleApiComponent build() {
            // Throws IllegalStateException naming the type if either setter was never called,
            // because both dependencies are required.
            Preconditions.checkBuilderRequirement(this.googleApiModule, GoogleApiModule.class);
            Preconditions.checkBuilderRequirement(this.appSubComponent, AppSubComponent.class);
            return new GoogleApiComponentImpl(this.googleApiModule, this.appSubComponent);
        }
    }
}
