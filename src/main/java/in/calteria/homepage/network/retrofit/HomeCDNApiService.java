/*
 * Retrofit service that GETs a home screen response from a full URL given on each call, emitting
 * it once as a Single.
 */
package in.calteria.homepage.network.retrofit;

import in.calteria.homepage.network.api.HomeScreenResponse;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface HomeCDNApiService {

    @GET
    @NotNull
    Single<HomeScreenResponse> getStaticHome(@Url @NotNull String url);
}
