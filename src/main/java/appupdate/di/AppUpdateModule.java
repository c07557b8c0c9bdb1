package appupdate.di;

import in.core.appupdater.api.GetAppUrlApi;

import retrofit2.Retrofit;

/**
 * Builds the app update API on the Retrofit of the parent component.
 */
public final class AppUpdateModule {

    public GetAppUrlApi provideGetAppUrlApi(Retrofit retrofit) {
        return retrofit.create(GetAppUrlApi.class);
    }
}
