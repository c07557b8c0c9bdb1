/*
 * Retrofit interface whose serviceability method POSTs the given request as the body to the
 * gateway serviceability path. It returns an RxJava Single of the raw, unparsed ResponseBody.
 */
package in.calteria.location;

import com.calteria.pojo.ServiceabilityRequest;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ServiceabilityApi {
    @POST("/api/gateway/proxy/messenger/v4/checkForServiceability/")
    @NotNull
    Single<ResponseBody> serviceability(@Body @NotNull ServiceabilityRequest serviceabilityRequest);
}
