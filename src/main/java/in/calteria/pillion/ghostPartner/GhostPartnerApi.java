/*
 * A Retrofit interface with one POST call that sends a GetGhostPartnersRequest as the request body
 * and emits the parsed GetGhostPartnersResponse once through an RxJava Single.
 */
package in.calteria.pillion.ghostPartner;

import in.calteria.pillion.bookmyride.http.GetGhostPartnersRequest;
import in.calteria.pillion.bookmyride.http.GetGhostPartnersResponse;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface GhostPartnerApi {

  @POST("/api/partner-gateway/proxy/partner/v1/runnerRecentDataSupply")
  @NotNull
  Single<GetGhostPartnersResponse> getRunnersNearby(@Body @NotNull GetGhostPartnersRequest req);

}
