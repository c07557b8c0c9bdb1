/*
 * Binds the card_2 layout, whose root is a ConstraintLayout, to nine typed fields. Either inflate
 * creates the view tree and passes its root to bind, or a caller binds an existing root directly.
 * bind resolves eight required children by ID from the R class in com.visa, and the first absent
 * child stops the binding with a NullPointerException naming that ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.visa.R;

public final class CardBinding2 implements ViewBinding {
    public final ConstraintLayout root;

    public final Button actionButton;

    public final ImageView badgeImage;

    public final ImageView arrowImage;

    public final TextView titleText;

    public final TextView primaryText;

    public final TextView secondaryText;

    public final TextView tertiaryText;

    public final ImageView thumbnailImage;

    /**
     * Parameter order differs from field declaration order, so positional calls must follow this
     * signature: thumbnail, the three texts, badge, arrow, action button, then title.
     */
    public CardBinding2(ConstraintLayout root, ImageView thumbnailImage, TextView primaryText,
            TextView secondaryText, TextView tertiaryText, ImageView badgeImage,
            ImageView arrowImage, Button actionButton, TextView titleText) {
        this.root = root;
        this.thumbnailImage = thumbnailImage;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
        this.badgeImage = badgeImage;
        this.arrowImage = arrowImage;
        this.actionButton = actionButton;
        this.titleText = titleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static CardBinding2 inflate(LayoutInflater inflater) {
        // Produces a detached tree; the null parent is never dereferenced because attachToParent
        // is false, so addView is skipped.
        return inflate(inflater, null, false);
    }

    public static CardBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent with attachToRoot false lets the inflater build layout params
        // from parent while the view stays detached; the explicit addView below then attaches it
        // once. Passing true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.card_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so if a child is missing the exception is thrown with the
        // root already added to parent.
        return bind(root);
    }

    public static CardBinding2 bind(View rootView) {
        int id;
        missingId: {
            // Field names do not follow the IDs: R.id.btnCross fills thumbnailImage,
            // R.id.headerBackground fills badgeImage and R.id.iconCalteriaCash fills arrowImage.
            id = R.id.btnCross;
            ImageView thumbnailImageView = ViewBindings.findChildViewById(rootView, id);
            if (thumbnailImageView == null) {
                break missingId;
            }
            id = R.id.description;
            TextView primaryTextTextView = ViewBindings.findChildViewById(rootView, id);
            if (primaryTextTextView == null) {
                break missingId;
            }
            id = R.id.calteriaCashExpiryText;
            TextView secondaryTextTextView = ViewBindings.findChildViewById(rootView, id);
            if (secondaryTextTextView == null) {
                break missingId;
            }
            id = R.id.calteriaCashExpiryTime;
            TextView tertiaryTextTextView = ViewBindings.findChildViewById(rootView, id);
            if (tertiaryTextTextView == null) {
                break missingId;
            }
            id = R.id.headerBackground;
            ImageView badgeImageView = ViewBindings.findChildViewById(rootView, id);
            if (badgeImageView == null) {
                break missingId;
            }
            id = R.id.iconCalteriaCash;
            ImageView arrowImageView = ViewBindings.findChildViewById(rootView, id);
            if (arrowImageView == null) {
                break missingId;
            }
            id = R.id.tapToOrderButton;
            // A view with this ID that is not a Button fails the implicit cast of the generic
            // lookup with ClassCastException, not with the missing-view message.
            Button actionButtonButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButtonButton == null) {
                break missingId;
            }
            id = R.id.title;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }
            // The root cast comes last, after all eight lookups, so a root of another class with
            // every child present throws ClassCastException here.
            return new CardBinding2((ConstraintLayout) rootView, thumbnailImageView,
                    primaryTextTextView, secondaryTextTextView, tertiaryTextTextView,
                    badgeImageView, arrowImageView, actionButtonButton, titleTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
