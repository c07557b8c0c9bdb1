/*
 * Gives typed access to a layout whose root is a RelativeLayout holding a back ImageButton, a
 * title, a LinearLayout with an icon and subtitle, and a counter text. inflate creates
 * R.layout.action_row, attaches it only when asked and passes it to bind. bind looks up six
 * children by ID in a fixed order and returns a binding only when every one is found. If any
 * lookup returns null, it throws NullPointerException naming that resource, so a layout change
 * that drops a required ID fails at bind time.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

public final class ActionRowBinding implements ViewBinding {
    public final RelativeLayout rootLayout;
    public final ImageButton backButton;
    public final TextView titleText;
    public final LinearLayout actionRow;
    public final ImageView actionIcon;
    public final TextView subtitleText;
    public final TextView counterText;

    public ActionRowBinding(RelativeLayout rootLayout, ImageButton backButton, TextView titleText, LinearLayout actionRow, ImageView actionIcon, TextView subtitleText, TextView counterText) {
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.titleText = titleText;
        this.actionRow = actionRow;
        this.actionIcon = actionIcon;
        this.subtitleText = subtitleText;
        this.counterText = counterText;
    }

    /**
     * The six lookups are nested, so the first null ends the search and later IDs are never
     * queried. For example, if breakdownImageButton is found but keyTextView is not, id stays at
     * keyTextView and the message names that resource, even if surge and the rest are also
     * missing.
     */
    public static ActionRowBinding bind(View view) {
        int id = R.id.breakdownImageButton;
        ImageButton backButton = ViewBindings.findChildViewById(view, R.id.breakdownImageButton);
        if (backButton != null) {
            id = R.id.keyTextView;
            TextView titleText = ViewBindings.findChildViewById(view, R.id.keyTextView);
            if (titleText != null) {
                id = R.id.surge;
                // Each lookup result is cast to its declared type at the assignment, so a view of
                // another class under this ID throws ClassCastException rather than the
                // missing-view exception.
                LinearLayout actionRow = ViewBindings.findChildViewById(view, R.id.surge);
                if (actionRow != null) {
                    id = R.id.surge_icon;
                    ImageView actionIcon = ViewBindings.findChildViewById(view, R.id.surge_icon);
                    if (actionIcon != null) {
                        id = R.id.surge_text;
                        TextView subtitleText = ViewBindings.findChildViewById(view, R.id.surge_text);
                        if (subtitleText != null) {
                            id = R.id.valueTextView;
                            TextView counterText = ViewBindings.findChildViewById(view, R.id.valueTextView);
                            if (counterText != null) {
                                // The root is cast to RelativeLayout only after all six children
                                // are found. The constructor stores its arguments without checks,
                                // so this call is what keeps every field non-null.
                                return new ActionRowBinding((RelativeLayout) view, backButton, titleText, actionRow, actionIcon, subtitleText, counterText);
                            }
                        }
                    }
                }
            }
        }
        // id holds the ID whose lookup failed, because it is set just before each lookup.
        // getResourceName turns it into a package:type/entry name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ActionRowBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The layout is inflated unattached so viewGroup's layout params apply. It is added by
        // hand only when attachToParent is true, which requires a non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.action_row, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
