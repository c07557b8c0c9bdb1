/*
 * Drives a location panel that shows an address line and a Next button according to one of four
 * states: loading, error, success or non-serviceable. getView inflates the panel and stores the
 * context, callbacks and analytics labels. The state setters change the state, restyle the button
 * through checkForNextButton and update the address text. Only the success state makes the button
 * clickable; a click passes the selected address to the callbacks and logs an analytics event.
 * Before getView is called, the setters change only the stored state, because the view updates
 * return early on a null view.
 */
package com.calteria.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calteria.pojo.Addresses;
import com.calteria.user.R;
import com.calteria.utils.Analytics;

public class OnlyLocationSelectorView {
    private View view;
    private Callbacks callbacks;
    /**
     * State codes compared in checkForNextButton and disableNextButton to pick the button's look
     * and label.
     */
    private static int LOADING_STATE = 0;
    private static int ERROR_STATE = 1;
    private static int SUCCESS_STATE = 2;
    private static int NON_SERVICEABLE = 3;

    /**
     * Starts in the loading state, but getView does not restyle the button, so its look comes from
     * the layout until a state setter runs.
     */
    private int state = LOADING_STATE;
    private Addresses selectedAddress;
    private Context context;
    private String source;
    private String type;

    public OnlyLocationSelectorView() {

    }

    /**
     * Inflates without attaching to a parent; the caller places the returned view. Call this first
     * so the other methods have a view and context.
     */
    public View getView(LayoutInflater layoutInflater, Context context, Callbacks callbacks,String source,String type) {
        this.view = layoutInflater.inflate(R.layout.only_location_selector_layout, null, false);
        this.context = context;
        this.callbacks = callbacks;
        this.source=source;
        this.type=type;
        return this.view;
    }

    /**
     * For example, setLocation(addr) sets SUCCESS, turns the button green and clickable, shows
     * addr's address line and logs a page load with the stored type and source.
     */
    public void setLocation(Addresses address) {
        state = SUCCESS_STATE;
        this.selectedAddress = address;
        checkForNextButton();
        setLocationText(this.selectedAddress);
        Analytics.logLocationPinPageLoad(type,null,null,null,source,null);
    }

    private void setLocationText(Addresses address) {
        // A null view or address leaves the current text unchanged.
        if (view == null || address == null) {
            return;
        }
        TextView locationTextView = view.findViewById(R.id.onlyLocationAddress);
        if (locationTextView != null) {
            if (address.getAddress_line() != null) {
                locationTextView.setText(address.getAddress_line());
            } else {
                locationTextView.setText("");
            }
        }
    }

    /**
     * selectedAddress is kept, but Next is disabled, so it cannot be sent until setLocation is
     * called again.
     */
    public void onLocationNotFound() {
        state = ERROR_STATE;
        checkForNextButton();
        if (view == null) {
            return;
        }
        TextView locationAddress = view.findViewById(R.id.onlyLocationAddress);
        if (locationAddress != null) {
            locationAddress.setText("Loading failed");
        }
    }

    public void setLocationLoadingState(String message) {
        state = LOADING_STATE;
        checkForNextButton();
        if (view == null) {
            return;
        }
        TextView locationAddress = view.findViewById(R.id.onlyLocationAddress);
        if (locationAddress != null) {
            // A null or empty message falls back to the default text.
            if (message != null && !message.isEmpty()) {
                locationAddress.setText(message);
            } else {
                locationAddress.setText("Loading");
            }
        }
    }

    private void checkForNextButton() {
        if (state == SUCCESS_STATE) {
            enableNextButton();
        } else {
            disableNextButton();
        }
    }

    private void disableNextButton() {
        if (view == null) {
            return;
        }
        String title = null;
        // SUCCESS never reaches here because checkForNextButton sends it to enableNextButton;
        // NON_SERVICEABLE gets its own label.
        if (state == LOADING_STATE || state == ERROR_STATE) {
            title = context.getString(R.string.next_text);
        } else if (state == NON_SERVICEABLE) {
            title = "Out of Coverage";
        }
        TextView button = view.findViewById(R.id.onlyLocationNextButton);
        button.setText(title);
        button.setBackground(context.getResources().getDrawable(R.drawable.grey_cornor_round_drawable));
        // Removing the click listener makes the grey button do nothing when tapped.
        button.setOnClickListener(null);
    }

    private void enableNextButton() {
        if (view == null) {
            return;
        }
        TextView button = view.findViewById(R.id.onlyLocationNextButton);
        button.setText(R.string.next_text);
        button.setBackground(context.getResources().getDrawable(R.drawable.green_corner_round_drawable));
        // selectedAddress is read at click time, so the click uses the address from the latest
        // setLocation.
        button.setOnClickListener(onlyLocationSelectorView -> {
            if (callbacks != null) {
                callbacks.onNextClicked(selectedAddress);
            }
            if (selectedAddress != null) {
                Analytics.logLocationPinPageNextClicked(selectedAddress.getFullAddress(),selectedAddress.getLat(),selectedAddress.getLng(),null,null,null,source,null);
            }

        });
    }

    /**
     * Shows the address but does not store it in selectedAddress, and the button becomes a
     * disabled "Out of Coverage" label.
     */
    public void onNonServiceableLocation(Addresses address) {
        this.state = NON_SERVICEABLE;
        checkForNextButton();
        setLocationText(address);
    }

    /**
     * Receives the selected address when the enabled Next button is clicked.
     */
    public interface Callbacks {
        void onNextClicked(Addresses address);
    }
}
