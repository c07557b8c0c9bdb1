package appupdate.di;

import dagger.internal.Preconditions;

import in.core.appupdater.api.GetAppUrlApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public abstract class GetAppUrlApiFactory implements Provider {

    /**
     * The module must return a non-null GetAppUrlApi. A null result fails the provides check.
     */
    public static GetAppUrlApi provideAppUrlApi(AppUpdateModule appUpdateModule, Retrofit retrofit) {
        return (GetAppUrlApi) Preconditions.checkNotNullFromProvides(appUpdateModule.provideGetAppUrlApi(retrofit));
    }

}
