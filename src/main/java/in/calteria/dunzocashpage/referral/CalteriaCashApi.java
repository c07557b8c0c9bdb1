/*
 * Retrofit contract that fetches the cash page by GET, sending the location as lat and lng query
 * parameters.
 */
package in.calteria.dunzocashpage.referral;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface CalteriaCashApi {

    /**
     * The response type comes from the referralv2 package, not this one, and Retrofit leaves a
     * null lat or lng out of the query.
     */
    @GET("/api/gateway/proxy/espresso/v2/calteria_cash/user/")
    @Headers("Content-Type: application/json")
    @NotNull
    Single<in.calteria.dunzocashpage.referralv2.CalteriaCashResponse> fetchCalteriaCashPage(@Query("lat") Double lat,
                           @Query("lng") Double lng);
}
