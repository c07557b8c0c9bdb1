/*
 * Builds and drives a contact picker panel that switches between an auto mode, which shows a
 * contact chosen from the phone book, and a manual mode, which has name and number fields. getView
 * must run first, because it stores the context and callbacks and inflates the layout that every
 * other method searches by id. updateContact and every mode-switching click end in
 * setViewAccToState, which redraws the panel for the current state from selectedContact.
 * getSelectedContact reads the result back, either from the stored contact in auto mode or from
 * the text fields in manual mode.
 */
package com.calteria.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.calteria.pojo.ContactDetails;
import com.calteria.user.R;

public final class ContactChooserView {

    /**
     * These are the two values state may hold. setViewAccToState and getSelectedContact act only
     * on them, so any other value would draw nothing and return null.
     */
    public static final String MANUAL_STATE = "MANUAL_STATE";
    public static final String AUTO_STATE = "AUTO_STATE";

    /**
     * Told when the user asks to pick the contact from the phone book.
     */
    public interface Callbacks {
        /**
         * This is invoked from two places: directly by the auto-mode link, and by the manual-mode
         * link after it has already switched the panel back to auto.
         */
        void onContactPhonebookClicked();
    }
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * These three are set only by getView. Until it runs they are null, and any method that
     * touches the view throws.
     */
    private Context context;
    private Callbacks callbacks;
    private View view;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * This is the contact shown in auto mode and used to prefill the manual fields. Null means no
     * contact is chosen.
     */
    private ContactDetails selectedContact;
    /**
     * The panel starts in auto mode, so a fresh panel shows the phone-book layout.
     */
    private String state = AUTO_STATE;

    /**
     * This replaces the contact and redraws in the current mode. In manual mode the fields are
     * overwritten with the new contact's name and number, and a missing part becomes empty.
     * Calling it before getView throws, because the view has not been inflated yet.
     */
    public final void updateContact( ContactDetails contact) {
        this.selectedContact = contact;
        setViewAccToState();
    }

    public final View getView( LayoutInflater inflater,  Context context,  Callbacks callbacks) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(callbacks, "callbacks");
        this.callbacks = callbacks;
        this.context = context;
        // The layout is inflated without a parent, so the caller must attach the returned view
        // itself.
        this.view = inflater.inflate(R.layout.contact_chooser_layout, null, false);
        // The initial mode is drawn before returning, so the caller receives a populated view.
        this.setViewAccToState();
        View inflatedView = this.view;
        if (this.view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        return inflatedView;
    }

    /**
     * The method switches on the string's hash and then confirms with equals, so a state that
     * matches neither constant changes nothing. Each call reattaches every listener of the chosen
     * mode, replacing those set earlier. The other mode's widgets are hidden but keep their
     * contents.
     */
    private final void setViewAccToState() {
        String currentState = this.state;
        switch (currentState.hashCode()) {
            case 1361233377:
                if (currentState.equals(AUTO_STATE)) {
                    this.setAutoView();
                }
                break;
            case -2097897800:
                if (currentState.equals(MANUAL_STATE)) {
                    this.setManualView();
                }
        }
    }

    /**
     * This shows the phone-book panel and writes the contact as its name, a space, and then its
     * number. Example: name A and number 123 give "A 123".
     */
    private final void setAutoView() {
        LinearLayout manualPhoneBook = (LinearLayout) view.findViewById(R.id.manualPhoneBook);
        Intrinsics.checkExpressionValueIsNotNull(manualPhoneBook, "view.manualPhoneBook");
        manualPhoneBook.setVisibility(View.GONE);
        RelativeLayout autoPhonebook = (RelativeLayout) view.findViewById(R.id.autoPhonebook);
        Intrinsics.checkExpressionValueIsNotNull(autoPhonebook, "view.autoPhonebook");
        autoPhonebook.setVisibility(View.VISIBLE);
        String number = selectedContact != null ? selectedContact.getPhoneNo() : null;
        // Only the number decides whether details are shown. A contact with a name but no number
        // is displayed as empty text.
        if (number != null) {
            TextView contactDetailsEditText = (TextView) view.findViewById(R.id.contactDetailsEditText);
            Intrinsics.checkExpressionValueIsNotNull(contactDetailsEditText, "view.contactDetailsEditText");
            StringBuilder detailsBuilder = (new StringBuilder()).append(selectedContact.getName()).append(" ");
            if (selectedContact == null) {
                Intrinsics.throwNpe();
            }

            contactDetailsEditText.setText(detailsBuilder.append(selectedContact.getPhoneNo()).toString());
        } else {
            TextView contactDetailsEditText = (TextView) view.findViewById(R.id.contactDetailsEditText);
            Intrinsics.checkExpressionValueIsNotNull(contactDetailsEditText, "view.contactDetailsEditText");
            // Clearing the text stops a previous contact's details from lingering after a delete.
            contactDetailsEditText.setText("");
        }

        ((TextView) view.findViewById(R.id.phoneBookStateAuto)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                callbacks.onContactPhonebookClicked();
            }
        });
        ((TextView) view.findViewById(R.id.addManuallyContact)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                // The contact is dropped before switching, so the manual fields open empty rather
                // than prefilled.
                state = MANUAL_STATE;
                selectedContact = null;
                setViewAccToState();
            }
        });
        ((ImageView) view.findViewById(R.id.contactDelete)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                // Removing the contact keeps the panel in auto mode and redraws it, which empties
                // the details text.
                selectedContact = null;
                setViewAccToState();
            }
        });
    }

    /**
     * Fields are prefilled from selectedContact, with a missing name or number shown as an empty
     * string. Each entry into this mode replaces the two subscriptions in compositeDisposable, which
     * disposeDisposable ends for good.
     */
    private final void setManualView() {
        LinearLayout manualPhoneBook = (LinearLayout) view.findViewById(R.id.manualPhoneBook);
        Intrinsics.checkExpressionValueIsNotNull(manualPhoneBook, "view.manualPhoneBook");
        manualPhoneBook.setVisibility(View.VISIBLE);
        RelativeLayout autoPhonebook = (RelativeLayout) view.findViewById(R.id.autoPhonebook);
        Intrinsics.checkExpressionValueIsNotNull(autoPhonebook, "view.autoPhonebook");
        autoPhonebook.setVisibility(View.GONE);
        EditText personNameEditText = (EditText) view.findViewById(R.id.personNameEditText);
        String name = selectedContact != null ? selectedContact.getName() : null;
        if (name == null) {
            name = "";
        }
        // The fields are filled before the text-change subscriptions below are made.
        // RxTextView.textChanges emits the current text when subscribed, so the delete icons start
        // out matching the prefilled text.
        personNameEditText.setText(name);
        EditText mobileNumberEditText = (EditText) view.findViewById(R.id.mobileNumberEditText);
        String phoneNo = selectedContact != null ? selectedContact.getPhoneNo() : null;
        if (phoneNo == null) {
            phoneNo = "";
        }
        mobileNumberEditText.setText(phoneNo);
        ((TextView) view.findViewById(R.id.phoneBookStateManual)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                // This returns to auto mode without clearing the manual fields, then asks the host
                // for a phone-book pick. Whatever selectedContact holds is shown until
                // updateContact replaces it.
                state = AUTO_STATE;
                setViewAccToState();
                callbacks.onContactPhonebookClicked();
            }
        });
        // Clearing first disposes the subscriptions from any earlier entry into manual mode.
        // Without this, repeated switches would stack listeners on the same fields.
        compositeDisposable.clear();
        compositeDisposable.add(RxTextView.textChanges((EditText) view.findViewById(R.id.personNameEditText)).subscribe((Consumer) (new Consumer<CharSequence>() {
            public final void accept(CharSequence t) {
                ContactChooserView chooserView = ContactChooserView.this;
                // Each text emission shows or hides the matching delete icon through
                // showCancelOption.
                ImageView deleteButton = (ImageView) view.findViewById(R.id.personNameDelete);
                Intrinsics.checkExpressionValueIsNotNull(deleteButton, "view.personNameDelete");
                chooserView.showCancelOption(t, deleteButton);
            }
        })));
        compositeDisposable.add(RxTextView.textChanges((EditText) view.findViewById(R.id.mobileNumberEditText)).subscribe((Consumer) (new Consumer<CharSequence>() {
            public final void accept(CharSequence t) {
                ContactChooserView chooserView = ContactChooserView.this;
                ImageView deleteButton = (ImageView) view.findViewById(R.id.personNumberDelete);
                Intrinsics.checkExpressionValueIsNotNull(deleteButton, "view.personNumberDelete");
                chooserView.showCancelOption(t, deleteButton);
            }
        })));
        ((ImageView) view.findViewById(R.id.personNameDelete)).setOnClickListener(new View.OnClickListener() {
            // Emptying the field fires a text change, and that change hides this icon again.
            public final void onClick(View it) {
                ((EditText) view.findViewById(R.id.personNameEditText)).setText("");
            }
        });
        ((ImageView) view.findViewById(R.id.personNumberDelete)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                ((EditText) view.findViewById(R.id.mobileNumberEditText)).setText("");
            }
        });
        ((EditText) view.findViewById(R.id.personNameEditText)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
            // The focused field gets a green bottom line and an unfocused field gets a grey one.
            // The drawables come from the context stored by getView.
            public final void onFocusChange(View v, boolean it) {
                if (it) {
                    EditText editText = (EditText) view.findViewById(R.id.personNameEditText);
                    Intrinsics.checkExpressionValueIsNotNull(editText, "view.personNameEditText");
                    editText.setBackground(context.getResources().getDrawable(R.drawable.others_flow_bottom_line_drawable_green));
                } else {
                    EditText editText = (EditText) view.findViewById(R.id.personNameEditText);
                    Intrinsics.checkExpressionValueIsNotNull(editText, "view.personNameEditText");
                    editText.setBackground(context.getResources().getDrawable(R.drawable.others_flow_bottom_line_grey));
                }

            }
        });
        ((EditText) view.findViewById(R.id.mobileNumberEditText)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public final void onFocusChange(View v, boolean it) {
                if (it) {
                    EditText editText = (EditText) view.findViewById(R.id.mobileNumberEditText);
                    Intrinsics.checkExpressionValueIsNotNull(editText, "view.mobileNumberEditText");
                    editText.setBackground(context.getResources().getDrawable(R.drawable.others_flow_bottom_line_drawable_green));
                } else {
                    EditText editText = (EditText) view.findViewById(R.id.mobileNumberEditText);
                    Intrinsics.checkExpressionValueIsNotNull(editText, "view.mobileNumberEditText");
                    editText.setBackground(context.getResources().getDrawable(R.drawable.others_flow_bottom_line_grey));
                }

            }
        });
    }

    /**
     * The icon is shown only for non-null, non-empty text, and null or empty text hides it.
     * Example: typing one character makes the icon visible, and deleting that character hides it
     * again.
     */
    private final void showCancelOption( CharSequence t,  ImageView imageView) {
        if (t != null) {
            if (!(t.length() == 0)) {
                imageView.setVisibility(View.VISIBLE);
                return;
            }
        }

        imageView.setVisibility(View.GONE);
    }

    /**
     * The result depends on the mode at the time of the call. Auto mode returns the stored
     * contact, which may be null. Manual mode returns a contact built from the fields. Any other
     * state returns null.
     */
    public final ContactDetails getSelectedContact() {
        String currentState = this.state;
        switch (currentState.hashCode()) {
            case 1361233377:
                if (currentState.equals(AUTO_STATE)) {
                    return this.selectedContact;
                }
                break;
            case -2097897800:
                if (currentState.equals(MANUAL_STATE)) {
                    return this.getManualContact();
                }
        }

        return null;
    }

    /**
     * This returns null only when both fields are empty. If either field has text, it builds a
     * contact, passing the number first, the name second and an empty string third, with an empty
     * field given as an empty string. Text is not trimmed, so spaces alone count as input.
     * Example: an empty name and the number 123 give a contact with number 123 and an empty name.
     */
    private final ContactDetails getManualContact() {
        boolean hasInput = false;
        EditText editText = (EditText) view.findViewById(R.id.mobileNumberEditText);
        Intrinsics.checkExpressionValueIsNotNull(editText, "view.mobileNumberEditText");
        if (TextUtils.isEmpty(editText.getText())) {
            editText = (EditText) view.findViewById(R.id.personNameEditText);
            Intrinsics.checkExpressionValueIsNotNull(editText, "view.personNameEditText");
            if (TextUtils.isEmpty(editText.getText())) {
                hasInput = false;
            } else {
                hasInput = true;
            }
        } else {
            hasInput = true;
        }

        if (!hasInput) {
            return null;
        } else {
            EditText mobileInput = (EditText) this.view.findViewById(R.id.mobileNumberEditText);
            Intrinsics.checkExpressionValueIsNotNull(mobileInput, "view.mobileNumberEditText");
            Editable mobileText = mobileInput.getText();
            String phoneNo = mobileText != null ? mobileText.toString() : null;
            if (phoneNo == null) {
                phoneNo = "";
            }

            EditText nameInput = (EditText) this.view.findViewById(R.id.personNameEditText);
            Intrinsics.checkExpressionValueIsNotNull(nameInput, "view.personNameEditText");
            Editable nameText = nameInput.getText();
            String name = nameText != null ? nameText.toString() : null;
            if (name == null) {
                name = "";
            }

            return new ContactDetails(phoneNo, name, "");
        }
    }

    /**
     * Call this when the host is done with the panel, because it stops the field listeners. After
     * it, a later switch to manual mode finds its new subscriptions disposed immediately, so the
     * delete icons no longer follow typing.
     */
    public final void disposeDisposable() {
        this.compositeDisposable.dispose();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
