/*
 * Binds the dialog layout, a ConstraintLayout root with two buttons, two images and two text
 * views, to typed fields. inflate creates the tree, optionally attaches it to parent and passes
 * the root to bind. bind resolves six required children by ID and either returns a populated
 * binding or throws a NullPointerException naming the absent ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

public final class DialogBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final Button firstButton;

    public final AppCompatImageView badgeImage;

    public final Button secondButton;

    public final ImageView iconImage;

    public final TextView titleText;

    public final TextView subtitleText;

    /**
     * The constructor takes badgeImage before iconImage, while the fields declare secondButton
     * before iconImage; callers must follow this parameter list.
     */
    public DialogBinding(ConstraintLayout root, Button firstButton,
            AppCompatImageView badgeImage, ImageView iconImage, Button secondButton,
            TextView titleText, TextView subtitleText) {
        this.root = root;
        this.firstButton = firstButton;
        this.badgeImage = badgeImage;
        this.iconImage = iconImage;
        this.secondButton = secondButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static DialogBinding inflate(LayoutInflater inflater) {
        // The null parent is never used because attachToParent is false, so addView is not called.
        return inflate(inflater, null, false);
    }

    public static DialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached, so parent only contributes layout params; attaching happens in the
        // explicit addView below.
        View root = inflater.inflate(R.layout.dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in ascending ID order, and the first absent child is the one reported.
     * ActionRowBinding2 looks up the same ID values R.id.actionButton, R.id.negativeActionButton, R.id.subtitleTextView and
     * R.id.titleTextView.
     */
    public static DialogBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.actionButton;
            Button cancelButtonButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButtonButton == null) {
                break missingId;
            }
            // R.id.cancelButtonIv must resolve to an AppCompatImageView, while R.id.imageView only
            // needs an ImageView; a view of the wrong class throws ClassCastException instead of
            // the missing-view message.
            id = R.id.cancelButtonIv;
            AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.imageView;
            ImageView ivLineSeparatorImageView = ViewBindings.findChildViewById(rootView, id);
            if (ivLineSeparatorImageView == null) {
                break missingId;
            }
            id = R.id.negativeActionButton;
            Button okButtonButton = ViewBindings.findChildViewById(rootView, id);
            if (okButtonButton == null) {
                break missingId;
            }
            // The view at R.id.subtitleTextView becomes titleText and the one at
            // R.id.titleTextView becomes subtitleText, the same crossing ActionRowBinding2 uses.
            id = R.id.subtitleTextView;
            TextView titleTextTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextTextView == null) {
                break missingId;
            }
            id = R.id.titleTextView;
            TextView descTextTextView = ViewBindings.findChildViewById(rootView, id);
            if (descTextTextView == null) {
                break missingId;
            }
            // The ConstraintLayout cast is last, so it is reached only after all six children were
            // found.
            return new DialogBinding((ConstraintLayout) rootView,
                    cancelButtonButton, imageView, ivLineSeparatorImageView, okButtonButton,
                    titleTextTextView, descTextTextView);
        }
        // id still holds the failing lookup's ID because every break follows an assignment to it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
