/*
 * Card view that shows a cash balance. Each constructor inflates a layout through BaseOFView and
 * then looks up the title, amount, note and expiry text views. bind fills those views from a
 * CalteriaCashBalanceInfo and makes the card visible. The expiry line is shown with spans applied
 * only when the balance has expiry text; otherwise it is hidden.
 */
package com.calteria.components;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.calteria.pojo.CalteriaCashBalanceInfo;
import com.calteria.user.R;
import com.calteria.utils.CalteriaUtils;

public class CalteriaCashView extends BaseOFView {
    private static final String TAG = CalteriaCashView.class.getName();
    private TextView cashTitleText;
    private TextView cashAmountText;
    private TextView noteText;
    private TextView expiryText;
    private CalteriaCashBalanceInfo balanceInfo;
    /**
     * Set only by the (Context, int, String) constructor or by setUserType. The attribute-based
     * constructors leave it null.
     */
    private String userType;

    public CalteriaCashView(Context context) {
        this(context, null);
    }

    public CalteriaCashView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Delegates to the layout-first constructor with calteria_cash_view, so bindViews always runs.
     */
    public CalteriaCashView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(R.layout.calteria_cash_view, context, attrs, defStyleAttr);
    }

    /**
     * Inflates a layout the caller chooses. That layout needs the four ids bindViews looks up, or
     * findViewById leaves those fields null.
     */
    public CalteriaCashView(Context context, int layoutId, String userType) {
        super(context, layoutId, userType);
        this.userType = userType;
        bindViews();
    }

    public CalteriaCashView(int layoutId, Context context, AttributeSet attrs, int defStyleAttr) {
        super(layoutId, context, attrs, defStyleAttr);
        bindViews();
    }

    /**
     * Must run after the super constructor has inflated the layout, which is why each constructor
     * calls it straight after super.
     */
    private void bindViews() {
        cashTitleText = (TextView) findViewById(R.id.cash_title);
        cashAmountText = (TextView) findViewById(R.id.cash_amount);
        noteText = (TextView) findViewById(R.id.note);
        expiryText = (TextView) findViewById(R.id.cashExpiryText);
    }

    /**
     * balanceInfo must be non-null. The card is made visible first. Title, balance and note are
     * then set as given, with no empty checks.
     */
    public final void bind(CalteriaCashBalanceInfo balanceInfo) {
        this.setVisibility(View.VISIBLE);

        this.balanceInfo = balanceInfo;

        cashTitleText.setText(this.balanceInfo.getTitle());
        cashAmountText.setText(this.balanceInfo.getBalance());
        noteText.setText(this.balanceInfo.getCashNote());

        // A null expiry object or empty expiry text hides the row, so a card bound again without
        // an expiry does not keep the old text.
        if (this.balanceInfo.getExpiry() == null || TextUtils.isEmpty(this.balanceInfo.getExpiry().getText())) {
            expiryText.setVisibility(GONE);
        } else {
            expiryText.setText(CalteriaUtils.applySpans(this.balanceInfo.getExpiry().getText(),
                    this.balanceInfo.getExpiry().getSpans()));
            expiryText.setVisibility(View.VISIBLE);
        }
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
