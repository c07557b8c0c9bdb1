/*
 * Shows a card-styled dialog for one saved card, where the user types its CVV and taps pay.
 * newInstance copies the card's display fields into the caller's bundle as arguments and keeps the
 * listener, allowed modes, brand and type in static fields, so the most recent call sets them for
 * every instance. The brand picks the AMEX or other card face, the CVV length (4 or 3), the colour
 * and the logo. A pay tap with a long enough CVV logs the payment request built from the arguments
 * and dismisses; the back view, back key and cancel report status 1 to the listener.
 */
package com.calteria.dialogfragments;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calteria.R;
import com.calteria.activities.PaymentsWrapperActivity;
import com.calteria.network.EspressoApi;
import com.calteria.pojo.CardData;
import com.calteria.pojo.PaymentModeObject;
import com.calteria.utils.Analytics;
import com.calteria.views.CustomKeyBoardLayout;

import paymentdata.PaymentRequest;
import paymentdata.PaymentScreen;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import java.util.ArrayList;

import javax.inject.Inject;

import com.calteria.utils.CardUtils;
import com.calteria.utils.CalteriaUtils;

import app.payment.PaymentHelper;

public class EnterCvvDialogFragment extends BottomDialogFragment implements View.OnClickListener,
        PaymentHelper.PaymentErrorListener, HasAndroidInjector {
    public TextView payButton;


    /**
     * Static, so it outlives the dialog and is shared by all instances until the next newInstance
     * call replaces it.
     */
    public static PaymentHelper.PaymentResultCallback paymentListener;
    public static ArrayList<PaymentModeObject> paymentModes;
    public CustomKeyBoardLayout keyboardLayout;

    /**
     * Read by onClick and onCreateView for the AMEX checks; the comparisons ignore case, so amex
     * and Amex match too.
     */
    public static String cardBrand, cardType;

    @Inject
    public EspressoApi espressoApi;

    @Inject
    public DispatchingAndroidInjector<Object> childInjector;

    /**
     * cardData must be non-null, and its card number is later cut to its last four characters, so
     * it needs at least four.
     */
    public static EnterCvvDialogFragment newInstance(PaymentHelper.PaymentResultCallback listener, CardData cardData,
            Bundle bundle, ArrayList<PaymentModeObject> modes) {
        paymentListener = listener;
        paymentModes = modes;
        cardBrand = cardData.getCard_brand();
        cardType = cardData.getCard_type();
        EnterCvvDialogFragment dialogFragment = new EnterCvvDialogFragment();
        // The keys go into the bundle the caller passed, not a copy, and that same bundle becomes
        // the arguments.
        bundle.putString("ccname", cardData.getName_on_card());
        bundle.putString("cardname", cardData.getCard_name());
        bundle.putString("ccnum", cardData.getCard_no());
        bundle.putString("ccexpmon", cardData.getExpiry_month());
        bundle.putString("ccexpyr", cardData.getExpiry_year());
        bundle.putString("cctoken", cardData.getCard_token());

        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    /**
     * Sends balance 0, status 1 and an empty message; nothing is sent when no listener is stored.
     */
    public final void notifyCancelled() {
        if (paymentListener != null)
            paymentListener.getResponse(0, 1, "");
    }

    /**
     * Reads task_id, amount and screen from the arguments. A missing amount reads as 0.0, so the
     * amount string is "0.0", and 250 gives "250.0". Without a screen or its payment screen the
     * request carries only type cc, task and amount; otherwise the four detail strings are added.
     */
    public final PaymentRequest buildPaymentRequest() {
        Bundle arguments = getArguments();
        if (arguments == null) return new PaymentRequest();
        String taskId = arguments.getString("task_id");
        String amount = String.valueOf(arguments.getDouble("amount"));
        PaymentsWrapperActivity.PaymentScreenData screen = (PaymentsWrapperActivity.PaymentScreenData) arguments.getSerializable
                ("screen");

        PaymentRequest paymentRequest = new PaymentRequest("cc", taskId, amount);
        if (screen == null) {
            return paymentRequest;
        }
        PaymentScreen paymentScreen = screen.getPaymentScreen();
        if (paymentScreen == null) return paymentRequest;
        String detail1 = paymentScreen.getDetail1();
        String detail2 = paymentScreen.getDetail2();
        String detail3 = paymentScreen.getDetail3();
        String detail4 = paymentScreen.getDetail4();
        paymentRequest = new PaymentRequest("cc", taskId, amount, detail1, detail2, detail3, detail4);
        return paymentRequest;
    }

    /**
     * Hands every field of the built request to the pay-button analytics event, with null for its
     * last two values.
     */
    public final void submitPayment() {
        PaymentRequest paymentRequest = buildPaymentRequest();
        Analytics.logPaymentPagePayButtonClicked(paymentRequest.getPaymentType(), paymentRequest.getTaskId(),
                paymentRequest.getAmount(), paymentRequest.getDetail1(),
                paymentRequest.getDetail2(), paymentRequest.getDetail3(),
                paymentRequest.getDetail4(), null, null);
    }

    /**
     * Cancelling the dialog reaches here; the back view and back key dismiss rather than cancel,
     * so they call notifyCancelled themselves.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        notifyCancelled();
    }

    /**
     * cvvInput is set in onCreateView to the field the keyboard fills and is read by onClick;
     * context is the host activity taken in onCreate.
     */
    public EditText cvvInput;
    public Context context;
    public Bundle arguments;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_pay) {
            String cvv = cvvInput.getText().toString();
            // AMEX needs four or more characters and every other brand three. Shorter input
            // leaves the dialog open and shows no message.
            if (!TextUtils.isEmpty(cvv) && cvv.length() >= ("AMEX".equalsIgnoreCase(cardBrand) ? 4 : 3)) {
                submitPayment();
                dismiss();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        setStyle(STYLE_NO_TITLE, R.style.Theme_Dialog_Translucent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        arguments = getArguments();
        // Holds the full stored number despite the name; only its last four characters are shown.
        String last4digit = arguments.getString("ccnum");
        View view = inflater.inflate(R.layout.fragment_enter_cvv, container, false);
        final View amex = view.findViewById(R.id.amex_card_image);
        View otherCard = view.findViewById(R.id.other_card_image);
        final View cardContainer = view.findViewById(R.id.card_container);
        TextView cardTypeText = view.findViewById(R.id.card_type);
        final EditText cvv = view.findViewById(R.id.cvv_input);
        TextView cvvHintText = view.findViewById(R.id.cvv_hint_text);
        TextView otherCardDigits = (TextView) otherCard.findViewById(R.id.card_digits);
        TextView amexCardDigits = (TextView) amex.findViewById(R.id.card_digits);

        if ("AMEX".equalsIgnoreCase(cardBrand)) {
            cvv.setHint(context.getResources().getString(R.string.enter_amex_cvv_hint));
            amexCardDigits.setText(last4digit.substring(last4digit.length() - 4));
            amex.setVisibility(View.VISIBLE);
            otherCard.setVisibility(View.GONE);
        } else {
            cvv.setHint(context.getResources().getString(R.string.enter_other_cvv_hint));
            otherCardDigits.setText(last4digit.substring(last4digit.length() - 4));
            amex.setVisibility(View.GONE);
            otherCard.setVisibility(View.VISIBLE);
        }

        cardTypeText.setText(context.getResources().getString(CardUtils.getCardTypeLabel(cardType)));
        String template = context.getResources().getString(R.string.cvv_hint_text);
        // The hint template gets the same length the pay check requires, 4 for AMEX and 3
        // otherwise.
        String cvvText = String.format(template, ("AMEX".equalsIgnoreCase(cardBrand) ? 4 : 3));
        cvvHintText.setText(cvvText);

        cvv.requestFocus();

        final View cardView = view.findViewById(R.id.card_view);
        cardView.setBackgroundColor(context.getResources().getColor(CardUtils.getCardColorRes(cardBrand)));

        // MULTIPLY tints the container background with the card container colour while keeping its
        // shading.
        cardContainer.getBackground().setColorFilter(context.getResources().getColor(R.color.card_container_color),
                PorterDuff.Mode.MULTIPLY);

        ImageView logo = (ImageView) view.findViewById(R.id.logo);
        logo.setImageResource(CardUtils.getCardIconRes(cardBrand));

        keyboardLayout = (CustomKeyBoardLayout) view.findViewById(R.id.custom_keyboard_layout);
        // Tap and long press on the field both call showKeyboard, and the long press consumes its
        // event.
        keyboardLayout.registerEditText(cvv);
        this.cvvInput = cvv;
        cvv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CalteriaUtils.showKeyboard(context, cvvInput);
            }
        });

        cvv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                CalteriaUtils.showKeyboard(context, cvvInput);
                return true;
            }
        });

        // Asks for the soft input to be shown when the window gains focus, which goes with the
        // requestFocus above.
        getDialog().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        payButton = (TextView) view.findViewById(R.id.btn_pay);
        payButton.setOnClickListener(this);
        // The raw amount object is appended, so a double of 250 shows as PAY ₹ 250.0.
        payButton.setText("PAY ₹ " + (arguments.get("amount")));
        TextView validThru = (TextView) view.findViewById(R.id.card_validity);
        // Month and year are joined as stored, with a slash between them.
        String validTill = "VALID THRU: " + arguments.getString("ccexpmon") + "/" + arguments.getString("ccexpyr");
        validThru.setText(validTill);

        TextView ccName = (TextView) view.findViewById(R.id.card_user_name);
        ccName.setText(arguments.getString("ccname"));

        payButton.setOnClickListener(this);
        final View backView = view.findViewById(R.id.back_view);
        // The back view dismisses, reports the cancellation to the listener and strips the card keys
        // from the arguments. That bundle is the one passed to newInstance, so the caller's copy
        // loses them too.
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
                notifyCancelled();
                if (arguments.containsKey("ccname")) {
                    arguments.remove("ccname");
                }

                if (arguments.containsKey("cardname")) {
                    arguments.remove("cardname");
                }

                if (arguments.containsKey("ccnum")) {
                    arguments.remove("ccnum");
                }

                if (arguments.containsKey("ccexpmon")) {
                    arguments.remove("ccexpmon");
                }

                if (arguments.containsKey("ccexpyr")) {
                    arguments.remove("ccexpyr");
                }

                if (arguments.containsKey("cctoken")) {
                    arguments.remove("cctoken");
                }
            }
        });

        // Fires for both press and release of back, while the base class acts only on release;
        // keyListenMode stays -1 here, so the base installs no listener of its own.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    notifyCancelled();
                    return true;
                }
                return false;
            }
        });
        return view;
    }


    /**
     * Code 99 dismisses without notifying the listener, unlike the back view and back key.
     */
    @Override
    public void onResult(int position, String identifier, Bundle bundle) {
        if (position == 99) {
            dismiss();
        }
    }

    /**
     * Child fragments are injected from the injector Dagger supplies to this fragment.
     */
    @Override
    public AndroidInjector<Object> androidInjector() {
        return childInjector;
    }
}
