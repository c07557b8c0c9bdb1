/*
 * Wraps an already inflated LinearLayout row and exposes its two buttons, icon and two text views
 * as final fields. Callers pass the row's root to bind, which looks up each child by ID and
 * returns a populated binding or throws a NullPointerException naming the first ID it could not
 * find. There is no inflate method, so the row must be inflated elsewhere.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

public final class ActionRowBinding2 implements ViewBinding {
    public final LinearLayout root;

    public final Button firstButton;

    public final LinearLayout contentLayout;

    public final ImageView iconImage;

    public final Button secondButton;

    public final TextView titleText;

    public final TextView subtitleText;

    public ActionRowBinding2(LinearLayout root, Button firstButton, LinearLayout contentLayout,
            ImageView iconImage, Button secondButton, TextView titleText,
            TextView subtitleText) {
        this.root = root;
        this.firstButton = firstButton;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.secondButton = secondButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * The two Buttons and two TextViews use the same ID values as in DialogBinding. The icon uses
     * R.id.errorImageView, as in ProductBinding.
     */
    public static ActionRowBinding2 bind(View rootView) {
        // Holds the ID of the lookup in progress, so that when a lookup fails the throw below can
        // still name the child that was missing.
        int id;
        // Any break out of this labeled block skips the return and lands on the error path, so the
        // block completes normally only when all five children were found.
        missingId: {
            id = R.id.actionButton;
            Button itemButton = ViewBindings.findChildViewById(rootView, id);
            if (itemButton == null) {
                break missingId;
            }
            // The cast comes after the first lookup, so a root that is not a LinearLayout and also
            // lacks R.id.actionButton reports the missing ID rather than a ClassCastException.
            LinearLayout rootLinearLayout = (LinearLayout) rootView;
            id = R.id.errorImageView;
            ImageView optionIconImageView = ViewBindings.findChildViewById(rootView, id);
            if (optionIconImageView == null) {
                break missingId;
            }
            id = R.id.negativeActionButton;
            Button removeButton = ViewBindings.findChildViewById(rootView, id);
            if (removeButton == null) {
                break missingId;
            }
            id = R.id.subtitleTextView;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }
            id = R.id.titleTextView;
            TextView optionLabelTextView = ViewBindings.findChildViewById(rootView, id);
            if (optionLabelTextView == null) {
                break missingId;
            }
            // The root is passed twice, so root and contentLayout are the same object; the view at
            // R.id.subtitleTextView goes into titleText and the one at R.id.titleTextView into
            // subtitleText.
            return new ActionRowBinding2(rootLinearLayout, itemButton,
                    rootLinearLayout, optionIconImageView, removeButton, titleTextView,
                    optionLabelTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
