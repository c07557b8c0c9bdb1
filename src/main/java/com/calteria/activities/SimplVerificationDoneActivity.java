/*
 * Confirms that the user's phone number was verified and decides where to go next. Back and the
 * close icon both run onBackPressed. It finishes with OK when there were no launching extras;
 * otherwise it starts SimplPaymentScreen when the amount extra is above zero, or
 * SimplCreditInfoActivity when it is not, with request code 10004. That child's result comes back
 * through onActivityResult and closes this screen with the same OK or CANCELED outcome. Each exit
 * logs an event whose type tells a close-icon dismissal apart from a back press.
 */
package com.calteria.activities;

import com.calteria.user.R;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calteria.payment.http.UpfrontPaymentRequest;
import com.calteria.utils.Analytics;
import com.calteria.utils.CalteriaUtils;
import com.calteria.utils.AppPreferences;

import java.util.HashMap;
import java.util.Map;

import listeners.CardStatusListener;

import app.payment.model.PaymentMode;

public class SimplVerificationDoneActivity extends AppCompatActivity implements CardStatusListener {

    public Context activityContext = null;
    public Bundle intentExtras = null;
    /**
     * Set only by the close icon; null means the exit came from the back button.
     */
    public String eventType;

    /**
     * Reported as the source page in analytics and passed as SOURCE to the next screen.
     */
    public String sourcePage = "simpl_otp_page_load";

    /**
     * Adds the store, city and area ids from an UpfrontPaymentRequest extra and the funnel id from
     * pay-now task data, each only when present.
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

        setContentView(R.layout.activity_simpl_verification_done);
        activityContext = this;

        if (getIntent() != null) {
            intentExtras = getIntent().getExtras();
        }

        ImageView cancel_toolbar = findViewById(R.id.cancel_toolbardone);
        if(cancel_toolbar!=null)
            cancel_toolbar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Set before onBackPressed so the logged type is the dismissal rather than the
                    // default back type.
                    eventType = "verification_succesful_dismissed";
                    onBackPressed();
                }
            });


        TextView txt1 = findViewById(R.id.sim_ph_no);
        if(txt1!=null) {
            String text = "Your phone no. +91 " + AppPreferences.getInstance().getPhoneNumber() + "\n" +
                    "has been verified successfully.";
            SpannableString whiteSpannable = new SpannableString(text);
            // The bold range uses fixed offsets into this text, so editing the prefix changes
            // which characters are bold.
            whiteSpannable.setSpan(new StyleSpan(Typeface.BOLD), 16 /* start */, 29 /* end */, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            txt1.setText(whiteSpannable);
        }

        Analytics.logSimplOtpVerifiedPageLoad(AppPreferences.getInstance().getPhoneNumber(), sourcePage,null);

    }

    /**
     * The 10004 result from the next screen closes this one: OK passes through and any other
     * result becomes CANCELED.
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
    }

    public void finishWithResult(int resultCode){
        Intent intent = getIntent();
        if(this.intentExtras!=null)
            intent.putExtras(this.intentExtras);
        setResult(resultCode,intent);
        finish();

    }

    /**
     * Sends a next event from the OTP page to the verified page with the given type; a missing
     * amount reads as 0.0.
     */
    public final void logVerificationEvent(String eventType) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("source_page", sourcePage);
        params.put("landing_page", "simpl_otp_verified_page_load");
        params.put("task_id", getIntent().getStringExtra("task_id"));
        params.put("vendor", PaymentMode.SIMPL.name());
        Bundle extras = getIntent().getExtras();
        params.put("order_amount", String.valueOf(extras != null ? extras.getDouble("amount") : 0.0));
        params.put("type", eventType);
        addPaymentParams(params);
        Analytics.Companion.logNextEvent(params);
    }

    /**
     * Does not call super, so when extras are present this screen stays open under the next one
     * until its result arrives. Logging runs after the navigation call in both branches.
     */
    @Override
    public void onBackPressed() {
        if (intentExtras == null) {
            finishWithResult(RESULT_OK);
        } else {
            openNextScreen(intentExtras);
        }
        logVerificationEvent(eventType==null?"back_otp_verify_page":eventType);
    }

    /**
     * The amount decides the route. 150.0 goes to SimplPaymentScreen, while 0.0 or a missing key,
     * for which getDouble returns 0.0, goes to SimplCreditInfoActivity. Null data opens the credit
     * screen without extras.
     */
    public final void openNextScreen(Bundle data) {
        Intent intent;
        if (data != null) {
            boolean isPaylaterActive = false;
            try {
                isPaylaterActive = data.getDouble("amount") > 0;
            } catch (Exception ex) {
            }

            if (isPaylaterActive) {
                intent = new Intent(SimplVerificationDoneActivity.this, SimplPaymentScreen.class);
            } else {
                intent = new Intent(SimplVerificationDoneActivity.this, SimplCreditInfoActivity.class);
            }

            intent.putExtras(data);
        } else {
            intent = new Intent(SimplVerificationDoneActivity.this, SimplCreditInfoActivity.class);
        }

        // Added after the copied extras, so it replaces any SOURCE value they held.
        intent.putExtra("SOURCE", sourcePage);

        SimplVerificationDoneActivity.this.startActivityForResult(intent, 10004);
    }
}
