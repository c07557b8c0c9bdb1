/*
 * Shows the user's cash balance and referral offer. onCreate sets up the toolbar, reads the SOURCE
 * extra and wires the child views, then requests cash data. When the reply's code is "200", that
 * data fills the referral view, the balance view and the two link labels; otherwise, or on a
 * network failure, the page finishes after error handling. The link labels open web pages only
 * after userCashData has arrived. Share and order actions from the referral view go through
 * ReferralActionHandler, which logs analytics, and order also relaunches the task.
 */
package com.calteria.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calteria.components.CalteriaCashView;
import com.calteria.components.ReferralUserView;
import com.calteria.network.API;
import com.calteria.pojo.BaseResponse;
import com.calteria.pojo.CalteriaCashBalanceInfo;
import com.calteria.pojo.CalteriaCashResponse;
import com.calteria.pojo.LinkTextData;
import com.calteria.pojo.UserCashData;
import com.calteria.user.R;
import com.calteria.utils.Analytics;
import com.calteria.utils.CalteriaUtils;
import logging.AppLogger;

import in.calteria.analytics.AnalyticsInterface;
import in.calteria.home.HomeScreenActivity;

import retrofit.RetrofitError;
import retrofit.client.Response;

public final class CalteriaCashActivity extends AppCompatActivity implements AnalyticsInterface {

    public static final Companion Companion = new Companion();

    /**
     * Set to "profile_dz_cash_page_load" by the constructor and exposed through the
     * AnalyticsInterface getters and setters.
     */
    private String pageId;
    ReferralUserView referralUserView;
    /**
     * Null until a successful reply arrives; both link click handlers check it before use.
     */
    UserCashData userCashData;
    TextView howItWorksView;
    TextView tAndCView;
    CalteriaCashView calteriaCashView;
    /**
     * Filled in onCreate from the SOURCE extra, or "" when that extra is absent, and passed to
     * most analytics calls.
     */
    public String source;
    /**
     * Fixed to "DCASH" by the constructor, handed to both child views in onCreate and used as the
     * first argument of the order-now event.
     */
    private final String mixPanelIdentifier;
    private String userType;
    private ScrollView cashPageScroller;

    public static final class Companion {
        private Companion() {
        }
    }

    /**
     * Receives the actions of the referral view and is passed to it in bindData once a "200" reply
     * arrives.
     */
    final class ReferralActionHandler implements ReferralUserView.ReferralActionListener {
        @Override
        public final void onShared(String screenSource) {
            // Each share records a shared event with the reported screen source.
            Analytics.Companion.trackReferralShared(screenSource, activity.getSource(), null);
        }

        @Override
        public final void onOrderNow() {
            Analytics.Companion.trackReferralOrderNow(activity.mixPanelIdentifier, null, activity.getSource(), null);
            // Reopen this page on top of a cleared home screen
            Intent mainIntent = new Intent(activity, HomeScreenActivity.class);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // startActivities launches the array in order, and the last entry is the one the user
            // sees. This page's own intent therefore goes first and the home screen intent last,
            // with the current instance then finished.
            Intent[] intents = new Intent[]{activity.getIntent(), mainIntent};
            activity.startActivities(intents);
            activity.finish();
        }

        private final CalteriaCashActivity activity;

        ReferralActionHandler(CalteriaCashActivity activity) {
            super();
            this.activity = activity;
        }
    }

    @Override
    public final String getSource() {
        return this.source;
    }

    @Override
    public final void setSource(String source) {
        this.source = source;
    }

    @Override
    public final String getPageId() {
        return this.pageId;
    }

    @Override
    public final void setPageId(String pageId) {
        this.pageId = pageId;
    }

    /**
     * fullWidth is true for the how-it-works link and false for the terms link. The URL and title
     * both come from the same LinkTextData.
     */
    public static final void openLinkPage(CalteriaCashActivity activity, LinkTextData data, boolean fullWidth) {
        CalteriaUtils.openWebPage((Activity) activity, data.getUrl(), data.getWebPageTitle(), fullWidth);
    }

    /**
     * Puts mpi under "screen_source" and from under "SOURCE". For example, ("DCASH", "home")
     * yields a bundle with those two keys. onCreate reads only the SOURCE key back.
     */
    public static final Bundle createArguments(String mpi, String from) {
        Bundle bundle = new Bundle();
        bundle.putString("screen_source", mpi);
        bundle.putString("SOURCE", from);
        return bundle;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        AppLogger.log("CalteriaCashActivity", "onCreate ");
        this.setContentView(R.layout.activity_calteria_cash);
        String title = this.getResources().getString(R.string.calteria_cash);
        Toolbar toolbar = (Toolbar) CalteriaCashActivity.this.findViewById(R.id.calteria_cash_toolbar);
        CalteriaCashActivity.this.setSupportActionBar(toolbar);
        ActionBar actionBar = CalteriaCashActivity.this.getSupportActionBar();
        if (actionBar != null) {
            ActionBar supportActionBar = actionBar;
            // Title display stays off unless a non-empty title is set further down.
            supportActionBar.setDisplayShowTitleEnabled(false);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeAsUpIndicator(R.drawable.back_arrow_white_icon);
        }
        // The system bar background flags exist only from Lollipop on, so older devices skip this
        // block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (actionBar != null) {
            CharSequence text = title;
            // The title comes from a string resource, and an empty one leaves the toolbar without
            // a title.
            if (!TextUtils.isEmpty(text)) {
                actionBar.setDisplayShowTitleEnabled(true);
                actionBar.setTitle(text);
            }
        }

        if (this.getIntent().hasExtra("from_notification")) {
            CalteriaUtils.logEvent("DCASH_REF_NOTIF_TAPPED");
        }

        // Without the extra, source becomes "" rather than staying null, so later analytics calls
        // receive an empty string.
        if (this.getIntent().hasExtra("SOURCE")) {
            Intent intent = this.getIntent();
            String sourceExtra = intent.getExtras().getString("SOURCE");
            this.setSource(sourceExtra);
        } else {
            this.setSource("");
        }

        View view = this.findViewById(R.id.how_it_works);
        this.howItWorksView = (TextView) view;
        view = this.findViewById(R.id.t_and_c);
        this.tAndCView = (TextView) view;
        view = this.findViewById(R.id.referral_user_view);
        this.referralUserView = (ReferralUserView) view;
        // Identifier and user type reach the child views before any data is bound.
        this.referralUserView.setMixPanelIdentifier(this.mixPanelIdentifier);
        this.referralUserView.setUserType(this.userType);
        view = this.findViewById(R.id.calteria_cash_view);
        this.calteriaCashView = (CalteriaCashView) view;
        this.calteriaCashView.setMixPanelIdentifier(this.mixPanelIdentifier);
        this.calteriaCashView.setUserType(this.userType);
        view = this.findViewById(R.id.cash_page_scroller);
        this.cashPageScroller = (ScrollView) view;

        // Whenever the referral view reports new data, the balance view is rebound with it through
        // the static accessor below.
        this.referralUserView.setOnUpdateDataListener((ReferralUserView.UpdateDataListener) (new ReferralUserView.UpdateDataListener() {
            @Override
            public void onDataUpdated(Object data) {
                // The listener casts whatever the referral view reports. Data that is not a
                // CalteriaCashBalanceInfo throws ClassCastException here.
                CalteriaCashActivity.getCalteriaCashView(CalteriaCashActivity.this).bind((CalteriaCashBalanceInfo) data);
            }
        }));
        this.howItWorksView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Taps made before the reply arrives, or after a non-"200" reply, do nothing.
                if (userCashData != null) {
                    CalteriaCashActivity.openLinkPage((CalteriaCashActivity.this), userCashData.getHowItWorks(), true);
                }
            }
        });
        this.tAndCView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                if (userCashData != null) {
                    CalteriaCashActivity.openLinkPage((CalteriaCashActivity.this), userCashData.getTermsAndConditions(), false);
                }

                // The terms click is tracked even when no data has loaded, unlike the how-it-works
                // click, which tracks nothing.
                Analytics.Companion.trackTermsClicked(getSource(), null);
            }
        });
        API.getInstanceWithContext((Context) this).getService().getCalteriaCash((retrofit.Callback) (new retrofit.Callback() {
            @Override
            public void success(Object result, Response response) {
                CalteriaCashResponse cashResponse = (CalteriaCashResponse) result;
                userCashData = cashResponse != null ? cashResponse.getData() : null;
                // The code is compared as the string "200". A null reply yields null here and
                // takes the else branch.
                if ("200".equals(cashResponse != null ? cashResponse.getCode() : null)) {
                    // Each missing piece of userCashData becomes a null argument, so bindData
                    // receives nulls rather than this callback throwing.
                    referralUserView.bindData(userCashData != null ? userCashData.getReferInfo() : null, userCashData != null ? userCashData.getInvite() : null, userCashData != null && userCashData.getBalanceInfo() != null ? userCashData.getBalanceInfo().getBalance() : null, (ReferralUserView.ReferralActionListener) (new ReferralActionHandler((CalteriaCashActivity.this))));
                    // With no balance info, the balance view is hidden rather than bound to null.
                    if ((userCashData != null ? userCashData.getBalanceInfo() : null) == null) {
                        calteriaCashView.setVisibility(View.GONE);
                    } else {
                        calteriaCashView.setVisibility(View.VISIBLE);
                        calteriaCashView.bind(userCashData != null ? userCashData.getBalanceInfo() : null);
                    }

                    // Both labels show null text when their link data is missing.
                    howItWorksView.setText(userCashData != null && userCashData.getHowItWorks() != null ? userCashData.getHowItWorks().getText() : null);
                    tAndCView.setText(userCashData != null && userCashData.getTermsAndConditions() != null ? userCashData.getTermsAndConditions().getText() : null);
                    // Logs the balance, the expiry text, the referral code and the source, each as
                    // null when its path through the reply is missing.
                    Analytics.Companion.trackCashPageLoad(cashResponse != null && cashResponse.getData() != null && cashResponse.getData().getBalanceInfo() != null ? cashResponse.getData().getBalanceInfo().getBalance() : null, cashResponse != null && cashResponse.getData() != null && cashResponse.getData().getBalanceInfo() != null && cashResponse.getData().getBalanceInfo().getExpiry() != null ? cashResponse.getData().getBalanceInfo().getExpiry().getText() : null, cashResponse != null && cashResponse.getData() != null && cashResponse.getData().getReferInfo() != null ? cashResponse.getData().getReferInfo().getCode() : null, getSource(), null, null);
                } else {
                    // On this path the page finishes before handleRetrofitError runs. The failure callback
                    // below does the two in the opposite order.
                    finish();
                    CalteriaUtils.handleRetrofitError(null, (BaseResponse) cashResponse);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Errors are handled first and the page then closes, so a failed load never leaves
                // an empty page open.
                CalteriaUtils.handleRetrofitError(error, null);
                finish();
            }
        }));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like back; other items fall through to the superclass.
        if (item != null && item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Sets the defaults that onCreate passes on to the child views and analytics calls.
     */
    public CalteriaCashActivity() {
        this.pageId = "profile_dz_cash_page_load";
        this.mixPanelIdentifier = "DCASH";
        this.userType = "Existing";
    }

    /**
     * Static accessor used by the update listener in onCreate to reach the balance view.
     */
    public static final CalteriaCashView getCalteriaCashView(CalteriaCashActivity activity) {
        return activity.calteriaCashView;
    }
}
