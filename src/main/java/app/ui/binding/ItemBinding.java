/*
 * Binds the item layout, a LinearLayout with an icon and a text view. It inflates the layout and
 * looks up the two children; a missing child ends in a NullPointerException naming its ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

public final class ItemBinding implements ViewBinding {
    public final LinearLayout root;

    public final ImageView iconImage;

    public final LinearLayout contentLayout;

    public final TextView titleText;

    public ItemBinding(LinearLayout root, ImageView iconImage,
            LinearLayout contentLayout, TextView titleText) {
        this.root = root;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemBinding bind(View rootView) {
        // Nested ifs take the place of the labeled block used elsewhere: falling out of either if
        // reaches the throw with id set to the lookup that failed.
        int id = R.id.announcementImageView;
        ImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            // The root is cast only after the image is found, and it is passed as both root and
            // contentLayout, so those fields refer to one object.
            LinearLayout contentLayout = (LinearLayout) rootView;
            id = R.id.messageTextView;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView != null) {
                return new ItemBinding(contentLayout,
                        imageView, contentLayout, titleTextView);
            }
        }
        // If R.id.announcementImageView is missing, id still holds it, because the reassignment
        // inside the first if never ran.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
