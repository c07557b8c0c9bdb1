/*
 * Builds and drives an address-details form. getView inflates the layout, prefills it from an
 * Addresses object, embeds a save-as view and a contact chooser, and hands a separately inflated
 * docked button to the host. checkForNextButton enables or disables that button; it runs on text
 * changes in the flat and building fields, on tag changes, and from setLocation,
 * setLocationLoadingState and onNonServiceableLocation. Those calls, setContact and disposeOffSub
 * use fields that getView creates, so getView must run first. Pressing the enabled button copies
 * the form into the selected address, validates tag and contact, and passes the address to
 * onNextButtonClicked.
 */
package com.calteria.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calteria.pojo.Addresses;
import com.calteria.pojo.ContactDetails;
import com.calteria.user.R;
import com.calteria.utils.Analytics;
import com.calteria.utils.CalteriaUtils;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.disposables.CompositeDisposable;

public class UserAddAddressView {

    /**
     * Location lookup states; only SUCCESS_STATE lets the next button enable, and NON_SERVICEABLE
     * also changes the disabled label.
     */
    private final static int LOADING_STATE = 0;
    private final static int ERROR_STATE = 1;
    private final static int SUCCESS_STATE = 2;
    private final static int NON_SERVICEABLE = 3;

    /**
     * Starts as loading, so the button stays disabled until setLocation runs.
     */
    private int state = LOADING_STATE;
    /**
     * Set through the save-as callbacks; it picks the button label and makes a non-blank tag
     * required when the button is pressed.
     */
    private boolean saveAddressUsed = false;

    public interface Callbacks {
        void onNextButtonClicked(Addresses address);
        void addDockedView(View v);
        void onContactChooserClicked();
        void expandBottomSheet();
    }

    /**
     * Lets the locationAddress focus listener ignore its first focus change.
     */
    private boolean firstTimeFocusDone = false;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    private Addresses selectedAddress = null;
    private View view = null;
    private View dockedView = null;
    private SaveAsLocationView saveAsLocationView = null;
    private ContactChooserView contactChooserView = null;
    private Context context = null;
    private Callbacks callbacks = null;
    private Boolean editExisting = false;
    /**
     * When true, conditionForNextButton also requires a non-blank tag selected in the save-as
     * view.
     */
    private Boolean saveAsMandatory = false;
    /**
     * Passed along with the chosen tag to CalteriaUtils.isDuplicateTag when the button is pressed.
     */
    private String ignoreTag = null;
    private String source;

    public UserAddAddressView(Boolean saveAsMandatory, String ignoreTag) {
        this.saveAsMandatory = saveAsMandatory;
        this.ignoreTag = ignoreTag;
    }

    public View getView(
            final LayoutInflater inflater,
            final Context context,
            final Callbacks callback,
            final Addresses latlng,
            final Boolean editExisting,
            final String source) {

        this.source = source;
        view = inflater.inflate(R.layout.user_add_address_view, null, false);
        this.context = context;
        this.callbacks = callback;
        this.selectedAddress = latlng;
        this.editExisting = editExisting;

        // Prefills the address line; setLocation later replaces it with the user-edited or
        // looked-up line.
        if(this.selectedAddress!=null && this.selectedAddress.getAddress_line()!=null) {
            ((EditText) view.findViewById(R.id.locationAddress)).setText(this.selectedAddress.getAddress_line());
        }
        // Created before the listener setup below, since setUpContactChooserView and the button
        // checks read them.
        saveAsLocationView = new SaveAsLocationView();
        contactChooserView = new ContactChooserView();

        // dockedView is still null until addDockedView at the end, so any checkForNextButton
        // triggered during this setup returns without touching the button.
        setEditViewListeners(view);
        setUpContactChooserView(inflater, context);

        LinearLayout saveAsContainer = (LinearLayout) view.findViewById(R.id.saveAsLocationContainer);
        if(saveAsContainer!=null) {
            saveAsContainer.removeAllViews();

            if(this.selectedAddress!=null &&
                    this.selectedAddress.getTag()!=null && !this.selectedAddress.getTag().isEmpty()) {
                // A stored tag is preselected only when it is non-empty.
                saveAsLocationView.setInitialTag(this.selectedAddress.getTag());
            }

            saveAsContainer.addView(saveAsLocationView.getView(inflater, new SaveAsLocationView.Callbacks() {
                @Override
                public void onSavedAddressUsed() {
                    // Each callback re-evaluates the button, because the label and the
                    // mandatory-tag rule depend on the save-as state.
                    UserAddAddressView.this.saveAddressUsed = true;
                    checkForNextButton(dockedView);
                }

                @Override
                public void onSavedAddressNotUsed() {
                    UserAddAddressView.this.saveAddressUsed = false;
                    checkForNextButton(dockedView);
                }

                @Override
                public void hideKeyboardAndFocus(final EditText e) {
                    CalteriaUtils.hideKeyboard(context, e);
                    e.clearFocus();
                }

                @Override
                public void onSaveAsChange() {
                    checkForNextButton(dockedView);
                }
            }, context));
        }

        // Inflated last and given to the host; its enabled state is first set by a later
        // checkForNextButton.
        addDockedView(inflater, context, callback);
        return view;
    }

    /**
     * Focuses the flat/house field if it is blank, otherwise the building field if that is blank,
     * otherwise nothing. Blank means empty after removing spaces. Posting with a 100 ms delay
     * defers the focus request until after the rest of setup.
     */
    private void moveCursorToFirstEmptyField(){
        EditText houseFlatNoEditText = (EditText) view.findViewById(R.id.houseFlatNoEditText);
        EditText buildingNameEditText = (EditText) view.findViewById(R.id.buildingNameEditText);

        Boolean buildingNameFilled = conditionForTextField(buildingNameEditText);
        Boolean houseFlatNoFilled = conditionForTextField(houseFlatNoEditText);

        if (!houseFlatNoFilled) {
            houseFlatNoEditText.postDelayed(houseFlatNoEditText::requestFocus,100);
            return;
        }

        if (!buildingNameFilled) {
            buildingNameEditText.postDelayed(buildingNameEditText::requestFocus,100);
            return;
        }
    }

    private void setUpContactChooserView(final LayoutInflater inflater, final Context context) {
        LinearLayout contactPickerLayout = (LinearLayout) view.findViewById(R.id.contactChooser);

        if(contactPickerLayout!=null) {
            contactPickerLayout.removeAllViews();
            View contactView = contactChooserView.getView(inflater, context, () -> {
                if(UserAddAddressView.this.callbacks!=null) {
                    UserAddAddressView.this.callbacks.onContactChooserClicked();
                }
            });
            contactPickerLayout.addView(contactView);
            if(selectedAddress!=null) {
                contactChooserView.updateContact(selectedAddress.getContactDetails());
            } else {
                contactChooserView.updateContact(null);
            }
        }
    }

    private void addDockedView(final LayoutInflater inflater, final Context context, final Callbacks callbacks) {
        dockedView = inflater.inflate(R.layout.docked_button_user_address, null, false);
        if(callbacks!=null) {
            callbacks.addDockedView(this.dockedView);
        }
    }

    private void expandBottomSheet() {
        if(callbacks!=null) {
            callbacks.expandBottomSheet();
        }
    }

    private void setEditViewListeners(View view) {
        if(view!=null) {
            EditText houseFlatNoEditText = (EditText) view.findViewById(R.id.houseFlatNoEditText);
            EditText landmarkEditText = (EditText) view.findViewById(R.id.landmarkLayoutEditText);
            EditText buildingNameEditText = (EditText) view.findViewById(R.id.buildingNameEditText);
            EditText instructionEditText = (EditText) view.findViewById(R.id.userInstructionEditText);

            // Only the two required fields are watched; landmark and instruction text never affect
            // the button.
            compositeDisposable.add(
                    RxTextView.textChanges(houseFlatNoEditText).subscribe(sequence -> {
                        checkForNextButton(dockedView);
                    }));

            compositeDisposable.add(
                    RxTextView.textChanges(buildingNameEditText).subscribe(sequence -> {
                        checkForNextButton(dockedView);
                    }));

            // Prefill copies only non-empty values and leaves the layout defaults otherwise.
            if(selectedAddress!=null &&
                    selectedAddress.getApartment_address()!=null && !selectedAddress.getApartment_address().isEmpty()) {
                houseFlatNoEditText.setText(selectedAddress.getApartment_address());
            }

            if(selectedAddress!=null &&
                    selectedAddress.getLandmark()!=null && !selectedAddress.getLandmark().isEmpty()) {
                landmarkEditText.setText(selectedAddress.getLandmark());
            }

            if(selectedAddress!=null &&
                    selectedAddress.getBuildingName()!=null && !selectedAddress.getBuildingName().isEmpty()) {
                buildingNameEditText.setText(selectedAddress.getBuildingName());
            }

            if(selectedAddress!=null &&
                    selectedAddress.getLocationInstructions()!=null && !selectedAddress.getLocationInstructions().isEmpty()) {
                instructionEditText.setText(selectedAddress.getLocationInstructions());
            }

            moveCursorToFirstEmptyField();

            // Focus listeners are installed 200 ms later, after the 100 ms focus request above, so
            // that programmatic focus does not recolour a field or expand the bottom sheet.
            view.postDelayed(() -> {
                setFocusListeners();
            },200);
        }
    }

    private void setFocusListeners() {
        EditText houseFlatNoEditText = (EditText) view.findViewById(R.id.houseFlatNoEditText);
        EditText landmarkEditText = (EditText) view.findViewById(R.id.landmarkLayoutEditText);
        EditText buildingNameEditText = (EditText) view.findViewById(R.id.buildingNameEditText);
        EditText instructionEditText = (EditText) view.findViewById(R.id.userInstructionEditText);
        EditText locationAddressEditText = (EditText) view.findViewById(R.id.locationAddress);

        // Each of these fields shows a green underline and asks the host to expand the bottom
        // sheet when it gains focus, and a grey underline when it loses focus.
        landmarkEditText.setOnFocusChangeListener((v,hasFocus) -> {
            if(hasFocus) {
                landmarkEditText.setBackground(v.getResources().getDrawable(R.drawable.others_flow_bottom_line_drawable_green));
                expandBottomSheet();
            } else {
                landmarkEditText.setBackground(v.getResources().getDrawable(R.drawable.others_flow_bottom_line_grey));
            }
        });

        houseFlatNoEditText.setOnFocusChangeListener((v,hasFocus) -> {
            if(hasFocus) {
                houseFlatNoEditText.setBackground(v.getResources().getDrawable(R.drawable.others_flow_bottom_line_drawable_green));
                expandBottomSheet();
            } else {
                houseFlatNoEditText.setBackground(v.getResources().getDrawable(R.drawable.others_flow_bottom_line_grey));
            }
        });

        buildingNameEditText.setOnFocusChangeListener((v,hasFocus) -> {
            if(hasFocus) {
                buildingNameEditText.setBackground(v.getResources().getDrawable(R.drawable.others_flow_bottom_line_drawable_green));
                expandBottomSheet();
            } else {
                buildingNameEditText.setBackground(v.getResources().getDrawable(R.drawable.others_flow_bottom_line_grey));
            }
        });

        instructionEditText.setOnFocusChangeListener((v,hasFocus) -> {
            if(hasFocus) {
                instructionEditText.setBackground(v.getResources().getDrawable(R.drawable.others_flow_bottom_line_drawable_green));
                expandBottomSheet();
            } else {
                instructionEditText.setBackground(v.getResources().getDrawable(R.drawable.others_flow_bottom_line_grey));
            }
        });

        locationAddressEditText.setOnFocusChangeListener((v,hasFocus) -> {
            // The first focus change of the address line, whether gain or loss, only clears its
            // selected state and is otherwise ignored; later changes tint the underline and expand
            // the sheet on focus.
            if(!firstTimeFocusDone) {
                firstTimeFocusDone = true;
                locationAddressEditText.setSelected(false);
                return;
            }
            if(hasFocus) {
                locationAddressEditText.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.others_flow_textview_bottom_line_color)));
                expandBottomSheet();
            } else {
                locationAddressEditText.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.others_edittext_bottom_line_grey_color)));
            }
        });

    }

    /**
     * dockedView is null until getView's addDockedView has run, so earlier calls do nothing.
     */
    private void checkForNextButton(View dockedView) {
        if(dockedView!=null) {
            if (conditionForNextButton())
                enableNextButton(dockedView);
            else
                disableNextbutton(dockedView);
        }
    }

    /**
     * Example: flat "12" with building "  " gives false because the building text is blank. With
     * both fields filled, saveAsMandatory true and no tag selected, it is still false. Every case
     * also needs state SUCCESS_STATE.
     */
    private Boolean conditionForNextButton() {
        EditText houseFlatNoEditText = (EditText) view.findViewById(R.id.houseFlatNoEditText);
        EditText buildingNameEditText = (EditText) view.findViewById(R.id.buildingNameEditText);

        Boolean buildingNameFilled = conditionForTextField(buildingNameEditText);
        Boolean houseFlatNoFilled = conditionForTextField(houseFlatNoEditText);

        return (houseFlatNoFilled && buildingNameFilled &&
                (!saveAsMandatory ||
                        (saveAsLocationView.getSelectedTag()!=null &&
                                conditionForString(saveAsLocationView.getSelectedTag()))))
                && (state == SUCCESS_STATE);
    }

    private Boolean conditionForTextField(TextView textView) {
        if(textView!=null) {
            return conditionForString(textView.getText().toString());
        }

        return false;
    }

    /**
     * Removes only space characters before testing, so "   " is blank while a tab or newline
     * counts as content.
     */
    private Boolean conditionForString(String text) {
        if(text!=null && !text.replace(" ", "").isEmpty()) {
            return true;
        }

        return false;
    }

    /**
     * Re-labels the button and replaces its click listener on each call, so repeated checks leave
     * one current listener.
     */
    private void enableNextButton(View dockedView) {
        if(view!=null && dockedView!=null) {
            TextView nextButton = (TextView) dockedView.findViewById(R.id.locationAddNextButton);
            if (nextButton != null) {
                if(saveAddressUsed) {
                    nextButton.setText(R.string.save_this_address_text);
                } else {
                    nextButton.setText(R.string.next_text);
                }
                nextButton.setBackground(context.getResources().getDrawable(R.drawable.green_corner_round_drawable));
                nextButton.setOnClickListener((v) -> {
                    if (callbacks == null)
                        return;

                    // Views are looked up at click time so the current field text is read.
                    EditText houseFlatNoEditText = (EditText) view.findViewById(R.id.houseFlatNoEditText);
                    EditText landmarkEditText = (EditText) view.findViewById(R.id.landmarkLayoutEditText);
                    EditText buildingNameEditText = (EditText) view.findViewById(R.id.buildingNameEditText);
                    EditText instructionEditText = (EditText) view.findViewById(R.id.userInstructionEditText);
                    EditText locationAddressEditText = (EditText) view.findViewById(R.id.locationAddress);

                    // With no selected address, all copying and validation is skipped and the host
                    // receives null.
                    if(selectedAddress!=null) {
                        if(locationAddressEditText!=null && locationAddressEditText.getText()!=null) {
                            selectedAddress.setUser_edited_address(locationAddressEditText.getText().toString());
                        }

                        if(houseFlatNoEditText!=null && houseFlatNoEditText.getText()!=null) {
                            selectedAddress.setApartment_address(houseFlatNoEditText.getText().toString());
                        }

                        if(landmarkEditText!=null && landmarkEditText.getText()!=null) {
                            selectedAddress.setLandmark(landmarkEditText.getText().toString());
                        }

                        if(buildingNameEditText!=null && buildingNameEditText.getText()!=null) {
                            selectedAddress.setBuildingName(buildingNameEditText.getText().toString());
                        }

                        if(instructionEditText!=null && instructionEditText.getText()!=null) {
                            selectedAddress.setLocationInstructions(instructionEditText.getText().toString());
                        }

                        String tag = saveAsLocationView.getSelectedTag();
                        // Checks run in order, and each failure shows a toast and returns without
                        // calling the host: a tag is required when saving is used, then the
                        // duplicate tag, contact name and contact number are checked.
                        if(saveAddressUsed && !conditionForString(tag)) {
                            Toast.makeText(context, "Please add tag to this address", Toast.LENGTH_LONG).show();
                            return;
                        } if(tag!=null) {
                            selectedAddress.setTag(tag);
                        }

                        if(selectedAddress!=null && selectedAddress.getTag()!=null
                                && CalteriaUtils.isDuplicateTag(selectedAddress.getTag().trim(), ignoreTag)) {
                            Toast.makeText(context, "Location with "+selectedAddress.getTag()+" already exists", Toast.LENGTH_LONG).show();
                            return;
                        }

                        // A null contact is accepted; a chosen contact must have a name and a
                        // number of at least 10 characters, so "98765" is rejected.
                        ContactDetails contact = contactChooserView.getSelectedContact();
                        selectedAddress.setContactDetails(contact);
                        if(selectedAddress.getContactDetails() != null) {
                            if(TextUtils.isEmpty(selectedAddress.getContactDetails().getName())) {
                                Toast.makeText(context, R.string.invalid_contact_name, Toast.LENGTH_LONG).show();
                                return;
                            }
                            if(TextUtils.isEmpty(selectedAddress.getContactDetails().getPhoneNo())
                                    || selectedAddress.getContactDetails().getPhoneNo().length() < 10) {
                                Toast.makeText(context, R.string.invalid_contact_number, Toast.LENGTH_LONG).show();
                                return;
                            }
                        }

                        String contactName = null;
                        String contactNumber = null;
                        if (contact != null) {
                            contactName = contact.getName();
                            contactNumber = contact.getPhoneNo();
                        }
                        // Logged only after every check has passed, just before the address goes
                        // to the host.
                        Analytics.logLocationSaveAddressPageNextClicked(selectedAddress.getFullAddress(),
                                selectedAddress.getApartment_address(), selectedAddress.getLandmark(), contactName,
                                contactNumber, null, selectedAddress.getLat(), selectedAddress.getLng(), selectedAddress.getTag(),
                                null, null, source, null);
                    }

                    callbacks.onNextButtonClicked(selectedAddress);
                });
            }
        }
    }

    private void disableNextbutton(View dockedView) {
        if(dockedView != null) {
            TextView nextButton = (TextView) dockedView.findViewById(R.id.locationAddNextButton);
            if (nextButton != null) {
                // The disabled button clears its click listener, so taps do nothing; the
                // out-of-coverage label replaces the usual one only in NON_SERVICEABLE.
                if(state == NON_SERVICEABLE) {
                    nextButton.setText(R.string.out_of_coverage_text);
                } else {
                    if (saveAddressUsed) {
                        nextButton.setText(R.string.save_this_address_text);
                    } else {
                        nextButton.setText(R.string.next_text);
                    }
                }
                nextButton.setBackground(context.getResources().getDrawable(R.drawable.grey_cornor_round_drawable));
                nextButton.setOnClickListener(null);
            }
        }
    }

    public void setLocation(Addresses location, Boolean isLatlngChanged) {
        // The state is set before checkForNextButton so a filled form can enable at once.
        state = SUCCESS_STATE;

        // When the coordinates moved, selectedAddress must already be non-null. Its id carries
        // over, and its user-edited line is kept only when the looked-up line is unchanged. For
        // example, old and new line "X" keep the user's "X, gate 2", while a new line "Y" drops
        // it.
        if(isLatlngChanged) {
            String previousId = selectedAddress.getId();
            String previousAddressLine = selectedAddress.getUser_edited_address();
            String oldLine = selectedAddress.getAddress_line();
            String newLine = location.getAddress_line();

            boolean addressLineUnchanged = (oldLine!=null && oldLine.equals(newLine));

            this.selectedAddress = location;
            if (addressLineUnchanged) {
                selectedAddress.setUser_edited_address(previousAddressLine);
            }
            selectedAddress.setId(previousId);
        } else {
            this.selectedAddress = location;
        }
        checkForNextButton(dockedView);
        if(view!=null && location!=null) {
            final EditText addressTextView = view.findViewById(R.id.locationAddress);

            // Shows the user-edited line first, then the looked-up line, else empty text.
            if (addressTextView != null) {
                if(!TextUtils.isEmpty(location.getUser_edited_address())) {
                    addressTextView.setText(location.getUser_edited_address());
                } else if(!TextUtils.isEmpty(location.getAddress_line())) {
                    addressTextView.setText(location.getAddress_line());
                } else {
                    addressTextView.setText("");
                }
            }
        }
        if (location != null) {
            Analytics.logLocationSaveAddressPageLoad(location.getFullAddress(), String.valueOf(location.getLat()),
                    String.valueOf(location.getLng()), null, null, null, source, null);

        }
    }

    public void onLocationNotFound() {
        // Does not refresh the button; it stays as it was until the next checkForNextButton, which
        // disables it because the state is not SUCCESS_STATE.
        state = ERROR_STATE;
        if(view!=null) {
            EditText addressTextView = (EditText) view.findViewById(R.id.locationAddress);
            if (addressTextView != null) {
                addressTextView.setText("Loading failed");
            }
        }
    }

    public void setLocationLoadingState(String t) {
        // Disables the button right away. view is read without a null check, so getView must have
        // run.
        state = LOADING_STATE;
        checkForNextButton(dockedView);
        EditText addressTextView = (EditText) view.findViewById(R.id.locationAddress);
        if(addressTextView!=null) {
            if(t!=null && !t.isEmpty()) {
                addressTextView.setText(t);
            } else {
                addressTextView.setText("Loading");
            }
		}
    }

    /**
     * Stops the text-change subscriptions and the contact chooser's own subscriptions.
     */
    public void disposeOffSub() {
		if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
			compositeDisposable.dispose();
		}

		if(contactChooserView!=null) {
		    contactChooserView.disposeDisposable();
        }
    }

    /**
     * Forwards to the contact chooser created in getView.
     */
    public void setContact(ContactDetails contactDetails) {
        contactChooserView.updateContact(contactDetails);
    }

    public void onNonServiceableLocation(Addresses location, Boolean isLatlngChanged) {
        state = NON_SERVICEABLE;
        // Unlike setLocation, only the previous id carries over; the user-edited line is not kept.
        if(isLatlngChanged) {
            String previousId = selectedAddress.getId();
            this.selectedAddress = location;
            selectedAddress.setId(previousId);
        } else {
            this.selectedAddress = location;
        }
        // With NON_SERVICEABLE the check disables the button and shows the out-of-coverage label.
        checkForNextButton(dockedView);

        if(view!=null && location!=null) {
            EditText addressTextView = (EditText) view.findViewById(R.id.locationAddress);
            if (addressTextView != null) {
                if(!TextUtils.isEmpty(location.getUser_edited_address())) {
                    addressTextView.setText(location.getUser_edited_address());
                } else if(!TextUtils.isEmpty(location.getAddress_line())) {
                    addressTextView.setText(location.getAddress_line());
                } else {
                    addressTextView.setText("");
                }
            }
        }
    }
}
