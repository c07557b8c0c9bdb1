/*
 * Binds a FrameLayout root to an inner ConstraintLayout, an image view and two text views. bind
 * looks them up in the order constraintLayout, imagePartnerIcon, tvSubtitle, tvTitle, and throws a
 * NullPointerException with the resource name of the first one missing. If all four are found, the
 * root is cast and the binding is built.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

public final class FrameImageTextsBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView image;

    /**
     * linearOuter is a ConstraintLayout child found by the ID constraintLayout, not the root.
     */
    @NonNull
    public final ConstraintLayout linearOuter;

    /**
     * titleText holds tvSubtitle and viewAllText holds tvTitle, so the field names are crossed
     * against the IDs. Code that sets a title must use viewAllText.
     */
    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView viewAllText;

    /**
     * Parameter order is linearOuter, image, titleText, viewAllText, which matches the lookup
     * order in bind.
     */
    public FrameImageTextsBinding(
            @NonNull FrameLayout rootView, @NonNull
    ConstraintLayout linearOuter,
            @NonNull AppCompatImageView image,
            @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView viewAllText) {
        this.rootView = rootView;
        this.linearOuter = linearOuter;
        this.image = image;
        this.titleText = titleText;
        this.viewAllText = viewAllText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrameImageTextsBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.constraintLayout;
            ConstraintLayout linearOuter = ViewBindings.findChildViewById(rootView, R.id.constraintLayout);
            if (linearOuter != null) {
                id = R.id.imagePartnerIcon;
                AppCompatImageView image = ViewBindings.findChildViewById(rootView, R.id.imagePartnerIcon);
                if (image != null) {
                    id = R.id.tvSubtitle;
                    AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, R.id.tvSubtitle);
                    if (titleText != null) {
                        id = R.id.tvTitle;
                        AppCompatTextView viewAllText = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
                        if (viewAllText != null) {
                            // The root is cast only after all four lookups succeed, so a root that
                            // is not a FrameLayout fails here with a ClassCastException.
                            return new FrameImageTextsBinding((FrameLayout) rootView, linearOuter, image,
                                    titleText, viewAllText);
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        // For example, if constraintLayout and imagePartnerIcon are found but tvSubtitle is not,
        // id holds R.id.tvSubtitle and the message names it.
        throw new NullPointerException("Missing required view with ID: "+missingId);
    }
}
