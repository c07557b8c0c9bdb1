/*
 * Holds typed references to the child views of an advertisement widget whose root is an
 * AdvertisementRightIconWidgetLayout. The static bind method looks up each child under the given
 * root in a fixed order and passes the results to the constructor. getRoot returns the root stored
 * at that point. The first lookup that returns null stops the search, and bind then throws a
 * NullPointerException naming that ID, so bind never returns a binding with a missing view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calteria.user.R;
import in.calteria.home.widgets.advertisement.AdvertisementRightIconWidgetLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AdvertisementRightIconBinding2 implements ViewBinding {

    @NonNull
    public final AdvertisementRightIconWidgetLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    public AdvertisementRightIconBinding2(
        @NonNull AdvertisementRightIconWidgetLayout rootView,
        @NonNull ImageView iconImage,
        @NonNull View divider,
        @NonNull TextView titleText,
        @NonNull TextView subtitleText
    ) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.divider = divider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public AdvertisementRightIconWidgetLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdvertisementRightIconBinding2 bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // Each null check breaks out of this labeled block and skips the return, so control
        // reaches the throw with id still set to the lookup that failed.
        missingId: {
            id = R.id.advertisementImageView;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.backgroundView;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.subtitleTextView;
            // The field named titleText is filled from the subtitleTextView ID, and subtitleText
            // below is filled from titleTextView; the constructor keeps this pairing.
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.titleTextView;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // The cast runs only after all four views are found, so a root of another type that
            // has those children throws ClassCastException here instead of the missing-view error.
            return new AdvertisementRightIconBinding2((AdvertisementRightIconWidgetLayout) rootView,
                iconImage, divider, titleText, subtitleText);
        }
        // getResourceName returns the package-qualified name, so a missing backgroundView (the
        // first lookup passed) gives a message ending in ":id/backgroundView".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
