/*
 * Holds typed references to the views of an age-confirmation block whose root is an
 * AgeConsentBlockerLayout, so callers can reach the checkbox, its label, four text views and an
 * image button without repeated lookups. The static bind method searches for each child by ID in a
 * fixed order. It stops at the first one it does not find and throws a NullPointerException that
 * names that ID. When every view is present it passes them all to the constructor. rootView and
 * constraintCheckoutConsentRoot both refer to the same root object.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.calteria.user.R;
import in.core.checkout.widgets.AgeConsentBlockerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AgeConsentBinding implements ViewBinding {
    @NonNull
    public final AgeConsentBlockerLayout rootView;

    @NonNull
    public final AppCompatCheckBox checkBox;

    @NonNull
    public final AppCompatTextView checkboxLabel;

    @NonNull
    public final AgeConsentBlockerLayout constraintCheckoutConsentRoot;

    @NonNull
    public final AppCompatImageButton declarationTrigger;

    /**
     * textView1 through textView4 hold the views with IDs confirmAgeButton, confirmAgeSubtitle,
     * confirmAgeTitle and confirmAgeWarning, in that order, and declarationTrigger holds
     * dismissBlockerImageButton, so go by these IDs rather than the field names.
     */
    @NonNull
    public final AppCompatTextView textView1;

    @NonNull
    public final AppCompatTextView textView2;

    @NonNull
    public final AppCompatTextView textView3;

    @NonNull
    public final AppCompatTextView textView4;

    /**
     * The parameter order differs from the field order: declarationTrigger comes last, after the
     * four text views, and bind passes its arguments in exactly this order. The constructor only
     * stores the references and checks nothing.
     */
    public AgeConsentBinding(@NonNull AgeConsentBlockerLayout rootView,
            @NonNull AppCompatCheckBox checkBox, @NonNull
    AppCompatTextView checkboxLabel,
            @NonNull AgeConsentBlockerLayout constraintCheckoutConsentRoot,
            @NonNull AppCompatTextView textView1,
            @NonNull AppCompatTextView textView2, @NonNull AppCompatTextView textView3,
            @NonNull AppCompatTextView textView4, @NonNull AppCompatImageButton declarationTrigger) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.checkboxLabel = checkboxLabel;
        this.constraintCheckoutConsentRoot = constraintCheckoutConsentRoot;
        this.declarationTrigger = declarationTrigger;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
    }

    @Override
    @NonNull
    public AgeConsentBlockerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AgeConsentBinding bind(@NonNull View rootView) {
        int id;
        // Every failed lookup falls out of this labeled block to the single throw below. Because
        // id is set just before each lookup, it always names the view that was being searched for
        // when the lookup failed.
        missingId:
        {
            id = R.id.ageAlertCheckbox;
            AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, R.id.ageAlertCheckbox);
            if (checkBox != null) {
                id = R.id.ageAlertText;
                AppCompatTextView checkboxLabel = ViewBindings.findChildViewById(rootView, R.id.ageAlertText);
                if (checkboxLabel != null) {
                    // The root is cast instead of looked up. A root that is not an
                    // AgeConsentBlockerLayout therefore fails here with a ClassCastException
                    // rather than the missing-view message, but only after the checkbox and its
                    // label have been found.
                    AgeConsentBlockerLayout constraintCheckoutConsentRoot = (AgeConsentBlockerLayout) rootView;

                    id = R.id.confirmAgeButton;
                    AppCompatTextView textView1 = ViewBindings.findChildViewById(rootView, R.id.confirmAgeButton);
                    if (textView1 != null) {
                        id = R.id.confirmAgeSubtitle;
                        AppCompatTextView textView2 = ViewBindings.findChildViewById(rootView, R.id.confirmAgeSubtitle);
                        if (textView2 != null) {
                            id = R.id.confirmAgeTitle;
                            AppCompatTextView textView3 = ViewBindings.findChildViewById(rootView, R.id.confirmAgeTitle);
                            if (textView3 != null) {
                                id = R.id.confirmAgeWarning;
                                AppCompatTextView textView4 = ViewBindings.findChildViewById(rootView, R.id.confirmAgeWarning);
                                if (textView4 != null) {
                                    id = R.id.dismissBlockerImageButton;
                                    AppCompatImageButton declarationTrigger = ViewBindings.findChildViewById(rootView, R.id.dismissBlockerImageButton);
                                    if (declarationTrigger != null) {
                                        return new AgeConsentBinding((AgeConsentBlockerLayout) rootView,
                                                checkBox, checkboxLabel, constraintCheckoutConsentRoot,
                                                textView1, textView2, textView3, textView4, declarationTrigger);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // For example, if ageAlertCheckbox and ageAlertText are found but confirmAgeButton is
        // absent, id still holds R.id.confirmAgeButton, and getResourceName turns it into the full
        // resource name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "+missingId);
    }
}
