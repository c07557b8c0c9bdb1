/*
 * Shows a bottom dialog where the user enters a coupon or invite code and taps apply, which hands
 * the text to a CouponCallback the caller assigns to couponCallback. The arguments from
 * newInstance prefill the field and can replace the title, hint and button label. The apply view
 * is enabled only while the field has text, and a tap on an empty field shows an inline error. The
 * dialog is not dismissed on apply.
 */
package com.calteria.dialogfragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.calteria.R;
import com.calteria.pojo.InviteCodeScreenData;

public class CouponCodeDialog extends BottomDialogFragment {

    public EditText codeInput;
    public TextView errorText;
    public TextView applyButton;
    /**
     * Set directly by the caller after newInstance; with none set, a valid apply tap only hides
     * the error.
     */
    public CouponCallback couponCallback;

    public interface CouponCallback {
        void onCouponApplied(String inviteCode);
    }

    /**
     * The code prefills the field; the screen data, when given, sets the title, hint and button text.
     */
    public static CouponCodeDialog newInstance(Context context, String code, InviteCodeScreenData data) {
        // Both values go into the arguments, so they survive the fragment being recreated; data
        // may be null, which leaves the layout's own texts.
        Bundle args = new Bundle();
        args.putString("code", code);
        args.putSerializable("data", data);
        CouponCodeDialog dialog = new CouponCodeDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogStyle);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_apply_coupon, null);
        builder.setView(view);

        codeInput = view.findViewById(R.id.code_input);
        errorText = view.findViewById(R.id.error_text_view);
        applyButton = view.findViewById(R.id.apply_coupon_text_view);


        final View applyView = view.findViewById(R.id.apply_coupon);

        // Attached before the prefill below, so setting the code from the arguments also sets the
        // apply view's enabled state.
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    applyView.setEnabled(false);
                } else {
                    applyView.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        Bundle arguments = getArguments();

        if (arguments != null) {
            InviteCodeScreenData couponScreenData = (InviteCodeScreenData) arguments.getSerializable("data");
            // The action title serves as both the input hint and the apply label.
            if (couponScreenData != null) {
                TextView titleView = view.findViewById(R.id.title_text_view);
                titleView.setText(couponScreenData.getTitle());
                codeInput.setHint(couponScreenData.getActionTitle());
                applyButton.setText(couponScreenData.getActionTitle());
            }
            String code = arguments.getString("code");
            codeInput.setText(code);
        }
        // An empty field shows the error. Otherwise the error is hidden but keeps its space, being
        // INVISIBLE, and the untrimmed text goes to the callback, so a code of only spaces passes
        // the check.
        applyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(codeInput.getText().toString())) {
                    errorText.setVisibility(View.VISIBLE);
                    errorText.setText("Please enter coupon code");
                } else {
                    errorText.setVisibility(View.INVISIBLE);
                    if (couponCallback != null) {
                        couponCallback.onCouponApplied(codeInput.getText().toString());
                    }
                }

            }
        });

        return builder.create();
    }
}
