/*
 * Collects card number, name, expiry and CVV for a card payment, checks them locally and through a
 * server BIN check, and hands the card to a PaymentHandler, closing with a result code the calling
 * screen can tell apart. Text watchers format the number into four-digit groups, move focus
 * between fields and clear the shown error. Once eight digits are typed, validateCardBin asks the
 * payment handler to validate the first six, and the reply through onValidateVpaResponse
 * re-enables Pay and may flag that the coupon must be unlinked. On Pay, buildCardBundle validates
 * all five fields into the launch extras bundle, and startCardPayment either pays directly or
 * first changes the invoice through the view model and asks the user to confirm in a bottom sheet.
 * Payment creation and failure callbacks, the invoice-change outcome, back navigation and
 * forwarded activity results each set their own result code before the screen closes.
 */
package com.calteria.activities;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import listeners.CardStatusListener;

import com.calteria.newpayments.model.ErrorData;
import com.calteria.newpayments.model.base.CreatePaymentResponse;
import com.calteria.newpayments.model.base.ValidatePaymentMethodRequest;
import com.calteria.newpayments.model.base.ValidatePaymentMethodResponse;
import com.calteria.newpayments.model.base.ValidateVpaExtraData;
import com.calteria.newpayments.model.changeinvoice.ChangeInvoiceDetails;
import com.calteria.newpayments.model.changeinvoice.ChangeInvoiceResponse;
import com.calteria.newpayments.model.changeinvoice.MetaData;
import com.calteria.newpayments.model.createtransaction.CardPaymentExtraData;
import com.calteria.newpayments.utils.CardDetails;
import com.calteria.payment.http.UpfrontPaymentRequest;
import com.calteria.payment.v2.di.PaymentPageViewModel;
import com.calteria.pojo.SaveCardRequest;
import com.calteria.pojo.SpanText;
import com.calteria.preferences.ConfigPreferences;
import com.calteria.utils.AppHelpers;
import com.calteria.utils.AppPreferences;
import com.calteria.utils.Analytics;
import com.calteria.utils.ConstantProvider;
import com.calteria.utils.CardUtils;
import com.calteria.utils.CalteriaUtils;
import com.calteria.utils.LoadingDialog;
import com.calteria.utils.LuhnValidator;

import androidx.core.content.ContextCompat;

import arrow.core.Either;

import app.images.ImageLoadRequest;

import in.core.checkout.model.PaymentPageData;
import in.calteria.errors.ActionButton;
import in.calteria.errors.ErrorHandler;
import in.calteria.errors.ErrorLoggingConstants;
import in.calteria.errors.ServerErrorResponse;
import in.calteria.others.http.CreateBuyTaskRequest;
import in.calteria.others.http.CreateTaskRequest;
import in.calteria.payments.PaymentIntentConstants;
import in.calteria.pnd.PaymentMetaData;
import in.calteria.pnd.http.PndConfirmOrderRequest;
import in.calteria.util.PaymentsViewModelFactory;
import in.dortarix.hypersdk.R;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;

import logging.CrashlyticsLogger;

import app.payment.model.Gateway;
import app.payment.model.PaymentMode;
import app.payment.model.PaymentStatus;

import payments.PaymentErrorListener;
import app.payments2.PaymentHandler;
import app.payments2.PaymentResultListener;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class AddADebitCreditCardActivity extends BaseActivity implements PaymentErrorListener, PaymentResultListener, CardStatusListener {

  /**
   * Bundle key under which ErrorData is returned to the caller; both onPaymentFailure and
   * finishWithError use it, so a caller reads failure details from one key whatever the result
   * code.
   */
  public static String paymentFailureDataKey = "PaymentFailureData";

  private SaveCardRequest saveCardRequest;

  private EditText cardNumberField, cardNameField, cvvField, expiryMonthField, expiryYearField;
  private ProgressBar progressBar;
  private TextView payButton, infoText, errorText;
  private AppCompatImageView cardBrandIcon;
  /**
   * Time in milliseconds of the latest Pay tap, compared in onPayClicked against the tap before
   * it.
   */
  private long lastClickTime;
  private Disposable validationSubscription;
  /**
   * Bundle built by buildCardBundle on a successful Pay tap; when the launch intent carried extras
   * it is that same extras object, so values stored in extras elsewhere (the unlinkCoupon flag,
   * ccnum) are visible through it and the reverse.
   */
  private Bundle cardBundle;
  /**
   * Set whenever a validation message is shown; the text watchers use it to hide that message on
   * the next edit and then reset it, so an error stays visible only until the user types again.
   */
  private boolean hasError;
  private PaymentMetaData metaData;
  private PaymentPageData pageData;
  private String taskId;
  /**
   * Extras key for the server's unlink-coupon flag; written by onValidateVpaResponse, read by
   * startCardPayment through cardBundle and cleared by onChangeInvoiceResult once the invoice has
   * been changed.
   */
  private final String unlinkCouponKey = "unlinkCoupon";
  private PaymentsWrapperActivity.PaymentScreenData screenData;
  private String pageName = "profile_saved_cards_page_load";
  /**
   * Built in onCreate from pageData; used here only for the invoice change in submitChangeInvoice.
   */
  private PaymentPageViewModel viewModel;
  private Bundle extras;
  /**
   * Becomes true once startCardPayment runs and is never reset; onBackPressed uses it to pick
   * between result codes 10000 and 2222.
   */
  private boolean paymentStarted = false;
  /**
   * Holds the invoice-change subscription and is handed to every PaymentHandler this screen
   * creates; disposed in onDestroy.
   */
  private final CompositeDisposable compositeSubscription = new CompositeDisposable();
  /**
   * Created in onCreate and replaced at the start of each payment attempt by createPaymentManager.
   */
  private PaymentHandler paymentManager;

  private View.OnLongClickListener longClickListener = this::onCardFieldLongClick;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_add_a_debit_credit_card);
    initToolBar();
    createPaymentManager();
    // extras must be read before bindViews, which takes the Pay amount from it when the pay-now
    // flag is set.
    extras = getIntent().getExtras();
    screenData = (PaymentsWrapperActivity.PaymentScreenData) CalteriaUtils.getSerializableCompat(extras, "screen", PaymentsWrapperActivity.PaymentScreenData.class);
    bindViews();
    Analytics.logProfileAddCardPageLoad(pageName, null);
    // The launch intent is expected to carry payment_v2_metaData: its invoice id, delivery data
    // and coupon id seed pageData here and are reused for every payment call.
    metaData = (PaymentMetaData) CalteriaUtils.getParcelableExtraCompat(getIntent(), "payment_v2_metaData", PaymentMetaData.class);
    taskId = getIntent().getStringExtra("task_id");
    String specialInstruction = metaData.getTaskExtraData() != null ? metaData.getTaskExtraData().getSpecialInstructions() : null;
    // pageData is kept in a field because submitChangeInvoice later sets its MetaData before
    // asking the view model to change the invoice.
    pageData = new PaymentPageData(metaData.getInvoiceId(), taskId, specialInstruction,
        metaData.isUpfrontPayment(), metaData.getDeliveryTypeRequest(), metaData.getDeliveryPreferences(),
        metaData.isOtpRequired(), CalteriaUtils.hasCredPayment(), metaData.getCouponId(), false, null);
    viewModel = new ViewModelProvider(this, new PaymentsViewModelFactory(pageData, AppPreferences.getInstance())).get(PaymentPageViewModel.class);
  }


  private void bindViews() {
    // EXTRA_PAYMENT_MODE selects the pay-now layout: only then are the Pay button, support and
    // card-shield views shown and the Pay click handler attached, so in the other mode no payment
    // can start from this screen.
    boolean isPayNowFlow = getIntent().getBooleanExtra("EXTRA_PAYMENT_MODE", false);
    cardNumberField = findViewById(R.id.edt_card_number);
    cardNumberField.addTextChangedListener(new CardNumberWatcher());
    infoText = findViewById(R.id.hdfc_info);
    cardBrandIcon = findViewById(R.id.card_brand_img);
    payButton = findViewById(R.id.pay);
    cardNameField = findViewById(R.id.edt_card_name);
    expiryMonthField = findViewById(R.id.edt_expiry_month);
    errorText = findViewById(R.id.error_txt);
    progressBar = findViewById(R.id.progress_bar_load_card);
    expiryMonthField.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (hasError) {
          showError(null, false);
        }
        hasError = false;
        // Two month digits move focus straight to the year field.
        if (s.length() == 2) {
          expiryYearField.requestFocus();
        }
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
    expiryYearField = findViewById(R.id.edt_expiry_year);
    expiryYearField.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (hasError) {
          showError(null, false);
        }
        hasError = false;
        // After a two-digit year, the pay-now flow moves on to CVV and the other flow hides the
        // keyboard; nothing happens while the CVV field is not visible.
        if (s.length() == 2 && cvvField.getVisibility() == View.VISIBLE) {
          if (isPayNowFlow) {
            cvvField.requestFocus();
          } else {
            CalteriaUtils.hideKeyboard(AddADebitCreditCardActivity.this, payButton);
          }
        }
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });

    cvvField = findViewById(R.id.edt_cvv);

    TextView pageTitle = findViewById(R.id.page_title_txt);

    // Every input field shares one long-press handler, onCardFieldLongClick.
    cvvField.setOnLongClickListener(longClickListener);
    cardNumberField.setOnLongClickListener(longClickListener);
    expiryMonthField.setOnLongClickListener(longClickListener);
    expiryYearField.setOnLongClickListener(longClickListener);
    cardNameField.setOnLongClickListener(longClickListener);

    cardNameField.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (hasError) {
          showError(null, false);
        }
        hasError = false;
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });

    if (isPayNowFlow) {
      pageTitle.setVisibility(View.GONE);
      payButton.setVisibility(View.VISIBLE);
      findViewById(R.id.support).setVisibility(View.VISIBLE);
      View cardShieldContainer = findViewById(R.id.ll_card_shield_payments);
      cardShieldContainer.setVisibility(View.VISIBLE);
      // The amount is shown with Double's default text, so 250 appears as "PAY ₹ 250.0".
      Double amount = extras.getDouble("amount");
      payButton.setOnClickListener(this::onPayClicked);
      payButton.setText("PAY ₹ " + amount);
    }
  }

  private void onPayClicked(View v) {
    Analytics.logProfileAddCardConfirmClicked(pageName, null);
    // Every click restarts the 500 ms window, so rapid repeated taps are ignored
    long previousClickTime = lastClickTime;
    lastClickTime = System.currentTimeMillis();
    if (lastClickTime - previousClickTime < 500) {
      return;
    }
    // Only a fully valid form proceeds; the typed CVV is passed separately and becomes the first
    // argument of CardPaymentExtraData.
    if (validateAndPrepare()) {
      logPayClick();
      // ccbrand is added after validation, from the stored digits, so toCardDetails can include
      // it.
      cardBundle.putString("ccbrand",
          CardUtils.INSTANCE.detectCardType(cardBundle.getString("ccnum")));
      startCardPayment(cvvField.getText().toString(), cardBundle);
    }
  }

  private void logPayClick() {
    // Collects store, city, area, delivery type and invoice id for analytics from whichever
    // request type was passed in; any value that cannot be found stays null in the map.
    UpfrontPaymentRequest request = (UpfrontPaymentRequest) CalteriaUtils.getParcelableCompat(extras, "upfront_payment_request", UpfrontPaymentRequest.class);
    String regionId = null;
    String areaId = null;
    String deliveryType = null;
    String storeDzid = null;
    String invoiceId = null;
    if (request != null) {
      // Buy-task requests supply the store id and location, while delivery type and invoice id
      // come from the payment metadata extra.
      if (request instanceof CreateBuyTaskRequest) {
        CreateBuyTaskRequest buyTaskRequest = (CreateBuyTaskRequest) request;
        storeDzid = buyTaskRequest.getDzid();
        PaymentMetaData paymentMetaData = (PaymentMetaData) CalteriaUtils.getParcelableExtraCompat(getIntent(), "payment_v2_metaData", Parcelable.class);
        if (paymentMetaData != null) {
          deliveryType = paymentMetaData.getDeliveryTypeRequest();
          invoiceId = paymentMetaData.getInvoiceId();
        }
        if (buyTaskRequest.getDropDetails().getLocation() != null) {
          regionId = String.valueOf(buyTaskRequest.getDropDetails().getLocation().getCityId());
          areaId = String.valueOf(buyTaskRequest.getDropDetails().getLocation().getAreaId());
        }
      } else if (request instanceof CreateTaskRequest) {
        CreateTaskRequest createTaskRequest = (CreateTaskRequest) request;
        invoiceId = createTaskRequest.getInvoiceId();
        deliveryType = createTaskRequest.getDeliveryTypeRequest();
        if (createTaskRequest.getDropDetails().getLocation() != null) {
          regionId = String.valueOf(createTaskRequest.getDropDetails().getLocation().getCityId());
          areaId = String.valueOf(createTaskRequest.getDropDetails().getLocation().getAreaId());
        }
      } else if (request instanceof PndConfirmOrderRequest) {
        invoiceId = ((PndConfirmOrderRequest) request).getInvoiceId();
        PaymentMetaData paymentMetaData = (PaymentMetaData) CalteriaUtils.getParcelableExtraCompat(getIntent(), "payment_v2_metaData", Parcelable.class);
        if (paymentMetaData != null) {
          deliveryType = paymentMetaData.getDeliveryTypeRequest();
        }
      }
    }
    Map<String, String> itemDetails = new HashMap<>();
    itemDetails.put("store_dzid", storeDzid);
    itemDetails.put("city_id", regionId);
    itemDetails.put("area_id", areaId);
    itemDetails.put("delivery_type", deliveryType);
    itemDetails.put("invoice_id", invoiceId);
    itemDetails.put("coupon_code", extras.getString("coupon_code"));
    String taskId = extras.getString("task_id");
    double amount = extras.getDouble("amount", 0);
    // The event is sent only when screenData carries PayNowTaskData; the map is serialised to a
    // JSON string and the current Pay label is sent with it.
    if (screenData != null && screenData.getPayNowTaskData() != null) {
      Analytics.logPaymentPagePayButtonClicked(PaymentMode.CARD.name(), taskId, String.valueOf(amount),
          screenData.getPayNowTaskData().getSourcePage(), null,
          screenData.getPayNowTaskData().getTag(), screenData.getPayNowTaskData().getSubtag(),
          new org.json.JSONObject(itemDetails).toString(), payButton.getText().toString());
    }
  }

  /**
   * Returns false as soon as buildCardBundle rejects a field; on success both cardBundle and
   * saveCardRequest are rebuilt from the current input.
   */
  private boolean validateAndPrepare() {
    cardBundle = buildCardBundle(extras);
    if (cardBundle != null) {
      saveCardRequest = buildSaveCardRequest();
      return true;
    }
    return false;
  }

  private void initToolBar() {
    Toolbar toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    TextView tvCConly = findViewById(R.id.title);
    tvCConly.setText(getResources().getString(R.string.credit_debit));
    tvCConly.setTextColor(ContextCompat.getColor(this, R.color.bitter_sweet_red));
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setHomeAsUpIndicator(R.drawable.ic_back_green);
      actionBar.setBackgroundDrawable(ContextCompat.getDrawable(this, R.color.white));
    }
    // The window must draw the system bar backgrounds itself for the white status bar colour set
    // below to take effect.
    Window window = getWindow();
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    window.setStatusBarColor(ContextCompat.getColor(this, R.color.white));
  }

  /**
   * Copies the validated expiry, name and number out of cardBundle, so it must run only after
   * buildCardBundle has succeeded.
   */
  private SaveCardRequest buildSaveCardRequest() {
    saveCardRequest = new SaveCardRequest();
    saveCardRequest.setCard_exp_month(cardBundle.getString("ccexpmon"));
    saveCardRequest.setCard_exp_year(cardBundle.getString("ccexpyr"));
    saveCardRequest.setName_on_card(cardBundle.getString("ccname"));
    saveCardRequest.setCard_number(cardBundle.getString("ccnum"));
    saveCardRequest.setCard_mode("CC");
    saveCardRequest.setCard_type("CC");
    saveCardRequest.setCard_name("dummy");
    return saveCardRequest;
  }

  /**
   * show=true reveals the message and also reports a page-load event through paymentManager with
   * its flag set to true; show=false only hides the text.
   */
  private void showError(final String errorMsg, boolean show) {
    if (show) {
      errorText.setVisibility(View.VISIBLE);
      errorText.setText(errorMsg);
      paymentManager.trackPaymentPageLoad(String.valueOf(extras.getDouble("amount", 0)), extras.getString("task_id"),
          true, extras);
    } else {
      errorText.setVisibility(View.GONE);
    }
  }

  /**
   * Hides the keyboard, then returns true to consume the long press so the field's own long-press
   * handling does not run.
   */
  private boolean onCardFieldLongClick(View v) {
    CalteriaUtils.hideKeyboard(this, v);
    return true;
  }


  @Override
  public void onCardWarning(SpanText spanText) {
    cardNumberField.setBackgroundTintList(
        ColorStateList.valueOf(ContextCompat.getColor(this, R.color.persian_red)));
    payButton.setEnabled(false);
    if (spanText != null) {
      infoText.setVisibility(View.VISIBLE);
      AppHelpers.INSTANCE.setSpanText(infoText, spanText);
    } else {
      infoText.setVisibility(View.GONE);
    }
  }

  @Override
  public void onCardStatus(boolean isValid, String type, String message) {

  }

  @Override
  public void onPaymentException(Throwable e) {

  }

  @Override
  public void onPaymentResponse(CreatePaymentResponse response) {

  }

  @Override
  public void onPaymentCreated(CreatePaymentResponse response, boolean isNewCard) {
    // A created payment whose status string equals FAILED returns result code 4444 with the
    // response attached; any other status returns RESULT_OK with the launch intent.
    if (Objects.equals(response.getPaymentStatus(), PaymentStatus.FAILED.toString())) {
      Intent intent = new Intent();
      intent.putExtra("create_payment_response", response);
      setResult(4444, intent);
    } else {
      setResult(RESULT_OK, getIntent());
    }
    finish();
  }

  @Override
  public void onPaymentFailure(ErrorData errorData, boolean showDefaultFailureScreen) {
    Intent intent = new Intent();
    Bundle bundle = new Bundle();
    bundle.putParcelable(paymentFailureDataKey, errorData);
    intent.putExtras(bundle);
    setResult(RESULT_CANCELED, intent);
    finish();
  }

  /**
   * Keeps the number field in groups of four digits and drives the BIN check and brand display
   * from afterTextChanged; the other two callbacks are empty.
   */
  private class CardNumberWatcher implements TextWatcher {

    CardNumberWatcher() {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
      // Lengths here count the inserted spaces: eight digits read as "1234 5678", which is nine
      // characters.
      if (s.length() < 8 && validationSubscription != null) {
        validationSubscription.dispose();
        validationSubscription = null;
      }
      if (s.length() == 0) {
        if (hasError) {
          showError(null, false);
        }
        hasError = false;
        progressBar.setVisibility(View.GONE);
      }
      // One to six characters means a partial number: the brand icon, info text and red tint left
      // from a previous number are cleared, and the progress bar shows until the BIN check
      // replies.
      if (s.length() >= 1 && s.length() < 7) {
        if (hasError) {
          showError(null, false);
        }
        hasError = false;
        progressBar.setVisibility(View.VISIBLE);
        cvvField.setHint(getResources().getString(R.string.cvv_small));
        cardBrandIcon.setVisibility(View.GONE);
        infoText.setVisibility(View.GONE);
        cardNumberField.setBackgroundTintList(
            ColorStateList.valueOf(ContextCompat.getColor(AddADebitCreditCardActivity.this,
                R.color.gainsboro)));
      }

      // Runs on every change, including the re-entry caused by the edits below; it calls the
      // server only when exactly eight digits are present.
      validateCardBin(s.toString());

      // Nine or more characters means at least eight digits, enough to choose the brand; the CVV
      // hint, icon and CVV length limit follow the typed number.
      if (s.length() >= 9) {
        progressBar.setVisibility(View.GONE);
        String enteredNumber = s.toString().replaceAll("\\s+", "");
        cardBrandIcon.setVisibility(View.VISIBLE);
        // isCardTypeUnsupported answers true when the card is NOT among the blocked providers
        // (or none are blocked), so true here means the card can be used.
        if (CardUtils.isCardTypeUnsupported(enteredNumber,
            ConfigPreferences.INSTANCE.getUnsupportedCards())) {
          cvvField.setHint(getResources().getString(CardUtils.getCardNameRes(enteredNumber)));
          cardBrandIcon.setImageResource(CardUtils.getCardIconForNumber(enteredNumber));
          errorText.setVisibility(View.GONE);
          // The CVV field is capped at the value getCardGroupSize gives for this number, the same
          // value buildCardBundle demands as the exact CVV length.
          int cvvFieldMaxLenForCard = CardUtils.getCardGroupSize(enteredNumber);
          InputFilter[] inputFilterArray = new InputFilter[1];
          inputFilterArray[0] = new InputFilter.LengthFilter(cvvFieldMaxLenForCard);
          cvvField.setFilters(inputFilterArray);
        } else {
          hasError = true;
          cardBrandIcon.setImageResource(R.drawable.ic_mastercard);
          errorText.setVisibility(View.VISIBLE);
          errorText.setText(getString(R.string.unsupported_card));
        }
      }

      // Drop spaces that are not group separators, then put a space after every four digits
      int i = 0;
      // Example: deleting the 5 from "1234 5" leaves "1234 "; at i = 4 the space is the last
      // character, so it is removed, leaving "1234".
      while (i < s.length()) {
        if (' ' == s.charAt(i) && ((i + 1) % 5 != 0 || (i + 1) == s.length())) {
          s.delete(i, i + 1);
        } else {
          i++;
        }
      }

      // Example: after the fifth digit the text is "12345"; at j = 4 the digit 5 gets a space
      // inserted before it, giving "1234 5". Editing s here makes Android call afterTextChanged
      // again with the new text, and that pass finds nothing to change, which ends the recursion.
      for (int j = 4; j < s.length(); j += 5) {
        if ("0123456789".indexOf(s.charAt(j)) >= 0) {
          s.insert(j, " ");
        }
      }
      // Nineteen characters is sixteen digits plus three spaces, at which point focus moves to the
      // name field.
      if (s.length() == 19) {
        cardNameField.requestFocus();
      }
    }
  }

  /**
   * Exactly eight digits triggers one validation request carrying the task id, the invoice id from
   * the metadata extra and the first six digits, e.g. "1234 5678" becomes "12345678" and sends
   * "123456"; fewer digits disable Pay, and more leave it as it is.
   */
  private void validateCardBin(String cardNumber) {
    String cardBin = cardNumber.replaceAll(" ", "");
    if (cardBin.length() == 8) {//validate card bin api here only
      PaymentMetaData paymentMetaData = (PaymentMetaData) CalteriaUtils.getParcelableExtraCompat(
          getIntent(),
          "payment_v2_metaData",
          PaymentMetaData.class
      );

      ValidatePaymentMethodRequest validatePaymentMethodRequest = new ValidatePaymentMethodRequest(
          extras.getString("task_id"),
          paymentMetaData.getInvoiceId(),
          cardBin.substring(0, 6),
          null);

      paymentManager.validatePaymentMethod(validatePaymentMethodRequest, null,
          "CARD", extras);
    } else if (cardBin.length() < 8) {
      payButton.setEnabled(false);
    }
  }

  /**
   * Reply to the BIN check: the unlink-coupon flag is stored in extras, where startCardPayment
   * later reads it through cardBundle, and showWarning re-enables Pay.
   */
  @Override
  public void onValidateVpaResponse(ValidateVpaExtraData extraData,
      ValidatePaymentMethodResponse response) {
    extras.putBoolean(unlinkCouponKey, response.getUnlinkCoupon());
    showWarning(response.getWarningTextTitle(), response.getImageUrl());
  }

  /**
   * Stops the progress bar, loads the brand image when a URL is given, enables Pay, and shows the
   * warning text or hides the info line when there is none.
   */
  private void showWarning(SpanText warningTextTitle, String imageUrl) {
    progressBar.setVisibility(View.GONE);
    if (imageUrl != null) {
      cardBrandIcon.setVisibility(View.VISIBLE);
      new ImageLoadRequest.ImageRequestBuilder(cardBrandIcon, imageUrl)
          .setPlaceholder(R.drawable.fg_default_item)
          .loadWithState();
    }
    payButton.setEnabled(true);
    if (warningTextTitle != null) {
      infoText.setVisibility(View.VISIBLE);
      AppHelpers.INSTANCE.setSpanText(infoText, warningTextTitle);
    } else {
      infoText.setVisibility(View.GONE);
    }
  }

  /**
   * Validates number, name, month, year and CVV in that order and stops at the first failure,
   * setting hasError, showing that field's message and returning null. Values are written into the
   * given bundle, so with non-null extras the launch extras are filled in place.
   */
  private Bundle buildCardBundle(Bundle card) {
    if (card == null) {
      card = new Bundle();
    }
    // Spaces are stripped so the Luhn check and the stored number see digits only; only the last
    // four digits are logged, and nothing when there are four or fewer.
    String cardNumber = cardNumberField.getText().toString().replaceAll(" ", "");
    String lastDigits = cardNumber.length() > 4 ? cardNumber.substring(cardNumber.length() - 4) : "";
    CrashlyticsLogger.infoTagged(TAG, "Card number ends with : " + lastDigits);
    if (!LuhnValidator.isValidLuhn(cardNumber)) {
      hasError = true;
      showError(getString(R.string.card_number_invalid), true);
      return null;
    } else {
      card.putString("ccnum", cardNumber);
    }
    String cardName = cardNameField.getText().toString();

    if (!TextUtils.isEmpty(cardName)) {
      card.putString("ccname", cardName);
    } else {
      hasError = true;
      showError(getString(R.string.card_name_invalid), true);
      return null;
    }
    int expiryMonth;
    try {
      String mm2Digit = expiryMonthField.getText().toString();
      // Example: "07" parses to 7 and is stored as typed; "00" or "13" fail the range check, and
      // empty or non-numeric text throws and reaches the catch with the same message.
      expiryMonth = Integer.parseInt(mm2Digit);
      if (expiryMonth > 12 || expiryMonth <= 0) {
        hasError = true;
        showError(getString(R.string.expiry_month_invalid), true);
        return null;
      } else {
        card.putString("ccexpmon", expiryMonthField.getText().toString());
      }
    } catch (Exception e) {
      hasError = true;
      showError(getString(R.string.expiry_month_invalid), true);
      return null;
    }
    int expiryYear;
    try {
      // The two typed year digits are placed into the default_century_with_yy format and parsed;
      // the result must not be earlier than the current calendar year and is stored as that full
      // number.
      String yy4Digit = String.format(getString(R.string.default_century_with_yy),
          expiryYearField.getText().toString());
      expiryYear = Integer.parseInt(yy4Digit);

      //requested year
      if (expiryYear < Calendar.getInstance().get(Calendar.YEAR)) {
        hasError = true;
        showError(getString(R.string.expiry_year_invalid), true);
        return null;
      } else {
        card.putString("ccexpyr", String.valueOf(expiryYear));
      }
    } catch (Exception e) {
      hasError = true;
      showError(getString(R.string.expiry_year_invalid), true);
      return null;
    }
    try {

      // The CVV must have exactly the length getCardGroupSize gives for this number; any exception
      // from that lookup is also reported as an invalid CVV.
      int length = CardUtils.getCardGroupSize(cardNumber);
      String cvv = cvvField.getText().toString();
      if (length == cvv.length()) {
        card.putString("ccvv", cvv);
      } else {
        hasError = true;
        showError(getString(R.string.cvv_invalid), true);
        return null;
      }
    } catch (Exception e) {
      hasError = true;
      showError(getString(R.string.cvv_invalid), true);
      return null;
    }

    return card;
  }

  /**
   * Any loading dialog is dismissed and a fresh PaymentHandler is made before the attempt. If the
   * BIN reply asked to unlink the coupon, the invoice is changed first and payment waits for the
   * user; otherwise makePayment runs at once.
   */
  private void startCardPayment(String cvv, Bundle card) {
    LoadingDialog.dismiss();
    createPaymentManager();
    paymentStarted = true;
    if (card.getBoolean(unlinkCouponKey)) {
      submitChangeInvoice(cvv, metaData);
    } else {
      boolean isMorePaymentOptions = false;
      // More payment options counts as selected when there is no quick-pay data or the metadata
      // says so; payWithCard applies the same rule.
      if (metaData.getQuickPayData() == null) {
        isMorePaymentOptions = true;
      } else if (metaData.isMorePaymentOptionSelected()) {
        isMorePaymentOptions = true;
      }
      String quickPayOption = null;
      if (screenData != null && screenData.getPayNowTaskData() != null) {
        quickPayOption = screenData.getPayNowTaskData().getTag();
      }

      paymentManager.makePayment(metaData.getInvoiceId(), taskId,
          Gateway.DORTARIX.toString(), PaymentMode.CARD.toString(),
          null,
          new CardPaymentExtraData(cvv, false, toCardDetails(card)),
          metaData.getDeliveryPreferences(), PaymentIntentConstants.PaymentPage.getValue(), null,
          isMorePaymentOptions, quickPayOption, null, null);
    }
  }

  /**
   * Maps bundle keys to CardDetails; cctoken and cardname are never written by buildCardBundle, so
   * they are null unless the launch extras already held them.
   */
  private CardDetails toCardDetails(Bundle bundle) {
    return new CardDetails(
        bundle.getString("ccnum"),
        bundle.getString("cctoken"),
        bundle.getString("cardname"),
        bundle.getString("ccexpmon"),
        bundle.getString("ccexpyr"),
        bundle.getString("ccname"),
        bundle.getString("ccvv"),
        bundle.getString("ccbrand"));
  }

  /**
   * Reads ccnum from extras, which buildCardBundle filled in place, and tags pageData with the
   * card mode and last four digits before the invoice change; token is the CVV string from
   * startCardPayment, and the subscription joins compositeSubscription so onDestroy disposes it.
   */
  private void submitChangeInvoice(String token, PaymentMetaData metaData) {
    String cardNumber = extras.getString("ccnum");
    pageData.setMetaData(new MetaData("CARD", cardNumber.substring(cardNumber.length() - 4)));
    compositeSubscription.add(
        viewModel
            .changeInvoice(true)
            .subscribe((r) -> this.onChangeInvoiceResult(token, metaData, r), this::onChangeInvoiceError)
    );
  }

  /**
   * A Right value means the invoice changed: the unlink flag is cleared so a later Pay tap does
   * not change it again, and the confirmation sheet is shown. A Left carries the error, which is
   * logged and closes the screen with code 1414.
   */
  private void onChangeInvoiceResult(String cardToken, PaymentMetaData metaData,
      Either<Throwable, ChangeInvoiceResponse> result) {
    if (result.isRight()) {
      cardBundle.putBoolean(unlinkCouponKey, false);
      showChangeInvoiceError(cardToken, metaData, result.orNull());
    } else {
      Throwable t = result.swap().orNull();
      CrashlyticsLogger.warnWithThrowable(
          TAG,
          t
      );
      finishWithError(t);
    }
  }

  /**
   * Builds ErrorData tagged with the invoice-change API constant and returns it under
   * paymentFailureDataKey with result code 1414.
   */
  private void finishWithError(Throwable t) {
    ErrorData errorData = PaymentsWrapperActivity.buildErrorData(t, ErrorLoggingConstants.Companion.getInstance(ConstantProvider.getInstance()).getInvoiceChangeApi());
    Intent intent = new Intent();
    intent.putExtra(paymentFailureDataKey, errorData);
    setResult(1414, intent);
    finish();
  }

  private void onChangeInvoiceError(Throwable throwable) {
    CrashlyticsLogger.warnWithThrowable(TAG, throwable);
    finishWithError(throwable);
  }

  /**
   * Adopts the invoice id from the response so the follow-up payment uses the new invoice, then
   * shows a bottom sheet built from the optional title, subtitle and image; the positive button
   * pays with the card, the negative one closes with the invoice id.
   */
  protected void showChangeInvoiceError(String cardToken, PaymentMetaData metaData,
      ChangeInvoiceResponse changeInvoiceResponse) {
    this.metaData = this.metaData.setInvoiceId(changeInvoiceResponse.getInvoiceId());
    ChangeInvoiceDetails changeInvoiceDetails = changeInvoiceResponse.getDetails();
    String title = null, subTitle = null, imageUrl = null;
    if (changeInvoiceDetails != null) {
      title = changeInvoiceDetails.getTitle() != null ? changeInvoiceDetails.getTitle().getText() : null;
      subTitle = changeInvoiceDetails.getSubtitle() != null ? changeInvoiceDetails.getSubtitle().getText() : null;
      imageUrl = changeInvoiceDetails.getImage();
    }
    ServerErrorResponse.ServerError serverError = ServerErrorResponse.ServerError.Companion.create(title, subTitle, imageUrl);

    ActionButton positiveButton = new ActionButton(getString(R.string.pay_text_ext), () -> this.payWithCard(cardToken, metaData));
    ActionButton negativeButton = new ActionButton(getString(R.string.no_txt), () -> this.onCancelPayment());

    ErrorHandler.INSTANCE.showBottomSheetError(
        this, serverError, positiveButton, negativeButton, -1, false, null, null,
        changeInvoiceDetails != null && changeInvoiceDetails.getTitle() != null
            ? changeInvoiceDetails.getTitle().getSpan() : null,
        changeInvoiceDetails != null && changeInvoiceDetails.getSubtitle() != null
            ? changeInvoiceDetails.getSubtitle().getSpan() : null,
        null);
  }

  /**
   * Pays against this.metaData, which now holds the new invoice id, using cardBundle from the Pay
   * tap; delivery preferences come from the metaData argument captured when the sheet was shown.
   * The Unit return type lets it serve as an ActionButton callback, and it returns null.
   */
  private Unit payWithCard(String cardToken, PaymentMetaData metaData) {
    boolean isMorePaymentOptions = false;
    if (this.metaData.getQuickPayData() == null) {
      isMorePaymentOptions = true;
    } else if (this.metaData.isMorePaymentOptionSelected()) {
      isMorePaymentOptions = true;
    }
    String quickPayOption = null;
    if (screenData != null && screenData.getPayNowTaskData() != null) {
      quickPayOption = screenData.getPayNowTaskData().getTag();
    }
    paymentManager.makePayment(this.metaData.getInvoiceId(), getIntent().getExtras().getString("task_id"),
        Gateway.DORTARIX.toString(), PaymentMode.CARD.toString(),
        null,
        new CardPaymentExtraData(cardToken, false, toCardDetails(cardBundle)),
        metaData.getDeliveryPreferences(), PaymentIntentConstants.PaymentPage.getValue(), null,
        isMorePaymentOptions, quickPayOption, null, null);
    return null;
  }

  private Unit onCancelPayment() {
    finishWithInvoiceId();
    return null;
  }


  /**
   * Returns result 1212 with the current invoice id, which after an invoice change is the new one.
   */
  private void finishWithInvoiceId() {
    Intent intent = new Intent();
    intent.putExtra("META_INVOICE_ID_EXTRA", metaData.getInvoiceId());
    setResult(1212, intent);
    finish();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Results for request codes 10001 and 1121 are passed straight through to this screen's
    // caller, which then closes; other codes go only to the base class.
    if (requestCode == 10001
        || requestCode == 1121) {
      setResult(resultCode, data);
      finish();
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onBackPressed() {
    CalteriaUtils.hideKeyboard(this, cardNumberField);
    // The result code depends on whether startCardPayment has run: 10000 after a payment attempt,
    // 2222 before any.
    if (paymentStarted) {
      setResult(10000);
    } else {
      setResult(2222);
    }
    super.onBackPressed();
  }

  @Override
  public void onDestroy() {
    // Disposes every subscription in the shared composite, the one also given to each
    // PaymentHandler.
    compositeSubscription.dispose();
    super.onDestroy();
  }

  private void createPaymentManager() {
    // Passes this activity for three of the constructor's arguments together with the shared
    // compositeSubscription; calling it again replaces the previous handler.
    paymentManager = new PaymentHandler(this, this, compositeSubscription, this);
  }
}
