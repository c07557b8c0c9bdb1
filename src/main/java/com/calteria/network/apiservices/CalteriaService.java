package com.calteria.network.apiservices;

import com.calteria.pojo.ApplyInviteCodeRequest;
import com.calteria.pojo.ApplyInviteCodeResponse;
import com.calteria.pojo.BaseResponse;
import com.calteria.pojo.CalteriaCallingPreference;
import com.calteria.pojo.CalteriaCashResponse;
import com.calteria.pojo.Dummy;
import com.calteria.pojo.FreshChatSendRestoreIDRequest;
import com.calteria.pojo.PayuBizVerificationResponse;
import com.calteria.pojo.PayuBizVerifyRequest;
import com.calteria.pojo.Register;
import com.calteria.pojo.RegisterUserResponse;
import com.calteria.pojo.createtask.BaseRequest;
import com.calteria.pojo.feedback.FeedbackConfirmationRequest;
import com.calteria.pojo.feedback.FeedbackConfirmationResponse;
import com.calteria.pojo.feedback.SubmitFeedbackRequest;
import com.calteria.useronboarding.updateprofile.SkipProfileSetupResponse;

import in.calteria.pillion.network.PillionConfirmCancelRequest;
import in.calteria.pillion.network.PillionConfirmCancelResponse;
import in.calteria.pillion.network.PillionRequestCancelRequest;
import in.calteria.pillion.network.PillionRequestCancelResponse;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Path;

/**
 * Retrofit 1 async interface of the main API (API.getService()): each call returns at once and
 * delivers the result to the Callback.
 */
public interface CalteriaService {
    @POST("/api/gateway/proxy/auth/v0/sessions")
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    void authenticate(@Body Register register, @Header("source-page") String source, Callback<RegisterUserResponse> cb);

    @GET("/api/gateway/proxy/espresso/v2/calteria_cash/user/")
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    void getCalteriaCash(Callback<CalteriaCashResponse> cb);

    /**
     * Applies the invite code the user typed to their Calteria cash.
     */
    @POST("/api/gateway/proxy/espresso/v2/calteria_cash/user/apply_invite_code/")
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    void getCalteriaCashApplyInviteCode(@Body ApplyInviteCodeRequest request, Callback<ApplyInviteCodeResponse> cb);

    @POST("/api/gateway/proxy/espresso/v1/feedback/confirmation/")
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    void sendFeedbackConfirmation(@Body FeedbackConfirmationRequest request, Callback<FeedbackConfirmationResponse> cb);

    @POST("/api/gateway/proxy/espresso/v1/feedback/not_rated_on_playstore/")
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    void sendNotRatedOnPlaystore(@Body BaseRequest request, Callback<BaseResponse> cb);

    @POST("/api/gateway/proxy/espresso/v1/feedback/submit/")
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    void submitFeedback(@Body SubmitFeedbackRequest request, Callback<BaseResponse> cb);

    @POST("/api/gateway/proxy/espresso/v1/user/freshchat_restore_id/")
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    void sendFreshChatRestoreId(@Body FreshChatSendRestoreIDRequest request, Callback<BaseResponse> cb);

    /**
     * The body is an empty object.
     */
    @POST("/api/gateway/proxy/espresso/v1/transactions/paypal/unlink/")
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    void payPalUnLink(@Body Object body, Callback<Object> cb);

    @POST("/api/gateway/proxy/espresso/v1/user/skip_profile_setup/")
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    void skipProfileSetup(@Body Dummy body, Callback<SkipProfileSetupResponse> cb);

    /**
     * The raw response is delivered; its body is not converted.
     */
    @POST("/api/gateway/proxy/espresso/v1/user/calling_preference/")
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    void updateCalteriaCallingPreference(@Body CalteriaCallingPreference preference, Callback<Response> cb);

    /**
     * First step of cancelling a ride: the reply tells whether cancelling now costs a fee.
     */
    @POST("/api/gateway/proxy/espresso/v1/pillion/request-cancel/")
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    void pillionRequestCancel(@Body PillionRequestCancelRequest request, Callback<PillionRequestCancelResponse> cb);

    /**
     * Second step of cancelling a ride, after the user accepted any fee.
     */
    @POST("/api/gateway/proxy/espresso/v1/pillion/confirm-cancel/")
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    void pillionConfirmCancel(@Body PillionConfirmCancelRequest request, Callback<PillionConfirmCancelResponse> cb);

    /**
     * Asks the backend to recompute the ETA of a task whose last ETA has run out.
     */
    @GET("/api/gateway/proxy/espresso/v1/tasks/{task_id}/update_eta/")
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    void updateEtaOnTask(@Path("task_id") String taskId, Callback<Object> cb);

    /**
     * Verifies a PayU Biz card payment after the user leaves the payment page (its path follows the
     * payu_biz and payu_upi calls of the same server).
     */
    @POST("/api/v1/transactions/payu_biz/verify/")
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    void payBizVerify(@Body PayuBizVerifyRequest request, Callback<PayuBizVerificationResponse> cb);
}
