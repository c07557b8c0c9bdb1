/*
 * Shows one PayPal option as a radio button with an optional description line, filled from a
 * PaypalButton. The three-argument constructor inflates the paypal_payment_method layout through
 * BaseOFView. It finds the radio by tag and the description by id, then copies the button's title
 * and first subtitle into them. The three fields behave as late-initialized properties: each
 * getter throws while its field is null, and each setter rejects null. The Context and
 * AttributeSet constructors pass layout 0 to BaseOFView and bind none of the fields, so their
 * getters throw until the setters are called.
 */
package com.calteria.components;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.calteria.payment.http.PaypalButton;
import com.calteria.user.R;

public final class PaypalPaymentMethodView extends BaseOFView {
    /**
     * Set only by the three-argument constructor or by setPaypalButton. The constructor reads it
     * back through null checks for the title and subtitle.
     */
    public PaypalButton paypalButton;
    public TextView descriptionTextView;
    public RadioButton radioButton;
    
    public final TextView getDescriptionTextView() {
        TextView textView = this.descriptionTextView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("descriptionTextView");
        }
        return textView;
    }
    
    public final void setDescriptionTextView(TextView textView) {
        Intrinsics.checkParameterIsNotNull(textView, "<set-?>");
        this.descriptionTextView = textView;
    }
    
    public final RadioButton getRadioButton() {
        RadioButton radioButton = this.radioButton;
        if (radioButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("radioButton");
        }
        return radioButton;
    }
    
    public final void setRadioButton(RadioButton radioButton) {
        Intrinsics.checkParameterIsNotNull(radioButton, "<set-?>");
        this.radioButton = radioButton;
    }
    
    public final PaypalButton getPaypalButton() {
        PaypalButton paypalButton = this.paypalButton;
        if (paypalButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paypalButton");
        }
        return paypalButton;
    }
    
    public final void setPaypalButton(PaypalButton paypalButton) {
        Intrinsics.checkParameterIsNotNull(paypalButton, "<set-?>");
        this.paypalButton = paypalButton;
    }
    
    public PaypalPaymentMethodView(Context context, AttributeSet attributeSet) {
        // The byte argument only selects the private overload, and its value is ignored.
        this(context, attributeSet, (byte) 0);
    }
    
    private PaypalPaymentMethodView(Context context, AttributeSet attributeSet, byte unused) {
        super(0, context, attributeSet, 0);
    }
    
    public PaypalPaymentMethodView(Context context, PaypalButton paypalButton, String mpi) {
        super(context, R.layout.paypal_payment_method, mpi);
        // The radio is looked up by tag, not by id, so the layout must tag it with exactly this
        // string or the following non-null check throws.
        View radioView = this.findViewWithTag("paypalMethodRadioBtn");
        Intrinsics.checkExpressionValueIsNotNull(radioView, "findViewWithTag(\"paypalMethodRadioBtn\")");
        this.radioButton = (RadioButton) radioView;
        RadioButton radio = this.radioButton;
        if (radio == null) {
            Intrinsics.throwUninitializedPropertyAccessException("radioButton");
        }
        // Id derived from the current time
        radio.setId(Math.abs(String.valueOf(System.currentTimeMillis()).hashCode()));
        // Unlike the radio, the description is found by resource id. A missing view makes the next
        // check throw.
        View descriptionView = this.findViewById(R.id.paypal_radio_button_tv);
        Intrinsics.checkExpressionValueIsNotNull(descriptionView, "findViewById(R.id.paypal_radio_button_tv)");
        this.descriptionTextView = (TextView) descriptionView;
        this.paypalButton = paypalButton;
        radio = this.radioButton;
        if (radio == null) {
            Intrinsics.throwUninitializedPropertyAccessException("radioButton");
        }
        PaypalButton button = this.paypalButton;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paypalButton");
        }
        // The radio's label is the button's title.
        radio.setText(button.getTitle());
        button = this.paypalButton;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paypalButton");
        }
        // An empty or null subtitle hides the description and returns early, leaving its text
        // untouched.
        if (TextUtils.isEmpty(button.getSubtitle1())) {
            TextView textView = this.descriptionTextView;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("descriptionTextView");
            }
            textView.setVisibility(View.GONE);
            return;
        }
        TextView textView = this.descriptionTextView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("descriptionTextView");
        }
        // Undoes any earlier hiding before the subtitle is set.
        textView.setVisibility(View.VISIBLE);
        textView = this.descriptionTextView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("descriptionTextView");
        }
        button = this.paypalButton;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paypalButton");
        }
        // Reached only for a non-empty subtitle, which becomes the description text.
        textView.setText(button.getSubtitle1());
    }
    
    public PaypalPaymentMethodView(Context context) {
        // Delegates with null attrs and ends in the layout-0 constructor, which binds no fields.
        this(context, null);
    }
}
