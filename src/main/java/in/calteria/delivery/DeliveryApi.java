/*
 * Retrofit declaration of the report upload: it POSTs a Report as the request body and emits the
 * bodiless Response, whose status the caller checks.
 */
package in.calteria.delivery;

import in.calteria.sherlock.Report;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

import io.reactivex.Single;

public interface DeliveryApi {
	@POST("/api/v1/util/reports/")
	Single<Response<Void>> submitReport(@Body Report report);
}
