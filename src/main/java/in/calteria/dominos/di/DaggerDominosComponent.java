/*
 * Builds the Dagger component that injects the combo selection activity. A builder collects a
 * required AppSubComponent and an optional DominosModule. The component wires an OkHttpClient
 * taken from the app component into one cached DominosEdvComboApi. Each injection reads that API
 * from the cached provider and sets it on the activity through its members injector.
 */
package in.calteria.dominos.di;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import in.calteria.dominos.http.DominosEdvComboApi;
import in.calteria.dominos.ui.DominosEdvComboSelectionActivity;
import in.calteria.dominos.ui.DominosEdvComboSelectionActivity_MembersInjector;
import in.calteria.pillion.dependencies.AppSubComponent;

import javax.inject.Provider;

public final class DaggerDominosComponent {
    private DaggerDominosComponent() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private AppSubComponent appSubComponent;
        private DominosModule dominosModule;

        private Builder() {
        }

        public Builder dominosModule(DominosModule dominosModule) {
            // checkNotNull rejects null at once, so a module cannot be cleared by passing null.
            this.dominosModule = (DominosModule) Preconditions.checkNotNull(dominosModule);
            return this;
        }

        public Builder appSubComponent(AppSubComponent appSubComponent) {
            this.appSubComponent = (AppSubComponent) Preconditions.checkNotNull(appSubComponent);
            return this;
        }

        /**
         * A missing module is replaced by a default DominosModule. A missing AppSubComponent makes
         * checkBuilderRequirement throw, so appSubComponent(...) must be called before build().
         */
        public DominosComponent build() {
            if (this.dominosModule == null) {
                this.dominosModule = new DominosModule();
            }
            Preconditions.checkBuilderRequirement(this.appSubComponent, AppSubComponent.class);
            return new DominosComponentImpl(this.dominosModule, this.appSubComponent);
        }
    }

    public static final class DominosComponentImpl implements DominosComponent {
        private Provider<DominosEdvComboApi> dominosApiProvider;
        private final DominosComponentImpl dominosComponentImpl;
        private Provider<OkHttpClient> okHttpClientProvider;

        @Override
        public void inject(DominosEdvComboSelectionActivity dominosEdvComboSelectionActivity) {
            injectDominosEdvComboSelectionActivity(dominosEdvComboSelectionActivity);
        }

        private DominosComponentImpl(DominosModule dominosModule, AppSubComponent appSubComponent) {
            this.dominosComponentImpl = this;
            // Providers are created here, before any inject call can read them.
            initialize(dominosModule, appSubComponent);
        }

        private void initialize(DominosModule dominosModule, AppSubComponent appSubComponent) {
            // The app component is asked for the client only when get() is called, not while the
            // component is built.
            this.okHttpClientProvider = new OkHttpClientProvider(appSubComponent);
            // DoubleCheck makes the API get created once, on the first get(), and returns that
            // same instance afterwards. The OkHttpClient is fetched only at that moment.
            this.dominosApiProvider = DoubleCheck.provider(DominosModule_DominosApiFactory.create(dominosModule, this.okHttpClientProvider));
        }

        @CanIgnoreReturnValue
        private DominosEdvComboSelectionActivity injectDominosEdvComboSelectionActivity(DominosEdvComboSelectionActivity dominosEdvComboSelectionActivity) {
            // Every inject call reads from the cached provider, so all activities injected by one
            // component share one API instance.
            DominosEdvComboSelectionActivity_MembersInjector.injectApi(dominosEdvComboSelectionActivity, this.dominosApiProvider.get());
            return dominosEdvComboSelectionActivity;
        }

        public static final class OkHttpClientProvider implements Provider<OkHttpClient> {
            private final AppSubComponent appSubComponent;

            public OkHttpClientProvider(AppSubComponent appSubComponent) {
                this.appSubComponent = appSubComponent;
            }

            @Override
            public OkHttpClient get() {
                // checkNotNullFromComponent throws if the app component returns null, so a missing
                // client fails at injection time.
                return (OkHttpClient) Preconditions.checkNotNullFromComponent(this.appSubComponent.okHttpClient());
            }
        }
    }
}
