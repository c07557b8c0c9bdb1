/*
 * Binds the product layout, a ConstraintLayout with two buttons, an inner LinearLayout, two images
 * and two text views. inflate creates the tree, attaches it to parent on request and hands the
 * root to bind. bind resolves seven required children by ID in a fixed order and throws a
 * NullPointerException naming the first one absent. Several IDs are shared with DialogBinding and
 * ActionRowBinding2, but each binding searches only the tree under the root it is given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

public final class ProductBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final Button actionButton;

    public final AppCompatImageView badgeImage;

    public final ImageView iconImage;

    public final AppCompatTextView labelText;

    public final TextView descriptionText;

    public final Button secondButton;

    public final LinearLayout contentLayout;

    /**
     * The parameter order puts contentLayout third and badgeImage after iconImage, unlike the
     * field declarations.
     */
    public ProductBinding(ConstraintLayout root, Button actionButton, LinearLayout contentLayout,
            ImageView iconImage, AppCompatImageView badgeImage, Button secondButton,
            AppCompatTextView labelText, TextView descriptionText) {
        this.root = root;
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.badgeImage = badgeImage;
        this.secondButton = secondButton;
        this.labelText = labelText;
        this.descriptionText = descriptionText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ProductBinding inflate(LayoutInflater inflater) {
        // The null parent is never dereferenced because attachToParent is false and addView is
        // skipped.
        return inflate(inflater, null, false);
    }

    public static ProductBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Always inflated detached, so parent only contributes layout params; the flag decides the
        // later addView.
        View root = inflater.inflate(R.layout.product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProductBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.actionButton;
            Button itemButton = ViewBindings.findChildViewById(rootView, id);
            if (itemButton == null) {
                break missingId;
            }
            // R.id.btnFrame must be a LinearLayout and fills contentLayout; R.id.handle must be an
            // AppCompatImageView and fills badgeImage.
            id = R.id.btnFrame;
            LinearLayout lashLabelLayoutLinearLayout =
                    ViewBindings.findChildViewById(rootView, id);
            if (lashLabelLayoutLinearLayout == null) {
                break missingId;
            }
            id = R.id.errorImageView;
            ImageView optionIconImageView = ViewBindings.findChildViewById(rootView, id);
            if (optionIconImageView == null) {
                break missingId;
            }
            id = R.id.handle;
            AppCompatImageView preferredLogoImageView =
                    ViewBindings.findChildViewById(rootView, id);
            if (preferredLogoImageView == null) {
                break missingId;
            }
            id = R.id.negativeActionButton;
            Button removeButton = ViewBindings.findChildViewById(rootView, id);
            if (removeButton == null) {
                break missingId;
            }
            // Here R.id.subtitleTextView must be an AppCompatTextView, stricter than the TextView
            // DialogBinding expects for the same ID, and it fills labelText; R.id.titleTextView
            // fills descriptionText.
            id = R.id.subtitleTextView;
            AppCompatTextView labelAppCompatTextView = ViewBindings.findChildViewById(rootView, id);
            if (labelAppCompatTextView == null) {
                break missingId;
            }
            id = R.id.titleTextView;
            TextView descTextView = ViewBindings.findChildViewById(rootView, id);
            if (descTextView == null) {
                break missingId;
            }
            // The root cast runs only after all seven lookups succeed.
            return new ProductBinding((ConstraintLayout) rootView,
                    itemButton, lashLabelLayoutLinearLayout, optionIconImageView,
                    preferredLogoImageView, removeButton, labelAppCompatTextView, descTextView);
        }
        // id names the child whose lookup returned null, since each break follows the assignment
        // for that lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
