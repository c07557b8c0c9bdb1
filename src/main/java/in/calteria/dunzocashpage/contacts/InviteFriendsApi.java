/*
 * Retrofit endpoint that posts the request as a JSON body and emits the single response through an
 * RxJava Single.
 */
package in.calteria.dunzocashpage.contacts;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface InviteFriendsApi {
    @POST("/api/v2/calteria_cash/contacts/")
    @Headers({"Content-Type: application/json"})
    Single<FriendsNotOnCalteriaResponse> fetchNotOnCalteriaContacts(@Body InviteFriendsRequest inviteFriendsRequest);
}
