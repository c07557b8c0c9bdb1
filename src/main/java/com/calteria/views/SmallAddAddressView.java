/*
 * Runs a small add-address form with a location line filled by the host, a store name field, and a
 * next button. The button's look and click depend on a location state and on the typed name. The
 * host calls getView first, then drives the state through setLocationLoadingState, setLocation,
 * onLocationNotFound or onNonServiceableLocation. setNextButton recomputes the button after most
 * state changes and after each store name edit. Next clicks go to the context when it implements
 * SmallAddAddressCallbacks.
 */
package com.calteria.views;

import android.content.Context;
import android.content.res.Resources;
import com.google.android.material.textfield.TextInputLayout;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calteria.callbacks.SmallAddAddressCallbacks;
import com.calteria.pojo.Addresses;
import com.calteria.user.R;

public class SmallAddAddressView {
  private static final int LOADING_STATE = 0;
  private static final int ERROR_STATE = 1;
  private static final int SUCCESS_STATE = 2;
  private static final int NON_SERVICEABLE = 3;
  private SmallAddAddressCallbacks callbacks;
  private View view;
  private Context context;
  /**
   * Starts in the loading state, so the button stays grey until setLocation is called.
   */
  private int state = LOADING_STATE;

  public View getView(Context context, LayoutInflater inflater) {
    this.context = context;
    // callbacks stays null when the context does not implement the interface, and next clicks then
    // do nothing.
    if (context instanceof SmallAddAddressCallbacks) {
      callbacks = (SmallAddAddressCallbacks) context;
    }
    view = inflater.inflate(R.layout.add_address_small_layout, null, false);
    EditText storeName = (EditText) view.findViewById(R.id.storeNameEditText);
    storeName.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        setNextButton();
      }
    });
    return view;
  }

  public void onLocationNotFound() {
    // Only records the state; the button is redrawn at the next setNextButton call.
    state = ERROR_STATE;
  }

  public void setLocation(Addresses addresses) {
    state = SUCCESS_STATE;
    setLocationText(addresses);
    setNextButton();
  }

  /**
   * Shows address_line, or blank text when it is null; a null view or null addresses leaves the
   * text unchanged.
   */
  private void setLocationText(Addresses addresses) {
    // setting view
    if (view == null || addresses == null) {
      return;
    }
    TextView tvAdd = (TextView) view.findViewById(R.id.locationAddress);
    if (tvAdd != null) {
      if (addresses.getAddress_line() != null) {
        tvAdd.setText(addresses.getAddress_line());
      } else {
        tvAdd.setText("");
      }
    }
  }

  public String getStoreName() {
    EditText storeName = (EditText) view.findViewById(R.id.storeNameEditText);
    if (storeName == null || storeName.getText() == null) {
      return "";
    }
    return storeName.getText().toString();
  }

  /**
   * Uses view without a null check, so getView must have run first. Shows "Loading" when no
   * address string is given.
   */
  public void setLocationLoadingState(String addressString) {
    state = LOADING_STATE;
    TextView tvAdd = (TextView) view.findViewById(R.id.locationAddress);
    if (addressString != null) {
      tvAdd.setText(addressString);
    } else {
      tvAdd.setText("Loading");
    }
    setNextButton();
  }

  public void changeStoreNameVisibility(int visibility) {
    if (view == null) {
      return;
    }
    view.findViewById(R.id.store_name_layout).setVisibility(visibility);
  }

  /**
   * True when the text is non-null and still non-empty after removing spaces; "  " gives false and
   * " a " gives true.
   */
  private Boolean conditionForTextField(TextView text) {
    if ((text != null) && !(text.getText().toString().replace(" ", "").isEmpty())) {
      return true;
    }
    return false;
  }

  /**
   * The button is enabled only in the success state with a non-blank name: it turns green, reads
   * next, and calls onNextButtonClicked. The non-serviceable state shows the out-of-coverage
   * label, and the other states show a grey next; both clear the click listener.
   */
  private void setNextButton() {
    if (view == null) {
      return;
    }
    TextView nextButton = (TextView) view.findViewById(R.id.location_add_next_button);
    EditText storeNameText = (EditText) view.findViewById(R.id.storeNameEditText);
    storeNameText.setHint(Html.fromHtml(view.getResources().getString(R.string.store_name_text_hint)));
    TextInputLayout storeNameLayout = (TextInputLayout) view.findViewById(R.id.store_name_layout);
    // Each call replaces the focus listener. When an empty field gains focus, the hint moves from
    // the EditText to the TextInputLayout.
    storeNameText.setOnFocusChangeListener(((view, focused) -> {
      if (storeNameText.getText().toString().equals("")) {
        if (focused) {
          storeNameText.setHint(null);
          storeNameLayout.setHint(Html.fromHtml(view.getResources().getString(R.string.store_name_text_hint)));
        }
      }
    }));
    boolean success = (state == SUCCESS_STATE) && conditionForTextField(storeNameText);

    Resources resources = context.getResources();
    if (success) {
      nextButton.setText(R.string.next_text);
      nextButton.setBackground(resources.getDrawable(R.drawable.green_corner_round_drawable));
      nextButton.setOnClickListener((view) -> {
        if (callbacks != null) {
          callbacks.onNextButtonClicked();
        }
      });
    } else {
      if (state == NON_SERVICEABLE) {
        nextButton.setText(R.string.out_of_coverage_text);
        nextButton.setBackground(resources.getDrawable(R.drawable.grey_cornor_round_drawable));
        nextButton.setOnClickListener(null);
      } else {
        nextButton.setText(R.string.next_text);
        nextButton.setBackground(resources.getDrawable(R.drawable.grey_cornor_round_drawable));
        nextButton.setOnClickListener(null);
      }
    }
  }

  public void onNonServiceableLocation(Addresses addresses) {
    state = NON_SERVICEABLE;
    setNextButton();
    setLocationText(addresses);
  }
}
