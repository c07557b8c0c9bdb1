package in.calteria.homepage.network.retrofit;

import in.calteria.homepage.network.api.HomeScreenResponse;

import org.jetbrains.annotations.NotNull;

import pf.u_2;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface HomeCDNApiService {

    @GET
    @NotNull
    u_2<HomeScreenResponse> getStaticHome(@Url @NotNull String url);
}
