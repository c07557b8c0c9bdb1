/*
 * Retrofit endpoints for payment transactions: creating and verifying gateway transactions, and
 * creating and confirming payments. createPayUTransaction returns an RxJava Single. The other
 * three return a Call, which does nothing until the caller executes or enqueues it.
 */
package com.calteria.network;

import com.calteria.adapters.PayuVerifyResponse;
import com.calteria.newpayments.model.base.CreatePaymentRequest;
import com.calteria.newpayments.model.base.CreatePaymentResponse;
import com.calteria.newpayments.model.confirmpayment.ConfirmPaymentRequest;
import com.calteria.pojo.PayuCreateTransactionRequest;
import com.calteria.pojo.PayuCreateTransactionResponse;

import io.reactivex.Single;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface EspressoApi {

    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any path in
     * the base URL. Paths without it, as in the last two endpoints, resolve relative to the base
     * URL.
     */
    @POST("/api/v1/transactions/payu_biz/create/")
    Single<PayuCreateTransactionResponse> createPayUTransaction(@Body PayuCreateTransactionRequest request);

    /**
     * The body is passed as a ready-made string, and the header labels it as JSON.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v1/transactions/payu_upi/verify/")
    Call<PayuVerifyResponse> verifyPayuTransaction(@Body String upiRequest);

    @Headers("Content-Type: application/json")
    @POST("api/gateway/v1/process/confirm-payment")
    Call<CreatePaymentResponse> confirmPaymentTransaction(@Body ConfirmPaymentRequest request);

    @Headers("Content-Type: application/json")
    @POST("api/gateway/v1/process/pay")
    Call<CreatePaymentResponse> createPaymentTransaction(@Body CreatePaymentRequest request);

}
