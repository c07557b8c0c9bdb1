/*
 * Builds the injector for the partner map. The Builder is given the parent component and the
 * service provider, and build checks that both are present. build then wraps them, together with a
 * new RunnerModule, in a ComponentImpl. Each inject call reads the HTTP client and converter
 * factory from the parent component. It passes them to the service provider for the tracking API
 * and into the module's provider chain for the runner repository. Both results are written into
 * the fragment's fields.
 */
package partner.tracking;

import bririfen.BririFenFragment;

import in.calteria.pillion.dependencies.AppSubComponent;
import in.calteria.revampedorderlisting.di.RunnerModule;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;
import retrofit2.Converter;

/**
 * Injector of the partner map: the partner tracking API from the service provider and the runner
 * repository, both over the parent component's OkHttp client and converter factory.
 */
public abstract class SubcomponentBuilder {

    /**
     * Each call gives a separate Builder, so setters on one never affect another.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public AppSubComponent component;

        public PartnerTrackingServiceProvider serviceProvider;

        public Builder() {
        }

        public Builder parentComponent(AppSubComponent component) {
            // A null parent fails here, at the setter, rather than later in build.
            this.component = (AppSubComponent) Preconditions.checkNotNull(component);
            return this;
        }

        public Builder serviceProvider(PartnerTrackingServiceProvider serviceProvider) {
            this.serviceProvider = (PartnerTrackingServiceProvider) Preconditions.checkNotNull(serviceProvider);
            return this;
        }

        /**
         * Both the parent component and the service provider are mandatory.
         */
        public ComponentImpl build() {
            // checkBuilderRequirement throws IllegalStateException naming the class whose setter
            // was never called.
            Preconditions.checkBuilderRequirement(component, AppSubComponent.class);
            Preconditions.checkBuilderRequirement(serviceProvider, PartnerTrackingServiceProvider.class);
            // The module is created here rather than taken from the builder, so each component
            // gets its own RunnerModule.
            return new ComponentImpl(new RunnerModule(), serviceProvider, component);
        }
    }

    public static final class ComponentImpl {

        public final RunnerModule runnerModule;

        public final PartnerTrackingServiceProvider serviceProvider;

        public final AppSubComponent component;

        public ComponentImpl(RunnerModule runnerModule, PartnerTrackingServiceProvider serviceProvider, AppSubComponent component) {
            this.runnerModule = runnerModule;
            this.serviceProvider = serviceProvider;
            this.component = component;
        }

        public void inject(BririFenFragment fragment) {
            // Both values are fetched again on every inject call. A null from the parent component
            // throws here, before either fragment field is assigned.
            OkHttpClient okHttpClient = (OkHttpClient) Preconditions.checkNotNullFromComponent(component.okHttpClient());
            Converter.Factory converterFactory = (Converter.Factory) Preconditions.checkNotNullFromComponent(component.converterFactory());
            fragment.partnerTrackingApi = serviceProvider.createPartnerTrackingApi(okHttpClient, converterFactory);
            // The repository is assembled inside out: DAO into the local source, runner API over
            // the same client and converter into the remote source, then both sources into the
            // repository.
            fragment.runnerRepository = runnerModule.provideRunnerRepository(
                    runnerModule.provideRunnerLocalDS(runnerModule.provideRunnerDao()),
                    runnerModule.provideRunnerRemoteDS(runnerModule.provideRunnerAPI(okHttpClient, converterFactory)));
        }
    }
}
