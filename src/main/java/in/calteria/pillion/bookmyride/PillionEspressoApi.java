package in.calteria.pillion.bookmyride;

import in.calteria.pillion.insurance.PillionInsuranceResponse;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Single;

import retrofit2.http.GET;

public interface PillionEspressoApi {
    /**
     * Returns Single, the only type RxSchedulersCallAdapterFactory's adapter casts to.
     */
    @NotNull
    @GET("/api/gateway/proxy/espresso/v1/tasks/pillion/insurance-text/")
    Single<PillionInsuranceResponse> getInsuranceText();
}
