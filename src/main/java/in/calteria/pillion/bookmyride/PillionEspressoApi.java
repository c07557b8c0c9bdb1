package in.calteria.pillion.bookmyride;

import in.calteria.pillion.insurance.PillionInsuranceResponse;

import org.jetbrains.annotations.NotNull;

import pf.u_2;

import retrofit2.http.GET;

public interface PillionEspressoApi {
    /**
     * Returns u_2, the only type RxSchedulersCallAdapterFactory's adapter casts to.
     */
    @NotNull
    @GET("/api/gateway/proxy/espresso/v1/tasks/pillion/insurance-text/")
    u_2<PillionInsuranceResponse> getInsuranceText();
}
