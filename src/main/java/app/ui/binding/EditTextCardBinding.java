/*
 * Gives typed access to the children of the edit_text_card layout, whose root is a
 * ConstraintLayout. inflate builds the view tree from that resource, optionally adds it to a
 * parent, then hands it to bind. bind looks up five required children by ID and passes them, with
 * the root, to the constructor. The fields are final and set once, so a binding never changes
 * after it is built, and getRoot returns the root that bind received.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

/**
 * Field names differ from the layout IDs: iconImage comes from cardIcon, titleText from
 * cardNumber, actionButton from continueButton, inputField from cvvEditText and hintText from
 * tvPayingNow. Only the order of the constructor arguments fixes this mapping.
 */
public final class EditTextCardBinding
implements ViewBinding {
    public final Button actionButton;
    public final AppCompatImageView iconImage;
    public final AppCompatEditText inputField;
    public final AppCompatTextView hintText;
    public final ConstraintLayout rootView;
    public final AppCompatTextView titleText;

    /**
     * The two AppCompatTextView parameters are told apart only by position. Swapping them in bind
     * would still compile but would put titleText and hintText on the wrong views.
     */
    public EditTextCardBinding(ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView, Button button, AppCompatEditText appCompatEditText, AppCompatTextView appCompatTextView2) {
        this.rootView = constraintLayout;
        this.iconImage = appCompatImageView;
        this.titleText = appCompatTextView;
        this.actionButton = button;
        this.inputField = appCompatEditText;
        this.hintText = appCompatTextView2;
    }

    /**
     * Each lookup sets id first, so the exception names the first missing child. A wrong view type
     * throws ClassCastException from the cast instead.
     */
    public static EditTextCardBinding bind(View view) {
        int id = R.id.cardIcon;
        // findChildViewById searches only the descendants of view, never view itself. If view is
        // not a ViewGroup, this first lookup returns null and the exception names cardIcon.
        AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(view, R.id.cardIcon);
        if (appCompatImageView != null) {
            id = R.id.cardNumber;
            AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(view, R.id.cardNumber);
            if (appCompatTextView != null) {
                id = R.id.continueButton;
                Button button = ViewBindings.findChildViewById(view, R.id.continueButton);
                if (button != null) {
                    id = R.id.cvvEditText;
                    AppCompatEditText appCompatEditText = ViewBindings.findChildViewById(view, R.id.cvvEditText);
                    if (appCompatEditText != null) {
                        id = R.id.tvPayingNow;
                        AppCompatTextView appCompatTextView2 = ViewBindings.findChildViewById(view, R.id.tvPayingNow);
                        if (appCompatTextView2 != null) {
                            // The root cast runs only after all five children are found, so a root
                            // of the wrong type first passes every lookup.
                            return new EditTextCardBinding((ConstraintLayout)view, appCompatImageView, appCompatTextView, button, appCompatEditText, appCompatTextView2);
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its package-qualified resource name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates with attach false and attaches only when attachToParent is true, in which case viewGroup must
     * be non-null. The view stays attached if bind throws.
     */
    public static EditTextCardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.edit_text_card, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return EditTextCardBinding.bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        // This is the same view that bind cast from its argument, so callers add it to a parent or
        // screen.
        return this.rootView;
    }
}
