/*
 * Binds the list_row layout, a RelativeLayout with two image views and five text views, into final
 * typed fields. inflate creates the row detached, optionally adds it to a parent, and hands it to
 * bind. bind checks seven child IDs in order and builds the binding only when all are present. The
 * IDs come from an R class in a different package from the one the other bindings here import.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.visa.R;

public final class ListRowBinding implements ViewBinding {
    /**
     * captionText is filled from positiveButton and valueText from negativeButton. Being typed
     * TextView, they accept any TextView subclass, Button included.
     */
    public final TextView captionText;
    public final TextView labelView;
    /**
     * subtitleText holds the orderId view and labelView the desc view.
     */
    public final TextView subtitleText;
    public final TextView titleText;
    public final TextView valueText;
    /**
     * iconView is the backButton view and badgeIcon the icon view.
     */
    public final ImageView iconView;
    public final ImageView badgeIcon;
    public final RelativeLayout rootLayout;

    public ListRowBinding(
            RelativeLayout rootLayout,
            ImageView iconView,
            TextView labelView,
            ImageView badgeIcon,
            TextView valueText,
            TextView subtitleText,
            TextView captionText,
            TextView titleText
    ) {
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.labelView = labelView;
        this.badgeIcon = badgeIcon;
        this.valueText = valueText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.titleText = titleText;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * The seven lookups run in order and stop at the first absent child. For example, with
     * backButton and desc present but icon absent, id becomes R.id.icon and the exception names
     * it.
     */
    public static ListRowBinding bind(View view) {
        int id;
        ImageView iconView = ViewBindings.findChildViewById(view, R.id.backButton);
        if (iconView != null) {
            TextView labelView = ViewBindings.findChildViewById(view, R.id.desc);
            if (labelView != null) {
                ImageView badgeIcon = ViewBindings.findChildViewById(view, R.id.icon);
                if (badgeIcon != null) {
                    TextView valueText = ViewBindings.findChildViewById(view, R.id.negativeButton);
                    if (valueText != null) {
                        TextView subtitleText = ViewBindings.findChildViewById(view, R.id.orderId);
                        if (subtitleText != null) {
                            TextView captionText = ViewBindings.findChildViewById(view, R.id.positiveButton);
                            if (captionText != null) {
                                TextView titleText = ViewBindings.findChildViewById(view, R.id.title);
                                if (titleText != null) {
                                    // The root cast to RelativeLayout happens only after every
                                    // child is found.
                                    return new ListRowBinding((RelativeLayout) view, iconView, labelView, badgeIcon, valueText, subtitleText, captionText, titleText);
                                }
                                id = R.id.title;
                            } else {
                                id = R.id.positiveButton;
                            }
                        } else {
                            id = R.id.orderId;
                        }
                    } else {
                        id = R.id.negativeButton;
                    }
                } else {
                    id = R.id.icon;
                }
            } else {
                id = R.id.desc;
            }
        } else {
            id = R.id.backButton;
        }
        // The failure is a NullPointerException whose message carries the full resource name of
        // the absent ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * The view is inflated detached and then optionally added, so bind always receives the row
     * itself, not the parent. attachToParent set to true requires a non-null viewGroup.
     */
    public static ListRowBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.list_row, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
