/*
 * Binds a safety item row: an icon image plus a title and subtitle text, all under a
 * SafetyItemsLayout root. bind finds the icon, title and subtitle in that order. It either returns
 * a binding holding all three or throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import com.calteria.user.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteria.components.postorder.SafetyItemsLayout;

public final class SafetyItemsBinding implements ViewBinding {
    @NonNull
    public final SafetyItemsLayout rootView;

    @NonNull
    public final ImageView ivSafetyItem;

    @NonNull
    public final TextView tvSafetyItemSubTitle;

    @NonNull
    public final TextView tvSafetyItemTitle;

    /**
     * Parameter names differ from the fields they fill: iconImage goes to ivSafetyItem, titleText
     * to tvSafetyItemTitle and subtitleText to tvSafetyItemSubTitle. The two TextView parameters
     * can be swapped without a compile error.
     */
    public SafetyItemsBinding(@NonNull SafetyItemsLayout rootView, @NonNull ImageView iconImage,
            @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.ivSafetyItem = iconImage;
        this.tvSafetyItemTitle = titleText;
        this.tvSafetyItemSubTitle = subtitleText;
    }

    @Override
    @NonNull
    public SafetyItemsLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SafetyItemsBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.ivSafetyItem;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.tvSafetyItemTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.tvSafetyItemSubTitle;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // The root is cast last, so a wrong root type surfaces as ClassCastException only
            // after all three children are found.
            return new SafetyItemsBinding((SafetyItemsLayout) rootView, iconImage, titleText,
                    subtitleText);
        }
        // For example, if only tvSafetyItemSubTitle is absent, both earlier lookups pass and the
        // message names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
