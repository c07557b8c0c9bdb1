/*
 * Declares the Retrofit POST call that sends a GrabDefenceRequest as JSON and emits one
 * GrabDefenceResponse through an RxJava Single.
 */
package in.calteria.grabDefence.retrofit;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface GrabDefenceApi {

  @Headers({"Accept: application/json", "Content-Type: application/json"})
  @POST(GRAB_DEFENCE_API)
  Single<GrabDefenceResponse> getGrabDefenceToken(@Body GrabDefenceRequest grabDefenceRequest);

  /**
   * With a leading slash, Retrofit resolves this against the base URL's host and drops any base
   * path. Companion repeats the value, so edit both.
   */
  String GRAB_DEFENCE_API = "/api/gateway/proxy/consumer_profile/v1/third-party/grab/token";

  Companion COMPANION = Companion.INSTANCE;

  final class Companion {
    static final Companion INSTANCE = new Companion();
    public static final String GRAB_DEFENCE_API = "/api/gateway/proxy/consumer_profile/v1/third-party/grab/token";
    private Companion() {
    }
  }
}
