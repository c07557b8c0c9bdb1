/*
 * Shows the Simpl screen reached after OTP verification: the amount from the launch extras is
 * displayed as a whole number, and the pay button stays hidden until the user checks the agree
 * toggle. Pay finishes with RESULT_OK and back finishes with RESULT_CANCELED. Both return the
 * launch intent and its extras as result data. Agree, pay and back each send a page-action
 * analytics event with their own type.
 */
package com.calteria.activities;

import com.calteria.user.R;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.calteria.payment.http.UpfrontPaymentRequest;
import com.calteria.utils.Analytics;
import com.calteria.utils.CalteriaUtils;

import java.util.HashMap;
import java.util.Map;

import app.payment.model.PaymentMode;
import listeners.CardStatusListener;

public class SimplPaymentScreen extends AppCompatActivity implements CardStatusListener {
    public Context context = null;
    /**
     * Launch extras read in onCreate, or null when there are none; finishWithResult puts them back
     * on the result intent.
     */
    public Bundle extras = null;

    @Override
    public void onBackPressed() {
        // The canceled result is set before super.onBackPressed runs, so the caller gets that
        // result along with the extras.
        finishWithResult(RESULT_CANCELED);
        logPaymentEvent("back_simpl_settle_page");
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /**
         * Setting the view of the activity.
         */
        setContentView(R.layout.activity_simpl_payment_screen);
        this.context = this;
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

        String amount = null;
        if (getIntent() != null) {
            extras = getIntent().getExtras();
            if (extras != null) {
                // The amount is truncated toward zero, not rounded, so 249.99 shows as "249". With
                // extras present but no amount key, it reads as 0.0 and shows "0"; only missing
                // extras show "--".
                amount = String.valueOf(Double.valueOf(extras.getDouble("amount")).intValue());
            }
        }

        final TextView amountText = (TextView)findViewById(R.id.tv_amount);
        if (amountText != null) {
            if (amount != null) {
                amountText.setText(amount);
            } else {
                amountText.setText("--");
            }
        }

        final TextView checkAgree = (TextView)findViewById(R.id.check_agree);
        if (checkAgree != null) {
            GradientDrawable agreeShape = (GradientDrawable) checkAgree.getBackground();
            agreeShape.setColor(Color.parseColor("#CED3D3"));

            checkAgree.setOnClickListener(new View.OnClickListener() {
                // The toggle state lives in this listener, so it starts unchecked each time
                // onCreate runs and is not kept across recreation.
                Boolean checked = false;
                @Override
                public void onClick(View v) {
                    final GradientDrawable payshape = (GradientDrawable) checkAgree.getBackground();
                    if(!checked) {
                        payshape.setColor(getResources().getColor(R.color.app_color_1));
                        checkAgree.setCompoundDrawablesWithIntrinsicBounds(R.drawable.order_success_tick, 0, 0, 0);
                        checkAgree.setCompoundDrawablePadding(dpToPx(10));
                        checked = true;
                        // Only checking logs "agree"; unchecking sends no event.
                        logPaymentEvent("agree");
                    } else {
                        payshape.setColor(Color.parseColor("#CED3D3"));
                        checkAgree.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        checkAgree.setCompoundDrawablePadding(dpToPx(0));
                        checked = false;
                    }

                    setPayEnabled(checked);
                }
            });
        }
        // The pay button starts hidden, matching the initial unchecked toggle.
        setPayEnabled(false);
    }

    public final void addCommonParams(Map<String, String> params) {
        UpfrontPaymentRequest request = (UpfrontPaymentRequest) CalteriaUtils.getParcelableExtraCompat(getIntent(), "upfront_payment_request", UpfrontPaymentRequest.class);
        PaymentsWrapperActivity.PaymentScreenData paymentData = (PaymentsWrapperActivity.PaymentScreenData) CalteriaUtils.getSerializableExtraCompat(getIntent(), "screen", PaymentsWrapperActivity.PaymentScreenData.class);
        if (request != null) {
            params.put("store_dzid", request.dzid());
            params.put("city_id", request.cityId()+"");
            params.put("area_id", request.areaId()+"");
        }
        if (paymentData != null && paymentData.getPayNowTaskData() != null) {
            params.put("funnel_id", paymentData.getPayNowTaskData().getFunnelId());
        }
    }

    /**
     * Converts dp to pixels with the display density and truncates the result. At a density of
     * 2.75, 10 dp is 27.5 px and returns 27.
     */
    public final int dpToPx(int dp) {
        Resources r = context.getResources();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
        return Float.valueOf(px).intValue();
    }

    /**
     * Disabling recolors the button, drops its listener and also hides it with GONE. Enabling
     * shows it first, then recolors it and attaches the click that finishes with RESULT_OK.
     */
    public void setPayEnabled(Boolean enabled) {
        final TextView payNow = findViewById(R.id.simpl_confirm);
        GradientDrawable payNowShape = (GradientDrawable) payNow.getBackground();

        if (!enabled) {
            payNowShape.setColor(Color.parseColor("#CED3D3"));
            payNow.setOnClickListener(null);
            payNow.setVisibility(View.GONE);
        } else {
            payNow.setVisibility(View.VISIBLE);
            payNowShape.setColor(getResources().getColor(R.color.app_color_1));

            payNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishWithResult(RESULT_OK);
                    logPaymentEvent("pay_later");
                }
            });
        }
    }

    /**
     * Builds this screen's page-action event from fixed source and landing page keys plus the
     * given type. The order amount is sent as the raw double string, for example "249.99", or
     * "0.0" when missing, unlike the truncated value shown on screen.
     */
    public final void logPaymentEvent(String eventType) {
        Map<String, String> params = new HashMap<>();
        params.put("source_page", "simpl_otp_verified_page_load");
        params.put("landing_page", "simpl_activated_page_load");
        params.put("vendor", PaymentMode.SIMPL.name());
        params.put("order_amount", String.valueOf(getIntent().getDoubleExtra("amount", 0)));
        params.put("task_id", getIntent().getStringExtra("task_id"));
        params.put("type", eventType);

        addCommonParams(params);
        Analytics.Companion.logPaymentVendorPageAction(params);
    }

    /**
     * Same result handling as the OTP screen: the launch intent, with its captured extras put
     * back, is returned as the result data before finishing.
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
