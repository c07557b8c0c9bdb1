/*
 * Registers the signed-in phone number, with the stored email, with the pay-later vendor, then
 * hands off to OTP validation. onCreate saves the launching extras and the SOURCE tag. It wires
 * the toolbar close icon and the orange Next button, shows the phone number and builds the terms
 * links from stored config. Tapping Next calls registerUser, which posts the request
 * asynchronously; a 200 reply starts SimplOtpValidationActivity with request code 10004 and the
 * same extras, while any other reply or a network failure keeps the user here. When the OTP screen
 * returns, onActivityResult closes this screen with OK or CANCELED and passes the extras back to
 * the caller.
 */
package com.calteria.activities;

import com.calteria.user.R;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.calteria.network.API;
import com.calteria.payment.http.UpfrontPaymentRequest;
import com.calteria.pojo.ConfigResponseData;
import com.calteria.pojo.PayuRegisterRequest;
import com.calteria.pojo.PayuRegisterResponse;
import com.calteria.preferences.ConfigPreferences;
import com.calteria.utils.Analytics;
import com.calteria.utils.ConstantProvider;
import com.calteria.utils.CalteriaUtils;
import com.calteria.utils.GsonProvider;
import com.calteria.utils.LoadingDialog;
import com.calteria.utils.AppPreferences;
import com.google.gson.Gson;

import in.calteria.errors.ErrorLoggingConstants;
import in.calteria.errors.ErrorPresentationType;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import listeners.CardStatusListener;

import app.payment.model.PaymentMode;

import logging.CrashlyticsLogger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SimplRegistrationActivity extends AppCompatActivity implements CardStatusListener {

    /**
     * Context handed to the API factory in registerUser; set to this activity in onCreate.
     */
    public Context activityContext = null;
    /**
     * Supplies the API name recorded with registration errors.
     */
    public final ErrorLoggingConstants errorLogging = ErrorLoggingConstants.getInstance(ConstantProvider.getInstance());
    /**
     * Extras of the launching intent, saved once in onCreate; they are forwarded to the OTP screen
     * and put back on the result intent so the caller gets them again.
     */
    public Bundle intentExtras = null;

    /**
     * Value of the SOURCE extra, or null when it is absent; passed to the analytics calls as the
     * entry point.
     */
    public String source;

    /**
     * Adds order context from the launching intent to an analytics map: store and location ids
     * when an UpfrontPaymentRequest extra is present, and the funnel id when the screen extra
     * carries pay-now task data. Missing extras add nothing, so the map may hold only the caller's
     * keys. String concatenation turns the ids into text, so a city id of 5 is sent as "5".
     */
    public final void addPaymentParams(Map<String, String> params) {
        UpfrontPaymentRequest upfront_payment_request = (UpfrontPaymentRequest) CalteriaUtils.getParcelableExtraCompat(getIntent(), "upfront_payment_request", UpfrontPaymentRequest.class);
        PaymentsWrapperActivity.PaymentScreenData screenData = (PaymentsWrapperActivity.PaymentScreenData) CalteriaUtils.getSerializableExtraCompat(getIntent(), "screen", PaymentsWrapperActivity.PaymentScreenData.class);

        if (upfront_payment_request != null) {
            params.put("store_dzid", upfront_payment_request.dzid());
            params.put("city_id", "" + upfront_payment_request.cityId());
            params.put("area_id", "" + upfront_payment_request.areaId());
        }

        if (screenData != null && screenData.getPayNowTaskData() != null) {
            params.put("funnel_id", screenData.getPayNowTaskData().getFunnelId());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simpl_registration_new);
        activityContext = this;

        // getExtras can return null; intentExtras then stays null and the later forwarding steps
        // skip it.
        if (getIntent() != null) {
            intentExtras = getIntent().getExtras();
        }

        if (getIntent() != null && getIntent().hasExtra("SOURCE")) {
            this.source = getIntent().getStringExtra("SOURCE");
        }

        // The toolbar and the close icon are optional in the layout, and each is wired only if it
        // is found.
        Toolbar toolbar = findViewById(R.id.new_simpl_toolbar);
        if(toolbar!=null)
            setSupportActionBar(toolbar);

        ImageView cancel_toolbar = findViewById(R.id.cancel_toolbarcl);
        if(cancel_toolbar!=null)
            cancel_toolbar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

        // Enabled from the start, so a tap on Next sends the registration request straight away.
        setNextButtonEnabled(true);

        TextView phoneTv = findViewById(R.id.sim_ph_no);
        // Shown with a fixed +91 prefix before the stored number.
        if(phoneTv!=null)
            phoneTv.setText("+91 " + AppPreferences.getInstance().getPhoneNumber());
        setupTermsLinks();

        Analytics.logSimplDeacivatedPageLoad(source,null);

        logPageLoad();

    }

    /**
     * Logs the page-load event. A missing amount extra reads as 0.0, so order_amount is "0.0", and
     * an amount of 249.5 becomes "249.5". task_id is stored as null when that extra is absent.
     */
    public final void logPageLoad() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("source_page", "simpl_deacivated_page_load");
        params.put("landing_page", "simpl_otp_page_load");
        params.put("vendor", PaymentMode.SIMPL.name());
        Bundle extras = getIntent().getExtras();
        params.put("order_amount", String.valueOf(extras != null ? extras.getDouble("amount") : 0.0));
        params.put("task_id", getIntent().getStringExtra("task_id"));
        addPaymentParams(params);
        Analytics.Companion.logPageLoadEvent(params);
    }

    /**
     * Builds the same map as logPageLoad plus type "next" and sends it as a next event;
     * onBackPressed calls it when the user leaves.
     */
    public final void logNextClicked() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("source_page", "simpl_deacivated_page_load");
        params.put("landing_page", "simpl_otp_page_load");
        params.put("vendor", PaymentMode.SIMPL.name());
        Bundle extras = getIntent().getExtras();
        params.put("order_amount", String.valueOf(extras != null ? extras.getDouble("amount") : 0.0));
        params.put("task_id", getIntent().getStringExtra("task_id"));
        params.put("type", "next");
        addPaymentParams(params);
        Analytics.Companion.logNextEvent(params);
    }

    /**
     * Switches the Next button between grey with no click handler and orange with a handler that
     * logs the click and calls registerUser. The button view must exist and its background must be
     * a GradientDrawable, because neither the lookup nor the cast is checked here. The color is
     * set on that drawable directly.
     */
    public void setNextButtonEnabled(Boolean state) {

       TextView next_bt = findViewById(R.id.btn_proceed_payment);
                    GradientDrawable next_bt_drawable = (GradientDrawable) next_bt.getBackground();
        if(!state) {
                        next_bt_drawable.setColor(Color.parseColor("#CED3D3"));
                        next_bt.setOnClickListener(null);
        }
        else {
            next_bt_drawable.setColor(getResources().getColor(R.color.colorSimplOrange));
                        next_bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Analytics.logSimplDeacivatedNextClicked(
                            AppPreferences.getInstance().getPhoneNumber(),
                            SimplRegistrationActivity.this.source,null);
                    registerUser();
                }
            });

        }
    }

    /**
     * 10004 is the request code that registerUser uses for the OTP screen. Its result, and the
     * results for 10006 and 1114, close this screen with OK only when the child returned OK, and
     * with CANCELED for any other result code. Other request codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10004: {
                if ((resultCode == RESULT_OK)) {
                    finishWithResult(RESULT_OK);
                } else {
                    finishWithResult(RESULT_CANCELED);
                }
                break;
            }
        }

        switch (requestCode) {
            case 10006:
            case 1114: {
                if ((resultCode == RESULT_OK)) {
                    finishWithResult(RESULT_OK);
                } else {
                    finishWithResult(RESULT_CANCELED);
                }
                break;
            }
        }
    }

    /**
     * Sends an API error event presented as a toast, with source filled in twice and the other
     * optional fields null. Analytics receives the values in the order errorCode, apiName,
     * errorName.
     */
    public final void logApiError(String errorCode,String errorName,String apiName,String error , String response) {
        String type = ErrorPresentationType.TOAST.toString();
        Analytics.logErrorApiLoad(errorCode,apiName,errorName,null,error,null,response,type,source,null,null,null,null,null,source);
    }



    /**
     * Cancels back to the caller before logging; finish only schedules the close, so
     * logNextClicked still runs with this intent's data.
     */
    @Override
    public void onBackPressed() {
        finishWithResult(RESULT_CANCELED);
        logNextClicked();

    }

    /**
     * Shows the shared loading dialog, sends the phone and email from preferences to the
     * registration endpoint and handles the reply in the callback. Both callbacks dismiss the
     * dialog first.
     */
    public void registerUser(){

        LoadingDialog.getInstance(this).show();
        PayuRegisterRequest request = new PayuRegisterRequest();
        request.setPhone(AppPreferences.getInstance().getPhoneNumber());
        request.setEmail(AppPreferences.getInstance().getEmailId());

        Call<PayuRegisterResponse> paymentTransactionCall = API.getInstanceWithContext(activityContext).getPaymentApi().registerOnSimpl(request);
        paymentTransactionCall.enqueue(new Callback<PayuRegisterResponse>() {
            @Override
            public void onFailure(Call<PayuRegisterResponse> call, Throwable t) {
                LoadingDialog.getInstance(SimplRegistrationActivity.this).dismiss();
                String msg = null;
                // Uses the throwable's message when it has text, otherwise a fixed support
                // message; the result is logged and shown as a toast.
                if(t.getMessage() !=null && !TextUtils.isEmpty(t.getMessage())){
                    msg = t.getMessage();
                } else {
                    msg = "Something went bad. Please try again! If the problem persists please contact shopfast team at support@shopfast.example";
                }
                CrashlyticsLogger.debugTagged("SimplRegistrationActivity",msg);
                CalteriaUtils.showToast(SimplRegistrationActivity.this,msg);
            }

            @Override
            public void onResponse(Call<PayuRegisterResponse> call, Response<PayuRegisterResponse> response) {
                LoadingDialog.dismiss();
                // Any status other than exactly 200 counts as a failure, including other 2xx
                // codes.
                if(response.code() != 200){
                    okhttp3.ResponseBody myError = response.errorBody() ;

                    // With no error body nothing is logged or shown, and the user stays on this
                    // screen with the dialog closed.
                    if (myError != null) {
                        try {
                            // The error body is parsed as the same response type to read the
                            // server's error message and code. Reading the body can throw
                            // IOException, which is handled below with the generic message.
                            PayuRegisterResponse payuRegisterResponse = GsonProvider.getGson().fromJson(myError.string(), PayuRegisterResponse.class);
                            if (payuRegisterResponse != null) {
                                String errorMsg = payuRegisterResponse.getError();
                                // "SystemError" goes in as the error code and the server's code as
                                // the error name.
                                logApiError( "SystemError",payuRegisterResponse.getCode(),errorLogging.getSimplRegisterUserApi(),errorMsg , payuRegisterResponse.toString());
                                CalteriaUtils.showMessageToast(payuRegisterResponse.getError());
                            } else {
                                logApiError( "SystemError", String.valueOf(response.code()),errorLogging.getSimplRegisterUserApi(),"Something went bad. Please try again! If the problem persists please contact shopfast team at support@shopfast.example" , myError.toString());
                                CalteriaUtils.showMessageToast("Something went bad. Please try again! If the problem persists please contact shopfast team at support@shopfast.example");
                            }
                        } catch (IOException e) {
                            logApiError( "SystemError", String.valueOf(response.code()),errorLogging.getSimplRegisterUserApi(),"Something went bad. Please try again! If the problem persists please contact shopfast team at support@shopfast.example" , myError.toString());
                            CalteriaUtils.showMessageToast("Something went bad. Please try again! If the problem persists please contact shopfast team at support@shopfast.example");
                        }
                    }
                } else {

                    // On success the OTP screen receives the same extras and reports back through
                    // onActivityResult under 10004.
                    Intent intent = new Intent(SimplRegistrationActivity.this, SimplOtpValidationActivity.class);

                    if(SimplRegistrationActivity.this.intentExtras!=null)
                        intent.putExtras(SimplRegistrationActivity.this.intentExtras);
                    SimplRegistrationActivity.this.startActivityForResult(intent,10004);
                    overridePendingTransition(R.anim.slide_in_right,0);
                }
            }
        });
    }

    /**
     * Returns the launching intent, with the saved extras put on it, as the result data and then
     * closes; every exit path uses it.
     */
    public void finishWithResult(int resultCode){
        Intent intent = getIntent();
        if(this.intentExtras!=null)
            intent.putExtras(this.intentExtras);
        setResult(resultCode,intent);
        finish();

    }


    /**
     * Builds tappable links from the stored config JSON. If nothing is stored or it parses to
     * null, the layout's default texts stay. The learn-more link needs only the website URL, while
     * the terms sentence is replaced only when both the terms and privacy URLs are set. Each link
     * opens WebPageActivity via createArgs with its URL and title.
     */
    public void setupTermsLinks(){
        String str = ConfigPreferences.INSTANCE.getSimplConfig();

        ConfigResponseData.Simpl simplConfig = null;
        if(str != null){
            simplConfig = new Gson().fromJson(str, ConfigResponseData.Simpl.class) ;
        }

        if(simplConfig == null)
            return;

        if(simplConfig.getWEBSITE_URL() != null){
            String updatedUrl = simplConfig.getWEBSITE_URL();
            String updatedText = "LEARN MORE" ;
            SpannableString textSpannable = new SpannableString(updatedText);
            // "LEARN MORE" is 10 characters, so the span from 0 to 10 covers the whole text;
            // changing the text needs new offsets.
            textSpannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(SimplRegistrationActivity.this, WebPageActivity.class);
                    Bundle extras = WebPageActivity.createArgs(updatedUrl, "Learn more");
                    intent.putExtras(extras);
                    SimplRegistrationActivity.this.startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_right,0);
                }
            }, 0, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            textSpannable.setSpan(new ForegroundColorSpan(Color.WHITE),
                    0,
                    10,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            TextView learn_more_txt = findViewById(R.id.sim_reg_3);
            if (learn_more_txt != null) {
                learn_more_txt.setText(textSpannable);
                // LinkMovementMethod is what lets taps reach the ClickableSpan; without it the
                // text still shows but does not respond.
                learn_more_txt.setMovementMethod(LinkMovementMethod.getInstance());
            }

        }

        if((simplConfig.getTNC_URL() != null) && ( simplConfig.getPRIVACY_URL() != null)){
            String tnc_url = simplConfig.getTNC_URL();
            String privacy_url = simplConfig.getPRIVACY_URL();

            // Spans below cover "T&C" (36-39) and "Privacy Policy" (44-58)
            String updatedText = "By signing up, you agree to Simpl’s T&C and Privacy Policy" ;
            // The offsets are fixed, so any change to the sentence must move the spans with it;
            // the curly apostrophe counts as one character.
            SpannableString textSpannable = new SpannableString(updatedText);
            textSpannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(SimplRegistrationActivity.this, WebPageActivity.class);
                    Bundle extras = WebPageActivity.createArgs(tnc_url, "Terms and Conditions");
                    intent.putExtras(extras);
                    SimplRegistrationActivity.this.startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_right,0);
                }
            }, 36, 39, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Orange color span over the same range as the T&C click span.
            textSpannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorSimplOrange)),
                    36,
                    39,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            textSpannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(SimplRegistrationActivity.this, WebPageActivity.class);
                    Bundle extras = WebPageActivity.createArgs(privacy_url, "Privacy Policy");
                    intent.putExtras(extras);
                    SimplRegistrationActivity.this.startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_right,0);
                }
            }, 44, 58, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            textSpannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorSimplOrange)),
                    44,
                    58,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


            TextView terms_conditions_txt = findViewById(R.id.sim_reg_1);
            if (terms_conditions_txt != null) {
                terms_conditions_txt.setText(textSpannable);
                terms_conditions_txt.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }

    }


}
