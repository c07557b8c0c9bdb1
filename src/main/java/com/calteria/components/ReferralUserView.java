/*
 * Shows a user's referral and cash details and handles three actions: sharing the referral code,
 * entering an invite code and ordering from a new-user offer. Every constructor inflates a layout
 * through BaseOFView and then calls bindViews, which caches the child views and wires the
 * apply-code link. bindData runs after that. It stores userCashInfo and inviteData, sets texts and
 * visibilities, and installs the share and order-now listeners. The click handlers then read those
 * stored fields. Applying a code opens CouponCodeDialog and posts the code to the API. On success,
 * the new balance info goes to the UpdateDataListener.
 */
package com.calteria.components;

import android.content.Context;
import android.content.Intent;
import androidx.appcompat.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calteria.activities.ChatApplication;
import com.calteria.activities.CalteriaCashConfirmationActivity;
import com.calteria.dialogfragments.CouponCodeDialog;
import com.calteria.network.API;
import com.calteria.pojo.ApplyInviteCodeRequest;
import com.calteria.pojo.ApplyInviteCodeResponse;
import com.calteria.pojo.InviteData;
import com.calteria.pojo.NewUserDiscount;
import com.calteria.pojo.TextWithSpan;
import com.calteria.pojo.UserCashInfo;
import com.calteria.user.R;
import com.calteria.utils.CalteriaUtils;
import com.calteria.utils.LoaderHelper;
import logging.AppLogger;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ReferralUserView extends BaseOFView
{
    /**
     * Log tag for the analytics failure messages, set to the fully qualified class name in the
     * static block.
     */
    private static final String TAG;
    private View applyReferralCodeLayout;
    private TextView applyReferralCodeView;
    private TextView codeTitleView;
    private TextView calteriaCashExpiryText;
    private LinearLayout calteriaCashOfferContainer;
    private TextView calteriaCashOfferText;
    /**
     * Stored by bindData. When it or its input screen is null, tapping the apply-code link only
     * logs analytics and opens nothing.
     */
    private InviteData inviteData;
    private Button orderNowButton;
    private TextView referTextView;
    private TextView referTitleView;
    private Button shareButton;
    /**
     * Optional. Without it, a successful code application still dismisses the dialog but neither
     * reports the balance nor opens the confirmation screen.
     */
    private UpdateDataListener updateDataListener;
    private UserCashInfo userCashInfo;
    /**
     * Set from outside through setUserType and only copied into analytics payloads.
     */
    private String userType;
    
    static {
        TAG = ReferralUserView.class.getName();
    }
    
    public ReferralUserView(final Context context) {
        this(context, (AttributeSet)null);
    }
    
    public ReferralUserView(final Context context, final AttributeSet set) {
        this(context, set, 0);
    }
    
    /**
     * Uses the default user_refer_view layout. Subclasses can pass another layout id through the
     * four-argument constructor.
     */
    public ReferralUserView(final Context context, final AttributeSet set, final int n) {
        this(R.layout.user_refer_view, context, set, n);
    }
    
    /**
     * Passes the layout id and string straight to BaseOFView, then binds the same child views.
     */
    public ReferralUserView(final Context context, final int n, final String s) {
        super(context, n, s);
        this.bindViews();
    }
    
    /**
     * Any layout given here must contain the ids that bindViews looks up. A missing
     * apply_referral_code view makes bindViews fail with a NullPointerException.
     */
    public ReferralUserView(final int layoutId, final Context context, final AttributeSet set, final int n) {
        super(layoutId, context, set, n);
        this.bindViews();
    }
    
    private void bindViews() {
        this.referTitleView = (TextView)this.findViewById(R.id.refer_title);
        this.referTextView = (TextView)this.findViewById(R.id.refer_text);
        this.codeTitleView = (TextView)this.findViewById(R.id.code_title);
        this.shareButton = (Button)this.findViewById(R.id.share_btn);
        this.applyReferralCodeLayout = this.findViewById(R.id.apply_referral_code_layout);
        this.applyReferralCodeView = (TextView)this.findViewById(R.id.apply_referral_code);
        this.calteriaCashOfferContainer = (LinearLayout)this.findViewById(R.id.calteria_cash_offer_container);
        this.calteriaCashOfferText = (TextView)this.findViewById(R.id.calteria_cash_offer_txt);
        this.calteriaCashExpiryText = (TextView)this.findViewById(R.id.calteria_cash_expiry_txt);
        this.orderNowButton = (Button)this.findViewById(R.id.order_now_btn);
        // The apply-code link text is underlined across its full length before any data is bound.
        this.setTransactionText(this.getResources().getString(R.string.invite_code_string));
        this.applyReferralCodeView.setOnClickListener(view -> this.onApplyCouponClicked(view));
    }
    
    private void onApplyCouponClicked(final View view) {
        // Analytics is best effort: any exception, including one from a null userCashInfo, is
        // logged and the tap carries on.
        try {
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("userType", this.userType);
            jsonObject.put("refCode", this.userCashInfo.getCode());
            CalteriaUtils.logEventWithTimestamp("DCASH_USE_COUPON_TAP", jsonObject);
        }
        catch (Exception ex) {
            AppLogger.error(ReferralUserView.TAG, "problem in sending analytics 1");
        }
        // Without an input screen there is nothing to show, so the dialog is never created.
        if (this.inviteData == null || this.inviteData.getInputScreen() == null) {
            return;
        }
        final CouponCodeDialog couponCodeDialog = CouponCodeDialog.newInstance(this.getContext(), "", this.inviteData.getInputScreen());
        // The callback runs with the code the user typed. The dialog stays open until a 200
        // response dismisses it.
        couponCodeDialog.couponCallback = new CouponCodeDialog.CouponCallback() {
            @Override
            public void onCouponApplied(final String inviteCode) {
                try {
                    final JSONObject jsonObject = new JSONObject();
                    jsonObject.put("userType", ReferralUserView.this.userType);
                    jsonObject.put("refCode", ReferralUserView.this.userCashInfo.getCode());
                    CalteriaUtils.logEventWithTimestamp("DCASH_COUPON", jsonObject);
                }
                catch (Exception ex) {
                    AppLogger.error(ReferralUserView.TAG, "problem in sending analytics 2");
                }
                final ApplyInviteCodeRequest applyInviteCodeRequest = new ApplyInviteCodeRequest();
                applyInviteCodeRequest.setInviteCode(inviteCode);
                // The loader is shown before the request and hidden first in both callbacks, so it
                // clears on success and failure alike.
                LoaderHelper.init(ReferralUserView.this.getContext());
                LoaderHelper.show();
                API.getInstanceWithContext(ChatApplication.appContext).service.getCalteriaCashApplyInviteCode(applyInviteCodeRequest, new Callback<ApplyInviteCodeResponse>() {
                    @Override
                    public void failure(final RetrofitError retrofitError) {
                        LoaderHelper.hide();
                        // Network and HTTP failures go to the shared handler with no extra
                        // argument, and the dialog stays open.
                        CalteriaUtils.handleRetrofitError(retrofitError, null);
                    }
                    
                    @Override
                    public void success(final ApplyInviteCodeResponse applyInviteCodeResponse, final Response response) {
                        LoaderHelper.hide();
                        // "200" means the code was applied. "422" keeps the dialog open with the
                        // server's error text, and any other code shows its error text.
                        if ("200".equals(applyInviteCodeResponse.getCode())) {
                            try {
                                final JSONObject jsonObject = new JSONObject();
                                jsonObject.put("userType", ReferralUserView.this.userType);
                                jsonObject.put("refCode", ReferralUserView.this.userCashInfo.getCode());
                                // The balance comes from the response's balance info, the same
                                // object that is passed to the listener below.
                                jsonObject.put("dCashBalance", applyInviteCodeResponse.getData().getBalanceInfo().getBalance());
                                CalteriaUtils.logEventWithTimestamp("DCASH_COUPON_SUCCESS", jsonObject);
                            }
                            catch (Exception ex) {
                                AppLogger.error(ReferralUserView.TAG, "problem in sending analytics 3");
                            }
                            // The confirmation screen opens only when a listener is set and the
                            // response carries a success payload.
                            if (ReferralUserView.this.updateDataListener != null) {
                                ReferralUserView.this.updateDataListener.onDataUpdated(applyInviteCodeResponse.getData().getBalanceInfo());
                                if (applyInviteCodeResponse.getData().getSuccess() != null) {
                                    final Intent intent = new Intent(ReferralUserView.this.getContext(), CalteriaCashConfirmationActivity.class);
                                    intent.putExtras(CalteriaCashConfirmationActivity.buildExtras(applyInviteCodeResponse.getData().getSuccess(), ReferralUserView.this.getMixPanelIdentifier()));
                                    ReferralUserView.this.getContext().startActivity(intent);
                                }
                            }
                            // Dismissed on every 200 response, whether or not a listener is set.
                            couponCodeDialog.dismiss();
                        }
                        else if ("422".equals(applyInviteCodeResponse.getCode())) {
                            try {
                                final JSONObject jsonObject = new JSONObject();
                                jsonObject.put("userType", ReferralUserView.this.userType);
                                jsonObject.put("refCode", ReferralUserView.this.userCashInfo.getCode());
                                jsonObject.put("dCashErrReason", applyInviteCodeResponse.getError());
                                CalteriaUtils.logEventWithTimestamp("DCASH_COUPON_FAIL", jsonObject);
                            }
                            catch (Exception ex) {
                                AppLogger.error(ReferralUserView.TAG, "problem in sending analytics 4");
                            }
                            // Show the rejection reason inside the dialog
                            final String error = applyInviteCodeResponse.getError();
                            // errorText is a field of the dialog, and it is made visible only
                            // after its text is set.
                            couponCodeDialog.errorText.setText(error);
                            couponCodeDialog.errorText.setVisibility(View.VISIBLE);
                        }
                        else {
                            // Shown outside the dialog, which stays open for another try.
                            CalteriaUtils.showError(applyInviteCodeResponse.getError());
                        }
                    }
                });
            }
        };
        // Requires the view's context to be an AppCompatActivity. Any other context makes this
        // cast throw.
        couponCodeDialog.show(((AppCompatActivity)this.getContext()).getSupportFragmentManager(), CouponCodeDialog.TAG);
    }
    
    /**
     * Static, so the lambda in bindData captures only the listener given to that bind call.
     */
    private static void onOrderNowClicked(final ReferralActionListener referralActionListener, final View view) {
        referralActionListener.onOrderNow();
    }
    
    private void setTransactionText(final String s) {
        final SpannableString spannableString = new SpannableString(s);
        // The span runs from index 0 to the full length, so an empty string gets a zero-length
        // span.
        spannableString.setSpan(new UnderlineSpan(), 0, s.length(), 0);
        this.applyReferralCodeView.setText(spannableString);
    }
    
    public String getUserType() {
        return this.userType;
    }
    
    /**
     * A null userCashInfo hides the whole view. Both data objects are
     * stored for the later click handlers.
     */
    public void bindData(final UserCashInfo userCashInfo, final InviteData inviteData, final String balance, final ReferralActionListener referralActionListener) {
        int visibility;
        if (userCashInfo == null) {
            visibility = View.GONE;
        }
        else {
            visibility = View.VISIBLE;
        }
        this.setVisibility(visibility);
        this.userCashInfo = userCashInfo;
        this.inviteData = inviteData;
        // Texts are set only when info is present. With null info the old texts remain, but the
        // whole view is hidden.
        if (this.userCashInfo != null) {
            this.referTitleView.setText(this.userCashInfo.getTitle());
            this.referTextView.setText(this.userCashInfo.getText());
            this.codeTitleView.setText(this.userCashInfo.getCodeTitle());
            this.shareButton.setText(this.userCashInfo.getCode());
        }
        // The apply-code row depends on inviteData alone, independent of userCashInfo.
        if (inviteData == null) {
            this.applyReferralCodeLayout.setVisibility(View.GONE);
        }
        else {
            this.applyReferralCodeLayout.setVisibility(View.VISIBLE);
        }
        // The share listener is reset on every bind: it is wired when share data exists and
        // cleared otherwise, so a listener from an earlier bind never survives. The balance string
        // is captured for the share analytics.
        if (this.userCashInfo != null && this.userCashInfo.getShare() != null) {
            this.shareButton.setOnClickListener(view -> this.onShareClicked(balance, referralActionListener, view));
        }
        else {
            this.shareButton.setOnClickListener(null);
        }
        NewUserDiscount newUserDiscount;
        if (this.userCashInfo != null) {
            newUserDiscount = this.userCashInfo.getNewUserDiscount();
        }
        else {
            newUserDiscount = null;
        }
        // The offer text, expiry text and button label are each set only when non-empty. Otherwise
        // those views keep whatever text they had.
        if (newUserDiscount != null) {
            this.calteriaCashOfferContainer.setVisibility(View.VISIBLE);
            final TextWithSpan offer = newUserDiscount.getOffer();
            final TextWithSpan expiry = newUserDiscount.getExpiry();
            if (offer != null && !TextUtils.isEmpty(offer.getText())) {
                this.calteriaCashOfferText.setText(CalteriaUtils.applySpans(offer.getText(), offer.getSpans()));
            }
            if (expiry != null && !TextUtils.isEmpty(expiry.getText())) {
                this.calteriaCashExpiryText.setText(CalteriaUtils.applySpans(expiry.getText(), expiry.getSpans()));
            }
            if (!TextUtils.isEmpty(newUserDiscount.getButtonText())) {
                this.orderNowButton.setText(newUserDiscount.getButtonText());
            }
            // Installed whenever an offer exists. The tap only forwards to the listener from this
            // bind.
            this.orderNowButton.setOnClickListener(view -> onOrderNowClicked(referralActionListener, view));
        }
        else {
            // Hiding the container leaves any earlier order-now listener in place.
            this.calteriaCashOfferContainer.setVisibility(View.GONE);
        }
    }
    
    /**
     * Reachable only through the listener that bindData installs when share data exists, so
     * getShare was non-null at bind time.
     */
    private void onShareClicked(final String balance, final ReferralActionListener referralActionListener, final View view) {
        try {
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("userType", this.userType);
            jsonObject.put("refCode", this.userCashInfo.getCode());
            jsonObject.put("dCashBalance", balance);
            CalteriaUtils.logEventWithTimestamp("DCASH_SHARE_TAPPED", jsonObject);
        }
        catch (Exception ex) {
            AppLogger.error(ReferralUserView.TAG, "problem in sending analytics 5");
        }
        // Builds a plain-text ACTION_SEND intent carrying the share message and starts it
        // directly, without a chooser.
        final Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.TEXT", this.userCashInfo.getShare().getMessageBody());
        intent.setType("text/plain");
        this.getContext().startActivity(intent);
        // The listener is told about the share, with the referral code, after startActivity
        // returns.
        referralActionListener.onShared(this.userCashInfo.getCode());
    }
    
    public void setOnUpdateDataListener(final UpdateDataListener updateDataListener) {
        this.updateDataListener = updateDataListener;
    }
    
    public void setUserType(final String userType) {
        this.userType = userType;
    }
    
    public interface ReferralActionListener
    {
        void onOrderNow();
        
        void onShared(final String referralCode);
    }
    
    /**
     * Declared generic but stored raw. onDataUpdated receives the balance info from a successful
     * response.
     */
    public interface UpdateDataListener<T>
    {
        void onDataUpdated(final T data);
    }
}
