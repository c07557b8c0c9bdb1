/*
 * Shows the user's Simpl credit details and handles logging out of it. onCreate reads the stored
 * token JSON for the credit amount, the stored phone number, and a stored config JSON whose FAQ
 * and store links become tap handlers. It then logs a page-load event with the amount shown and
 * the SOURCE extra. Logout runs from the menu item through a Yes/No dialog to requestLogOut and
 * then logOutOfSimpl, which calls the payment API; only a response whose body code is "200"
 * finishes with RESULT_OK. Back navigation calls finishWithResult with RESULT_CANCELED, and in
 * both cases the launch intent is returned as the result data.
 */
package com.calteria.activities;

import com.calteria.user.R;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.calteria.network.API;
import com.calteria.pojo.ConfigResponseData;
import com.calteria.pojo.Dummy;
import com.calteria.pojo.SimplCreditData;
import com.calteria.pojo.SimplCreditResponse;
import com.calteria.preferences.ConfigPreferences;
import com.calteria.utils.Analytics;
import com.calteria.utils.CalteriaUtils;
import com.calteria.utils.LoadingDialog;
import com.calteria.utils.AppPreferences;
import com.google.gson.Gson;

import logging.CrashlyticsLogger;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SimplCreditInfoActivity extends AppCompatActivity {

    /**
     * Kept so that onPause can dismiss an open dialog; it is set back to null once dismissed.
     */
    public AlertDialog confirmDialog = null;

    /**
     * Taken from the SOURCE extra when present and otherwise left null; it is sent with the
     * page-load event.
     */
    public String source;

    public final void logOutOfSimpl() {
        // Session flags are reset before the request is sent, so they stay reset even if the call
        // fails.
        CalteriaUtils.resetSessionFlags();
        LoadingDialog.getInstance(this).show();
        // The call runs asynchronously, and the loading dialog stays up until one of the two
        // callbacks dismisses it.
        API.getInstanceWithContext(ChatApplication.getInstance()).getPaymentApi().logOutSimpl(new Dummy()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                LoadingDialog.getInstance(SimplCreditInfoActivity.this);
                LoadingDialog.dismiss();
                CalteriaUtils.showApiError(null, t, null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                LoadingDialog.getInstance(SimplCreditInfoActivity.this);
                LoadingDialog.dismiss();
                SimplCreditResponse json = (SimplCreditResponse) response.body();
                // Success needs an HTTP success status, a parsed body and a body code of "200";
                // any other case shows the API error and keeps the screen open.
                if (response.isSuccessful() && json != null) {
                    if ("200".equals(json.getCode())) {
                        finishWithResult(RESULT_OK);
                    } else {
                        CalteriaUtils.showApiError(response, null, null);
                    }
                } else {
                    CalteriaUtils.showApiError(response, null, null);
                }
            }
        });
    }

    public void finishWithResult(int resultCode) {
        // The activity's own launch intent is handed back as the result data.
        setResult(resultCode, getIntent());
        finish();
    }

    public void showConfirmDialog(String title, String message) {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setMessage(message);
        dialogBuilder.setTitle(title);
        dialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                dialog.dismiss();
                // Only the Yes button starts the logout request; No just closes the dialog.
                requestLogOut(SimplCreditInfoActivity.this);
            }
        });
        dialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                dialog.dismiss();
            }
        });
        confirmDialog = dialogBuilder.create();
        confirmDialog.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The layout's back button also calls this method, so both ways out go through
        // finishWithResult with RESULT_CANCELED.
        finishWithResult(RESULT_CANCELED);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simpl);

        final Toolbar toolbar = findViewById(R.id.my_awesome_toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        final ImageView backButton = findViewById(R.id.back_button);
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

        SimplCreditData simpl = null;
        // The token is stored as JSON; when it is missing, simpl stays null and the amount view
        // keeps the text set in the layout.
        String simplJson = AppPreferences.getInstance().getSimplToken();
        if (simplJson != null) {
            Gson gson = new Gson();
            simpl = gson.fromJson(simplJson, SimplCreditData.class);
        }

        final TextView creditAmtTextView = findViewById(R.id.CreditAmt);
        if (simpl != null && creditAmtTextView != null) {
            if (simpl.getAmount() != null) {
                // Only the integer value of the amount follows the rupee sign; a missing amount
                // shows a dash.
                creditAmtTextView.setText("\u20B9" + simpl.getAmount().intValue());
            } else {
                creditAmtTextView.setText("-");
            }
        }

        final TextView simplUserNumber = findViewById(R.id.simpl_phone_no_text_view);
        if (simplUserNumber != null) {
            // The +91 prefix is put in front of the stored number as it is.
            simplUserNumber.setText("+91 " + AppPreferences.getInstance().getPhoneNumber());
        }

        ConfigResponseData.Simpl config = null;
        // The Simpl config is also stored as JSON; without it, none of the FAQ or store views get
        // click handlers.
        String config_string = ConfigPreferences.INSTANCE.getSimplConfig();
        if (config_string != null) {
            Gson gson = new Gson();
            config = gson.fromJson(config_string, ConfigResponseData.Simpl.class);
        }
        if (config != null) {


            final TextView more_details_text_view = findViewById(R.id.more_details_text_view);
            if (more_details_text_view != null) {
                // The URL is read once here and captured by the click handler, so the handler
                // keeps this value for the life of the screen.
                final String faqUrl = config.getFAQ_URL();
                more_details_text_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent fnbIntent = new Intent(SimplCreditInfoActivity.this, WebPageActivity.class);
                        fnbIntent.putExtras(WebPageActivity.createArgs(faqUrl, "Simpl"));
                        startActivity(fnbIntent);
                        // The web page slides in from the bottom, and this screen has no exit
                        // animation.
                        overridePendingTransition(R.anim.bottom_pull_in, 0);
                    }
                });
            }
            final String playStoreUrl = config.getPLAYSTORE_URL();

            final String appStoreUrl = config.getAPPSTORE_URL();

            final ImageView art0Image = findViewById(R.id.art_0_image);
            final ImageView art1Image = findViewById(R.id.art_1_image);
            if (art0Image != null) {
                art0Image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // When no installed app can open the store URL, the exception is recorded,
                        // and the tap has no visible effect.
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW
                                    , Uri.parse(playStoreUrl)));
                        } catch (ActivityNotFoundException exception) {
                            CrashlyticsLogger.recordError(exception);
                        }
                    }
                });
            }

            if (art1Image != null) {
                art1Image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW
                                    , Uri.parse(appStoreUrl)));
                        } catch (ActivityNotFoundException exception) {
                            CrashlyticsLogger.recordError(exception);
                        }
                    }
                });
            }
        }



        if(getIntent() != null && getIntent().hasExtra("SOURCE")){
            source = getIntent().getStringExtra("SOURCE");
        }
        // Logs the amount text as it appears on screen, which may be the dash or the layout's own
        // text.
        Analytics.logSimplActivatedPageLoad(creditAmtTextView.getText().toString(), source, null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_simpl_logout) {
            showConfirmDialog(getString(R.string.logout_from_simpl_title), getString(R.string.logout_from_simpl_message));
        }
        // Returning false means the item is not reported as consumed; the logout item only opens
        // the confirmation dialog.
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // An open dialog is closed on pause and the field cleared, so a later showConfirmDialog
        // builds a new dialog.
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }
    }

    /**
     * Static entry point that the dialog's Yes handler uses to start the logout.
     */
    public static void requestLogOut(SimplCreditInfoActivity activity) {
        activity.logOutOfSimpl();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_simpl_info, menu);
        return true;
    }
}
