/*
 * Retrofit endpoints for the payment flow, each returning an RxJava Single that emits one response
 * or an error. Two calls return a payment page, one of them also confirming the order. The rest
 * create and confirm a payment transaction, fetch a client auth token, validate a payment method
 * named in the path, and add or remove a payment coupon to change the invoice.
 */
package com.calteria.payment;

import com.calteria.newpayments.model.base.CreatePaymentRequest;
import com.calteria.newpayments.model.base.CreatePaymentResponse;
import com.calteria.newpayments.model.base.CredClientAuthTokenResponse;
import com.calteria.newpayments.model.base.ValidatePaymentMethodRequest;
import com.calteria.newpayments.model.base.ValidatePaymentMethodResponse;
import com.calteria.newpayments.model.changeinvoice.ChangeInvoiceRequest;
import com.calteria.newpayments.model.changeinvoice.ChangeInvoiceResponse;
import com.calteria.newpayments.model.confirmpayment.ConfirmPaymentRequest;
import com.calteria.payment.v2.http.request.PaymentPageRequest;
import com.calteria.payment.v2.http.response.PaymentPageResponse;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface PayPageApi {


  @POST("/api/gateway/v1/process/get-payment-page/")
  @NotNull
  Single<PaymentPageResponse> getPaymentPage(
          @NotNull @Body PaymentPageRequest request);

  @POST("/api/gateway/v1/process/confirm-order-and-get-payment-page/")
  @NotNull
  Single<PaymentPageResponse> confirmOrderAndGetPaymentPage(
          @NotNull @Body PaymentPageRequest request);

  /**
   * Without a leading slash, Retrofit resolves this path against the base URL's path, while the
   * slashed paths here resolve from the host root.
   */
  @POST("api/gateway/v1/process/pay/")
  @NotNull
  Single<CreatePaymentResponse> createPaymentTransaction(@NotNull @Body CreatePaymentRequest request);

  @POST("api/gateway/v1/process/confirm-payment/")
  @NotNull
  Single<CreatePaymentResponse> confirmPaymentTransaction(
          @NotNull @Body ConfirmPaymentRequest request);


  @GET("/api/gateway/proxy/payment/v1/payments/dortarix/client_auth_token/")
  @NotNull
  Single<CredClientAuthTokenResponse> getCredClientAuthToken();

  /**
   * The payment method string fills the path segment and is URL-encoded by Retrofit.
   */
  @POST("/api/gateway/proxy/payment/v1/validate/payment-method/{payment_method}/")
  @NotNull
  Single<ValidatePaymentMethodResponse> validatePaymentMethod(
          @NotNull @Path("payment_method") String paymentMethod, @NotNull @Body ValidatePaymentMethodRequest request);

  @POST("/api/gateway/proxy/payment/v1/payment-coupon/add-or-remove/")
  @NotNull
  Single<ChangeInvoiceResponse> changeInvoiceForOrder(@NotNull @Body ChangeInvoiceRequest request);
}
