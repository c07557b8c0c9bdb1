package in.calteria.location;

import com.calteria.pojo.ServiceabilityRequest;

import ii.e0_2;

import org.jetbrains.annotations.NotNull;

import pf.u_2;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ServiceabilityApi {
    /**
     * Same path as SERVICEABILITY_API, written out separately; editing one leaves the other
     * unchanged.
     */
    @POST("/api/gateway/proxy/messenger/v4/checkForServiceability/")
    @NotNull
    u_2<e0_2> serviceability(@Body @NotNull ServiceabilityRequest serviceabilityRequest);
}
