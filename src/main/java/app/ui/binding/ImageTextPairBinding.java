/*
 * Creates or attaches to the image_text_pair layout and exposes its ConstraintLayout root, an
 * image, two text views and a divider. inflate builds a new view tree and then calls bind. bind
 * looks up each child by ID in a fixed order and fails on the first one that is missing. A fresh
 * tree and an existing one both go through the same lookups and the same root cast.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

public final class ImageTextPairBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    public ImageTextPairBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ImageView imageView,
        @NonNull TextView titleText,
        @NonNull TextView subtitleText,
        @NonNull View divider
    ) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageTextPairBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Passing parent while attachToParent is false lets the inflater build the root's layout
        // params from parent without adding it; the add happens separately below.
        View root = inflater.inflate(R.layout.image_text_pair, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind casts root to ConstraintLayout, so the layout's root element must be one.
        return ImageTextPairBinding.bind(root);
    }

    @NonNull
    public static ImageTextPairBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            id = R.id.iv_oos_icon;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.tv_subtitle;
            // titleText takes the view with ID tv_subtitle, and subtitleText takes the one with
            // tv_title; the constructor keeps this pairing.
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.view_divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            return new ImageTextPairBinding((ConstraintLayout) rootView, imageView, titleText,
                subtitleText, divider);
        }
        // Reached only through a break, with id holding the failed lookup; for example, it names
        // view_divider when the first three views were found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
