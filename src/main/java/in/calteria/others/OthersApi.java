package in.calteria.others;

import io.reactivex.Single;

import in.calteria.others.http.GetPricingRequest;
import in.calteria.others.http.GetPricingResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit endpoint that posts a pricing request and returns the pricing response.
 */
public interface OthersApi {
	@POST("/api/v4/finalConfirmation/")
	Single<GetPricingResponse> getPricing(@Body GetPricingRequest request);
}
