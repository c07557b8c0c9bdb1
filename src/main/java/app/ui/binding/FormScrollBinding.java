/*
 * Holds typed references to a scrolling form's views: header texts and an icon, an input field,
 * two buttons, a loading bar, and several text and layout containers. Callers either inflate the
 * form_scroll layout through inflate, which then binds it, or call bind on an already inflated
 * NestedScrollView. bind looks up fourteen children in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. A binding exists only if every lookup
 * succeeds.
 */
package app.ui.binding;

import com.calteria.user.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteria.user.designsystem.EditText;

public final class FormScrollBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final LinearLayout actionLayout;

    @NonNull
    public final ImageView iconImage;

    /**
     * This EditText is the class imported from com.calteria.user.designsystem, not
     * android.widget.EditText, so a view of another class under inputField causes a
     * ClassCastException at its lookup.
     */
    @NonNull
    public final EditText inputField;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final Button primaryButton;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final LinearLayout formLayout;

    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final Button secondaryButton;

    @NonNull
    public final TextView subtitleText;

    /**
     * A separate view from titleText: it is found under a title id taken from another R class, as
     * the lookup in bind shows.
     */
    @NonNull
    public final TextView titleLabel;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * The parameters are ordered differently from the fields, and there are six TextView, two
     * Button and two LinearLayout parameters. Passing any same-typed pair in another order still
     * compiles and wires the wrong view.
     */
    public FormScrollBinding(@NonNull NestedScrollView rootView, @NonNull ImageView iconImage,
            @NonNull Button primaryButton, @NonNull LinearLayout formLayout,
            @NonNull TextView titleText, @NonNull Button secondaryButton,
            @NonNull TextView subtitleText, @NonNull LinearLayout actionLayout,
            @NonNull TextView errorText, @NonNull EditText inputField, @NonNull TextView hintText,
            @NonNull ProgressBar loadingBar, @NonNull ConstraintLayout contentLayout,
            @NonNull TextView footerText, @NonNull TextView titleLabel) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.primaryButton = primaryButton;
        this.formLayout = formLayout;
        this.titleText = titleText;
        this.secondaryButton = secondaryButton;
        this.subtitleText = subtitleText;
        this.actionLayout = actionLayout;
        this.errorText = errorText;
        this.inputField = inputField;
        this.hintText = hintText;
        this.loadingBar = loadingBar;
        this.contentLayout = contentLayout;
        this.footerText = footerText;
        this.titleLabel = titleLabel;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FormScrollBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // The order matters for reporting: with several children missing, the message names the
        // earliest in this sequence, starting with iconImage.
        missingId: {
            id = R.id.iconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.primaryButton;
            Button primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = R.id.formLayout;
            LinearLayout formLayout = ViewBindings.findChildViewById(rootView, id);
            if (formLayout == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.secondaryButton;
            Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = R.id.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.actionLayout;
            LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
            if (actionLayout == null) {
                break missingId;
            }

            id = R.id.errorText;
            TextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }

            id = R.id.inputField;
            EditText inputField = ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }

            id = R.id.hintText;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.loadingBar;
            ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
            if (loadingBar == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.footerText;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // Unlike every other lookup here, this id comes from com.visa.R rather than the app's
            // R, so the child must carry that R class's title id.
            id = com.visa.R.id.title;
            TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
            if (titleLabel == null) {
                break missingId;
            }

            // The root is cast only after all fourteen lookups succeed, so a wrong root type
            // surfaces as ClassCastException at this point.
            return new FormScrollBinding((NestedScrollView) rootView, iconImage, primaryButton,
                    formLayout, titleText, secondaryButton, subtitleText, actionLayout, errorText,
                    inputField, hintText, loadingBar, contentLayout, footerText, titleLabel);
        }
        // id holds the lookup that broke out. getResourceName resolves it to package:type/entry,
        // and an id unknown to these Resources throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FormScrollBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params for the
        // root from parent without adding it; adding is done below only on request.
        View root = inflater.inflate(R.layout.form_scroll, parent, false);
        if (attachToParent) {
            // parent is declared nullable but is dereferenced here, so attachToParent true
            // requires a non-null parent, or this line throws NullPointerException.
            parent.addView(root);
        }
        // The freshly inflated root goes through the same checks as any other, so a layout lacking
        // a child fails here.
        return bind(root);
    }
}
