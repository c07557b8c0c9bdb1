/*
 * Gives typed access to a screen rooted at a RelativeLayout with an AppBarLayout, a Toolbar, title
 * and subtitle texts and an icon. inflate builds R.layout.toolbar_screen, attaches it only when
 * asked and calls bind. bind finds five children by ID in order and throws NullPointerException
 * naming the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.visa.R;

public final class ToolbarScreenBinding implements ViewBinding {
    public final RelativeLayout rootLayout;
    public final AppBarLayout appBarLayout;
    public final ImageView iconImage;
    public final TextView subtitleText;
    public final TextView titleText;
    public final Toolbar toolbar;

    public ToolbarScreenBinding(RelativeLayout rootLayout, AppBarLayout appBarLayout, ImageView iconImage, TextView subtitleText, TextView titleText, Toolbar toolbar) {
        this.rootLayout = rootLayout;
        this.appBarLayout = appBarLayout;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    /**
     * The five lookups short-circuit. If appbar and title were both missing, only appbar would be
     * reported, since it is checked first.
     */
    public static ToolbarScreenBinding bind(View view) {
        int id = R.id.appbar;
        AppBarLayout appBarLayout = ViewBindings.findChildViewById(view, R.id.appbar);
        if (appBarLayout != null) {
            id = R.id.emptyCartIcon;
            // iconImage comes from ID emptyCartIcon. A non-ImageView under that ID throws
            // ClassCastException at this assignment.
            ImageView iconImage = ViewBindings.findChildViewById(view, R.id.emptyCartIcon);
            if (iconImage != null) {
                id = R.id.subtitle;
                TextView subtitleText = ViewBindings.findChildViewById(view, R.id.subtitle);
                if (subtitleText != null) {
                    id = R.id.title;
                    TextView titleText = ViewBindings.findChildViewById(view, R.id.title);
                    if (titleText != null) {
                        id = R.id.toolbar;
                        Toolbar toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
                        if (toolbar != null) {
                            // The root is cast to RelativeLayout only after all five children are
                            // found.
                            return new ToolbarScreenBinding((RelativeLayout) view, appBarLayout, iconImage, subtitleText, titleText, toolbar);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ToolbarScreenBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attachToRoot false still applies viewGroup's layout params to the new
        // root. Attaching is then done by hand only when attachToParent is true, so viewGroup must be non-null
        // in that case.
        View root = layoutInflater.inflate(R.layout.toolbar_screen, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Uses a null parent and no attach, so the root gets no layout params from a parent.
     */
    public static ToolbarScreenBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The covariant return type lets callers treat the root as a RelativeLayout directly.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
