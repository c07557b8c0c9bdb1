/*
 * Binds an AgeAlert root to its checkbox, message text, action text and a nested ImageBinding
 * built over an included child view. bind looks up the views in a fixed order and casts the root
 * once. It stores that root as both rootView and alertLayout, so the two fields are the same
 * object whenever bind built the binding. A missing child ends the lookups and raises a
 * NullPointerException naming its resource ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.calteria.user.R;
import in.core.checkout.widgets.AgeAlert;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AgeAlertBinding implements ViewBinding {

    @NonNull
    public final AgeAlert rootView;

    @NonNull
    public final AppCompatCheckBox checkBox;

    /**
     * bind sets this to the same AgeAlert as rootView; the constructor itself accepts any two
     * objects.
     */
    @NonNull
    public final AgeAlert alertLayout;

    /**
     * A binding for the included sub-layout found under age_consent_tear_off, not a plain view.
     */
    @NonNull
    public final ImageBinding checkoutSectionBinding;

    @NonNull
    public final TextView actionText;

    @NonNull
    public final TextView messageText;

    public AgeAlertBinding(
        @NonNull AgeAlert rootView,
        @NonNull AppCompatCheckBox checkBox,
        @NonNull AgeAlert alertLayout,
        @NonNull TextView messageText,
        @NonNull ImageBinding checkoutSectionBinding,
        @NonNull TextView actionText
    ) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.alertLayout = alertLayout;
        this.messageText = messageText;
        this.checkoutSectionBinding = checkoutSectionBinding;
        this.actionText = actionText;
    }

    @Override
    @NonNull
    public AgeAlert getRoot() {
        return rootView;
    }

    @NonNull
    public static AgeAlertBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            id = R.id.ageAlertCheckbox;
            AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            // The cast comes after the checkbox lookup, so a root without ageAlertCheckbox reports
            // that missing ID before its type is checked.
            AgeAlert alertLayout = (AgeAlert) rootView;

            id = R.id.ageAlertText;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.age_consent_tear_off;
            View checkoutSectionBinding = ViewBindings.findChildViewById(rootView, id);
            if (checkoutSectionBinding == null) {
                break missingId;
            }
            // ImageBinding.bind works on the included view only; any exception it throws
            // propagates out of this method, and the showDetailsTextView lookup is then never
            // reached.
            ImageBinding binding_checkoutSectionBinding = ImageBinding.bind(checkoutSectionBinding);

            id = R.id.showDetailsTextView;
            TextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            // The cast root goes in twice, as rootView and as alertLayout.
            return new AgeAlertBinding(alertLayout, checkBox, alertLayout, messageText,
                binding_checkoutSectionBinding, actionText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
