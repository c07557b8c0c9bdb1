/*
 * Gives typed access to the four required children of an advertisement widget layout. bind looks
 * up each child by ID in a fixed order. The first absent child makes it throw a
 * NullPointerException that names that ID. Only when all four are found does it cast the root and
 * build the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calteria.user.R;
import in.calteria.home.widgets.advertisement.AdvertisementWidgetLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AdvertisementBinding implements ViewBinding {

    public final AdvertisementWidgetLayout root;

    public final ImageView image;

    public final TextView title;

    public final ImageView icon;

    public final View divider;

    public AdvertisementBinding(
            AdvertisementWidgetLayout root,
            ImageView image,
            TextView title,
            ImageView icon,
            View divider) {
        this.root = root;
        this.image = image;
        this.title = title;
        this.icon = icon;
        this.divider = divider;
    }

    @Override
    public AdvertisementWidgetLayout getRoot() {
        return root;
    }

    public static AdvertisementBinding bind(View view) {
        int id;
        // Each step stores its ID in id before the lookup, so breaking out of this labelled block
        // leaves id on the first missing view, and the message below names exactly that view; for
        // example, if the title is absent, id still holds advertisementTextView when the throw
        // runs.
        missingId: {
            id = R.id.advertisementImageView;
            ImageView image = ViewBindings.findChildViewById(view, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.advertisementTextView;
            TextView title = ViewBindings.findChildViewById(view, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.arrowImageView;
            ImageView icon = ViewBindings.findChildViewById(view, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.backgroundView;
            View divider = ViewBindings.findChildViewById(view, id);
            if (divider == null) {
                break missingId;
            }

            return new AdvertisementBinding((AdvertisementWidgetLayout) view, image, title, icon, divider);
        }

        String id_str = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(id_str));
    }
}
