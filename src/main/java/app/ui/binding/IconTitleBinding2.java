/*
 * Gives typed access to the icon_title_2 layout: a ConstraintLayout root holding one ImageView and
 * two TextViews. inflate creates the tree and delegates to bind, which checks the three children
 * in order and builds the binding. getRoot returns the root so it can be placed in a screen.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

public final class IconTitleBinding2
implements ViewBinding {
    public final ImageView iconImage;
    public final ConstraintLayout rootView;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * bind passes tv_sub_title as the first TextView, so it ends up in titleText, and tv_title
     * ends up in subtitleText. The field names and the layout IDs do not line up by name.
     */
    public IconTitleBinding2(ConstraintLayout constraintLayout, ImageView imageView, TextView textView, TextView textView2) {
        this.rootView = constraintLayout;
        this.iconImage = imageView;
        this.titleText = textView;
        this.subtitleText = textView2;
    }

    /**
     * Finds iv_oos_icon, tv_sub_title and tv_title in that order, and id holds the ID being sought
     * so the exception names the first one absent. The cast of the root to ConstraintLayout
     * happens only after all three are found, and a different root type then throws
     * ClassCastException.
     */
    public static IconTitleBinding2 bind(View view) {
        int id = R.id.iv_oos_icon;
        ImageView imageView = ViewBindings.findChildViewById(view, R.id.iv_oos_icon);
        if (imageView != null) {
            id = R.id.tv_sub_title;
            TextView textView = ViewBindings.findChildViewById(view, R.id.tv_sub_title);
            if (textView != null) {
                id = R.id.tv_title;
                TextView textView2 = ViewBindings.findChildViewById(view, R.id.tv_title);
                if (textView2 != null) {
                    return new IconTitleBinding2((ConstraintLayout)view, imageView, textView, textView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates without attaching so the parent can still supply layout params, then attaches by
     * hand. When attachToParent is true, viewGroup must be non-null, and the view stays attached even if bind
     * throws.
     */
    public static IconTitleBinding2 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.icon_title_2, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return IconTitleBinding2.bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the root that bind cast. After inflate it is the freshly inflated view, whether
        // or not it was attached.
        return this.rootView;
    }
}
