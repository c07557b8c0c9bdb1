/*
 * Retrofit 2 interface with one POST call whose full URL is passed per call and whose notification
 * request forms the body.
 */
package com.calteria.network;

import com.calteria.pojo.autostockout.request.AutoStockOutNotificationRequest;
import com.calteria.pojo.autostockout.response.AutoStockOutNotificationResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface AutoStockOutApi {
    @POST
    Call<AutoStockOutNotificationResponse> autoStockOutRegister(@Url String url, @Body AutoStockOutNotificationRequest request);
}
