/*
 * Runs the Simpl OTP step of a payment: the screen collects the code typed by the user and lets
 * the confirm button work only while the field is non-empty. Confirming sends the code, with the
 * stored email and phone, to the payment API. A body code of "200" saves the returned amount and
 * zero-click token in preferences and opens SimplVerificationDoneActivity for result, passing
 * along this screen's extras. That screen's result is handed back to this screen's caller through
 * finishWithResult. Resend repeats the registration request, and each stage logs analytics built
 * from the launch intent's amount, task id and payment extras.
 */
package com.calteria.activities;

import com.calteria.user.R;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.calteria.network.API;
import com.calteria.payment.http.UpfrontPaymentRequest;
import com.calteria.pojo.PayuOTPRequest;
import com.calteria.pojo.PayuOTPResponse;
import com.calteria.pojo.PayuRegisterRequest;
import com.calteria.pojo.PayuRegisterResponse;
import com.calteria.pojo.SimplCreditData;
import com.calteria.utils.AppPreferences;
import com.calteria.utils.Analytics;
import com.calteria.utils.ConstantProvider;
import com.calteria.utils.CalteriaUtils;
import com.calteria.utils.GsonProvider;
import com.calteria.utils.LoadingDialog;
import com.google.gson.Gson;

import okhttp3.ResponseBody;

import in.calteria.errors.ErrorLoggingConstants;
import in.calteria.errors.ErrorPresentationType;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import app.payment.model.PaymentMode;
import listeners.CardStatusListener;
import logging.CrashlyticsLogger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SimplOtpValidationActivity extends AppCompatActivity implements CardStatusListener {
    public Context context = null;
    /**
     * Mirrors the OTP field's text through the text watcher and is "" whenever the field is empty.
     * The confirm click reads this field rather than the view.
     */
    public String otp = "";
    /**
     * Launch extras captured in onCreate, or null when the intent carried none. They are forwarded
     * to the done screen and put back on the result intent.
     */
    public Bundle extras = null;
    public String logTag = SimplOtpValidationActivity.class.getSimpleName();
    public final ErrorLoggingConstants errorLogging = ErrorLoggingConstants.getInstance(ConstantProvider.getInstance());
    /**
     * Sent as the page name in every analytics and error-log call from this screen.
     */
    public String pageName = "simpl_deacivated_page_load";

    /**
     * Only the request code used when starting SimplVerificationDoneActivity is handled. RESULT_OK
     * from that screen finishes this one with RESULT_OK, and any other result, including leaving
     * it with back, finishes with RESULT_CANCELED, so the caller sees one outcome.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10004) {
            if (resultCode == RESULT_OK) {
                finishWithResult(RESULT_OK);
            } else {
                finishWithResult(RESULT_CANCELED);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The result is set and the activity finished before the back event is logged; super is
        // not called, as finishWithResult already finishes the activity.
        finishWithResult(RESULT_CANCELED);
        logBackPress();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /**
         * Setting the View of the Activity
         */
        setContentView(R.layout.simpl_otp_verification_activity);
        this.context = this;
        if (getIntent() != null)
            extras = getIntent().getExtras();

        final Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }

        final ImageView backIcon = findViewById(R.id.iv_back_icon);
        if (backIcon != null) {
            backIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }

        final EditText simplOtp = findViewById(R.id.simpl_otp);
        if (simplOtp != null) {
            simplOtp.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Any non-empty text enables confirm; there is no length check, so a single
                    // character can be submitted.
                    if (s != null && !s.toString().isEmpty()) {
                        otp = s.toString();
                        setConfirmEnabled(true);
                    } else {
                        otp = "";
                        setConfirmEnabled(false);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        }
        // Starts disabled because the watcher only reacts to later edits, so confirm cannot fire
        // before the first character is typed.
        setConfirmEnabled(false);

        final TextView phoneNumber = findViewById(R.id.phone_number);
        if (phoneNumber != null) {
            // The "+91 " prefix is fixed text, and the stored number is shown unchanged after it.
            phoneNumber.setText("+91 " + AppPreferences.getInstance().getPhoneNumber());
        }

        final TextView resendOtp = findViewById(R.id.resend_otp);
        if (resendOtp != null) {
            resendOtp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Resending sends the same registration request as registerSimpl, with the
                    // stored phone and email.
                    registerSimpl();
                }
            });
        }

        Analytics.logSimplOtpPageLoad(AppPreferences.getInstance().getPhoneNumber(), pageName, null);
        logPageLoad();
    }

    /**
     * Adds store and funnel keys from the launch intent when they are present. store_dzid, city_id
     * and area_id come from an UpfrontPaymentRequest under "upfront_payment_request", and
     * funnel_id comes from the pay-now data of a PaymentScreenData under "screen". Missing extras
     * leave the map unchanged, and the numeric ids become strings by concatenation with "", so 12
     * becomes "12".
     */
    public final void addRequestParams(Map<String, String> params) {
        UpfrontPaymentRequest upfrontPaymentRequest = (UpfrontPaymentRequest) CalteriaUtils.getParcelableExtraCompat(getIntent(), "upfront_payment_request", UpfrontPaymentRequest.class);
        PaymentsWrapperActivity.PaymentScreenData paymentData = (PaymentsWrapperActivity.PaymentScreenData) CalteriaUtils.getSerializableExtraCompat(getIntent(), "screen", PaymentsWrapperActivity.PaymentScreenData.class);
        if (upfrontPaymentRequest != null) {
            params.put("store_dzid", upfrontPaymentRequest.dzid());
            params.put("city_id", upfrontPaymentRequest.cityId()+"");
            params.put("area_id", upfrontPaymentRequest.areaId()+"");
        }
        if (paymentData != null && paymentData.getPayNowTaskData() != null) {
            params.put("funnel_id", paymentData.getPayNowTaskData().getFunnelId());
        }
    }

    /**
     * Enables or disables confirm by recoloring its background shape and attaching or removing its
     * click listener, so a disabled button ignores taps. The background must be a GradientDrawable
     * or the cast throws. The click reads otp at tap time, so it includes every edit made before
     * the tap.
     */
    public void setConfirmEnabled(Boolean enabled) {
        final TextView simplConfirm = findViewById(R.id.simpl_confirm);
        GradientDrawable simplConfirmShape = (GradientDrawable) simplConfirm.getBackground();

        if (!enabled) {
            simplConfirmShape.setColor(Color.parseColor("#CED3D3"));
            simplConfirm.setOnClickListener(null);
        } else {
            simplConfirmShape.setColor(getResources().getColor(R.color.app_color_1));
            simplConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Analytics.logSimplOtpConfirmClicked(AppPreferences.getInstance().getPhoneNumber(), pageName, null);
                    verifyOtp(otp);
                }
            });
        }
    }

    /**
     * The four log methods share the same source and landing page keys. A missing "amount" (or a
     * launch without extras, as from plain registration) reads as 0.0 and is sent as "0.0".
     */
    public final void logPageLoad() {
        Map<String, String> params = new HashMap<>();
        params.put("source_page", "simpl_deacivated_page_load");
        params.put("landing_page", "simpl_otp_page_load");
        params.put("vendor", PaymentMode.SIMPL.name());
        params.put("order_amount", String.valueOf(getIntent().getDoubleExtra("amount", 0)));
        // task_id is null when the extra is absent; HashMap accepts the null value.
        params.put("task_id", getIntent().getStringExtra("task_id"));
        addRequestParams(params);
        Analytics.Companion.logPaymentVendorPageLoad(params);
    }

    public final void logOtpVerified() {
        Map<String, String> params = new HashMap<>();
        params.put("source_page", "simpl_deacivated_page_load");
        params.put("landing_page", "simpl_otp_page_load");
        params.put("vendor", PaymentMode.SIMPL.name());
        params.put("order_amount", String.valueOf(getIntent().getDoubleExtra("amount", 0)));
        params.put("task_id", getIntent().getStringExtra("task_id"));

        addRequestParams(params);
        Analytics.Companion.logPaymentVendorOtpVerified(params);
    }

    public final void logBackPress() {
        Map<String, String> params = new HashMap<>();
        params.put("source_page", "simpl_deacivated_page_load");
        params.put("landing_page", "simpl_otp_page_load");
        params.put("vendor", PaymentMode.SIMPL.name());
        params.put("order_amount", String.valueOf(getIntent().getDoubleExtra("amount", 0)));
        params.put("task_id", getIntent().getStringExtra("task_id"));
        // The type key marks this page action as the back press from the OTP page.
        params.put("type", "back_otp_page");

        addRequestParams(params);
        Analytics.Companion.logPaymentVendorPageAction(params);
    }

    public final void logOtpFailure() {
        Map<String, String> params = new HashMap<>();
        params.put("source_page", "simpl_deacivated_page_load");
        params.put("landing_page", "simpl_otp_page_load");
        params.put("vendor", PaymentMode.SIMPL.name());
        params.put("order_amount", String.valueOf(getIntent().getDoubleExtra("amount", 0)));
        params.put("task_id", getIntent().getStringExtra("task_id"));

        addRequestParams(params);
        Analytics.Companion.logPaymentVendorOtpFailed(params);
    }

    /**
     * Shows the loading dialog, then posts email, phone and OTP asynchronously; each callback
     * dismisses the dialog first. Success needs an HTTP success with a body and a body code of
     * "200". A successful response with any other code shows the API error, logs the body's own
     * code and error, and counts as an OTP failure.
     */
    public void verifyOtp(String otp) {
        LoadingDialog.getInstance(this).show();

        PayuOTPRequest request = new PayuOTPRequest();
        request.setEmail(AppPreferences.getInstance().getEmailId());
        request.setPhone(AppPreferences.getInstance().getPhoneNumber());
        request.setOtp(otp);

        Call<PayuOTPResponse> otpValidationCall = API.getInstanceWithContext(context).getPaymentApi().otpValidationSimpl(request);
        otpValidationCall.enqueue(new Callback<PayuOTPResponse>() {
            @Override
            public void onResponse(Call<PayuOTPResponse> call, Response<PayuOTPResponse> response) {
                LoadingDialog.dismiss();
                PayuOTPResponse otpResponse = response.body();

                if (response.isSuccessful() && otpResponse != null) {
                    if ("200".equals(otpResponse.getCode())) {
                        SimplCreditData simplCreditData = new SimplCreditData();
                        // getData() is used without a null check, so a "200" body must include
                        // data.
                        simplCreditData.setAmount(otpResponse.getData().getAmount());
                        simplCreditData.setZero_click_token(otpResponse.getData().getZero_click_token());
                        // Stored as a JSON string holding the amount and zero-click token.
                        AppPreferences.getInstance().setSimplToken(new Gson().toJson(simplCreditData));

                        Intent simplVerificationDoneActivityIntent = new Intent(SimplOtpValidationActivity.this, SimplVerificationDoneActivity.class);
                        if (extras != null) {
                            simplVerificationDoneActivityIntent.putExtras(extras);
                        }
                        // This request code must match the one checked in onActivityResult, which
                        // forwards the done screen's result.
                        startActivityForResult(simplVerificationDoneActivityIntent, 10004);
                        // Slides the new screen up; 0 gives this screen no exit animation.
                        overridePendingTransition(R.anim.slide_up, 0);
                        logOtpVerified();
                    } else {
                        CalteriaUtils.showApiError(response, null, null);
                        Analytics.logErrorApiLoad("SystemError", errorLogging.getSimplOtpValidationApi(), otpResponse.getCode(), response.message(), otpResponse.getError(), null, String.valueOf(otpResponse), ErrorPresentationType.TOAST.toString(), pageName, null, null, null, null, null, pageName);
                        logOtpFailure();
                    }
                } else {
                    // HTTP error or empty body. Any error body is parsed as a PayuOTPResponse to
                    // fill the error text and status code for the log. Without an error body, code
                    // and error stay null and the message keeps only its prefix.
                    CalteriaUtils.showApiError(response, null, null);
                    String statusMessage = "OTP Verification failed : ";
                    String statusError = null;
                    String statusCode = null;
                    try {
                        if (response.errorBody() != null) {
                            Gson gson = GsonProvider.getGson();
                            PayuOTPResponse errorResponse = gson.fromJson(response.errorBody().string(), PayuOTPResponse.class);
                            statusError = errorResponse.getError();
                            statusMessage = "OTP Verification failed : " + response.message();
                            statusCode = Integer.toString(response.code());
                        }
                    } catch (Exception ex) {
                        CrashlyticsLogger.warnWithThrowable(logTag, ex);
                    }
                    CrashlyticsLogger.debugTagged(logTag, statusMessage);
                    Analytics.logErrorApiLoad("SystemError", errorLogging.getSimplOtpValidationApi(), statusCode, statusError, null, statusMessage, response.toString(), ErrorPresentationType.TOAST.toString(), pageName, null, null, null, null, null, pageName);
                    logOtpFailure();
                }
            }

            @Override
            public void onFailure(Call<PayuOTPResponse> call, Throwable t) {
                LoadingDialog.dismiss();
                CalteriaUtils.showApiError(null, t, null);
                String message = "OTP Verification failed : ";
                Class exClass = t.getClass();
                String className = exClass.getName();
                if (!TextUtils.isEmpty(className)) {
                    message += className;
                }
                CrashlyticsLogger.debugTagged(logTag, message);
                Analytics.logErrorApiLoad("SystemError", errorLogging.getPaytmVerificationApi(), null, t.getCause() != null ? t.getCause().toString() : null, null, t.getMessage(), null, ErrorPresentationType.TOAST.toString(), pageName, null, null, null, null, null, pageName);
            }
        });
    }

    /**
     * Posts the Simpl registration for the stored phone and email. Only a non-200 status that has
     * an error body produces a toast: the parsed error text, or the fixed fallback text if parsing
     * yields null or reading fails.
     */
    public void registerSimpl() {
        LoadingDialog.getInstance(this).show();
        final PayuRegisterRequest request = new PayuRegisterRequest();
        request.setPhone(AppPreferences.getInstance().getPhoneNumber());
        request.setEmail(AppPreferences.getInstance().getEmailId());

        Call<PayuRegisterResponse> call = API.getInstanceWithContext(context).getPaymentApi().registerOnSimpl(request);
        call.enqueue(new Callback<PayuRegisterResponse>() {
            @Override
            public void onResponse(Call<PayuRegisterResponse> call, Response<PayuRegisterResponse> response) {
                LoadingDialog.dismiss();
                if (response.code() != 200) {
                    ResponseBody errorBody = response.errorBody();
                    if (errorBody != null) {
                        try {
                            Gson gson = GsonProvider.getGson();
                            PayuRegisterResponse errorResponse = gson.fromJson(errorBody.string(), PayuRegisterResponse.class);
                            if (errorResponse != null) {
                                CalteriaUtils.showToast(SimplOtpValidationActivity.this, errorResponse.getError());
                            } else {
                                CalteriaUtils.showToast(SimplOtpValidationActivity.this, "Something went bad. Please try again! If the problem persists please contact the app team at help@shop.example");
                            }
                        } catch (IOException e) {
                            CalteriaUtils.showToast(SimplOtpValidationActivity.this, "Something went bad. Please try again! If the problem persists please contact the app team at help@shop.example");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<PayuRegisterResponse> call, Throwable t) {
                LoadingDialog.getInstance(SimplOtpValidationActivity.this).dismiss();
                String message = null;
                // Uses the throwable's message when it is non-empty and the fixed fallback text
                // otherwise; either way the text is logged and shown as a toast.
                if (t.getMessage() != null && !TextUtils.isEmpty(t.getMessage())) {
                    message = t.getMessage();
                } else {
                    message = "Something went bad. Please try again! If the problem persists please contact the app team at help@shop.example";
                }

                CrashlyticsLogger.debugTagged(logTag, message);
                CalteriaUtils.showToast(SimplOtpValidationActivity.this, message);
            }
        });
    }

    /**
     * Returns the launch intent itself as the result data, with the captured extras put back on
     * it, so the caller receives the amount, task and payment extras it sent.
     */
    public void finishWithResult(int resultCode) {
        Intent intent = getIntent();
        if (extras != null) {
            intent.putExtras(extras);
        }
        setResult(resultCode, intent);
        finish();
    }
}
