/*
 * Builds PnDRepeatOrderComponent. The builder takes a PnDRepeatOrderModule and an AppSubComponent.
 * The implementation reads the OkHttpClient and Converter.Factory from AppSubComponent and passes
 * them to the module's API factory. The resulting API is cached once per component instance.
 * inject(PndRepeatTask) writes that cached API into the task's field, so every task injected by
 * one component gets the same API object.
 */
package in.calteria.pnd.repeat.di;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import in.calteria.pillion.dependencies.AppSubComponent;
import in.calteria.pnd.repeat.PndRepeatOrderApi;
import in.calteria.pnd.repeat.PndRepeatTask;
import in.calteria.pnd.repeat.PndRepeatTask_MembersInjector;

import javax.inject.Provider;

import retrofit2.Converter;

public final class DaggerPnDRepeatOrderComponent {

    private DaggerPnDRepeatOrderComponent() {
    }

    /**
     * Entry point; set both dependencies on the returned builder, then call build().
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private PnDRepeatOrderModule pnDRepeatOrderModule;
        private AppSubComponent appSubComponent;

        public PnDRepeatOrderComponent build() {
            // Both dependencies go through Preconditions.checkBuilderRequirement with their class before the component is
            // constructed, so build() needs each one set first.
            Preconditions.checkBuilderRequirement(pnDRepeatOrderModule, PnDRepeatOrderModule.class);
            Preconditions.checkBuilderRequirement(appSubComponent, AppSubComponent.class);
            return new PnDRepeatOrderComponentImpl(pnDRepeatOrderModule, appSubComponent);
        }

        private Builder() {
        }

        /**
         * checkNotNull makes a null argument fail here, at the setter, rather than later inside
         * build().
         */
        public Builder appSubComponent(AppSubComponent appSubComponent) {
            this.appSubComponent = Preconditions.checkNotNull(appSubComponent);
            return this;
        }

        public Builder pnDRepeatOrderModule(PnDRepeatOrderModule pnDRepeatOrderModule) {
            this.pnDRepeatOrderModule = Preconditions.checkNotNull(pnDRepeatOrderModule);
            return this;
        }
    }

    public static final class PnDRepeatOrderComponentImpl implements PnDRepeatOrderComponent {
        private final PnDRepeatOrderComponentImpl pnDRepeatOrderComponentImpl = this;
        /**
         * These providers are assigned once in initialize(), which the constructor calls, and are
         * read only afterwards.
         */
        private Provider<PndRepeatOrderApi> pndRepeatOrderApiProvider;
        private Provider<OkHttpClient> okHttpClientProvider;
        private Provider<Converter.Factory> converterFactoryProvider;

        private PnDRepeatOrderComponentImpl(PnDRepeatOrderModule pnDRepeatOrderModuleParam, AppSubComponent appSubComponentParam) {
            initialize(pnDRepeatOrderModuleParam, appSubComponentParam);
        }

        /**
         * The factory implements a raw Provider, so wrapping it into the typed field is an
         * unchecked conversion.
         */
        @SuppressWarnings("unchecked")
        private void initialize(final PnDRepeatOrderModule pnDRepeatOrderModuleParam, final AppSubComponent appSubComponentParam) {
            // Both dependency providers must exist before the API factory is created, because
            // create() captures the provider references at that point.
            this.okHttpClientProvider = new OkHttpClientProvider(appSubComponentParam);
            this.converterFactoryProvider = new ConverterFactoryProvider(appSubComponentParam);
            // The API provider is wrapped by DoubleCheck.provider once, and every inject call reads from this
            // same provider.
            this.pndRepeatOrderApiProvider = DoubleCheck.provider(PnDRepeatOrderModule_PndRepeatOrderApiFactory.create(pnDRepeatOrderModuleParam, okHttpClientProvider, converterFactoryProvider));
        }

        @Override
        public void inject(PndRepeatTask pndRepeatTask) {
            injectPndRepeatTask(pndRepeatTask);
        }

        @CanIgnoreReturnValue
        private PndRepeatTask injectPndRepeatTask(PndRepeatTask instance) {
            // Calls the static injector method directly instead of creating a members injector
            // instance.
            PndRepeatTask_MembersInjector.injectPndRepeatOrderApi(instance, pndRepeatOrderApiProvider.get());
            return instance;
        }

        /**
         * Does not cache: every get() asks AppSubComponent again, and a null result throws through
         * checkNotNullFromComponent. Because the API provider is double-checked, this runs at most
         * once per component in practice.
         */
        public static final class OkHttpClientProvider implements Provider<OkHttpClient> {
            private final AppSubComponent appSubComponent;

            public OkHttpClientProvider(AppSubComponent appSubComponent) {
                this.appSubComponent = appSubComponent;
            }

            @Override
            public OkHttpClient get() {
                return Preconditions.checkNotNullFromComponent(appSubComponent.okHttpClient());
            }
        }

        /**
         * Same pattern as the client provider: no caching, and a null converter factory from
         * AppSubComponent throws instead of reaching the module.
         */
        public static final class ConverterFactoryProvider implements Provider<Converter.Factory> {
            private final AppSubComponent appSubComponent;

            public ConverterFactoryProvider(AppSubComponent appSubComponent) {
                this.appSubComponent = appSubComponent;
            }

            @Override
            public Converter.Factory get() {
                return Preconditions.checkNotNullFromComponent(appSubComponent.converterFactory());
            }
        }
    }
}
