/*
 * Supplies the InviteFriendsApi for its component by building a Retrofit client against the base
 * URL fixed at construction.
 */
package in.calteria.dunzocashpage.contacts.di;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;

import in.calteria.dunzocashpage.contacts.InviteFriendsApi;
import in.calteria.home.di.ActivityScope;
import in.calteria.pillion.base.DefaultSchedulersProvider;
import in.calteria.pillion.base.RxSchedulersCallAdapterFactory;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class InviteFriendsModule {
    private final String baseUrl;

    public InviteFriendsModule(String baseUrl) {
        Intrinsics.checkParameterIsNotNull(baseUrl, "baseUrl");
        this.baseUrl = baseUrl;
    }

    public final String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Each call builds a fresh Retrofit, so having one API per component depends on caching by the
     * caller, which DaggerInviteFriendsComponent gets from DoubleCheck. Retrofit rejects a
     * malformed base URL, or one whose path does not end in a slash, with IllegalArgumentException
     * at build time. The supplied converter factory handles body conversion and the OkHttpClient
     * handles transport.
     */
    @ActivityScope
    public final InviteFriendsApi inviteFriendsApi(OkHttpClient okHttpClient, Converter.Factory factory) {
        Intrinsics.checkParameterIsNotNull(okHttpClient, "okHttpClient");
        Intrinsics.checkParameterIsNotNull(factory, "factory");
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addCallAdapterFactory(
                        new RxSchedulersCallAdapterFactory(DefaultSchedulersProvider.INSTANCE))
                .addConverterFactory(factory)
                .client(okHttpClient)
                .build();
        InviteFriendsApi inviteFriendsApi = retrofit.create(InviteFriendsApi.class);
        Intrinsics.checkExpressionValueIsNotNull(inviteFriendsApi, "retrofit.create(InviteFriendsApi::class.java)");
        return inviteFriendsApi;
    }
}
