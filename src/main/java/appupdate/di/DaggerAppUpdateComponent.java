package appupdate.di;

import app.activities.AppForceUpdateActivityInjector;
import app.dialogs.AppUpdateDialog;
import app.dialogs.AppUrlApiInjector;

import com.calteria.activities.AppForceUpdateActivity;

import in.core.appupdater.api.GetAppUrlApi;
import in.calteria.pillion.dependencies.AppSubComponent;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public abstract class DaggerAppUpdateComponent {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public AppUpdateModule module;

        public AppSubComponent component;

        public Builder() {
        }

        public Builder baseSubcomponent(AppSubComponent component) {
            // A null parent component is rejected immediately instead of at build time.
            this.component = (AppSubComponent) Preconditions.checkNotNull(component);
            return this;
        }

        /**
         * When no module has been set, a default one is created, but the parent component is
         * mandatory.
         */
        public AppUpdateInjector build() {
            if (module == null) {
                this.module = new AppUpdateModule();
            }
            // This fails if setComponent was never called.
            Preconditions.checkBuilderRequirement(component, AppSubComponent.class);
            return new ComponentImpl(module, component);
        }
    }

    public static final class ComponentImpl implements AppUpdateInjector {

        public final ComponentImpl self = this;

        public final AppUpdateModule module;

        public final AppSubComponent component;

        public ComponentImpl(AppUpdateModule module, AppSubComponent component) {

            this.module = module;
            this.component = component;
        }

        /**
         * Nothing is cached, so each injection builds a new GetAppUrlApi and fetches Retrofit from
         * the parent component again.
         */
        public final GetAppUrlApi getAppUrlApi() {
            // The parent component must return a non-null Retrofit, otherwise the check fails.
            return GetAppUrlApiFactory.provideAppUrlApi(module, (Retrofit) Preconditions.checkNotNullFromComponent(component.retrofit()));
        }

        @Override
        public void injectFragment(AppUpdateDialog fragment) {
            injectFragmentImpl(fragment);
        }

        @Override
        public void injectActivity(AppForceUpdateActivity activity) {
            injectAppForceUpdateActivity(activity);
        }

        /**
         * The instance is returned so the call can be chained, and the activity is modified in
         * place.
         */
        public final AppForceUpdateActivity injectAppForceUpdateActivity(AppForceUpdateActivity instance) {
            AppForceUpdateActivityInjector.injectAppUrlApi(instance, getAppUrlApi());
            return instance;
        }

        public final AppUpdateDialog injectFragmentImpl(AppUpdateDialog instance) {
            AppUrlApiInjector.injectAppUrlApi(instance, getAppUrlApi());
            return instance;
        }
    }
}
