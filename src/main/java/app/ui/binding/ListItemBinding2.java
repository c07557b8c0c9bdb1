/*
 * Binds the list_item_2 layout: a ConstraintLayout root with a linear layout, four text views, two
 * images and a divider view. inflate builds the tree from R.layout.list_item_2 and optionally adds
 * it to a parent, then calls bind. bind finds the eight children by ID in a fixed order and throws
 * a NullPointerException naming the first one that is absent. The one-argument inflate is the
 * detached case, and the resulting binding gives direct typed access to each child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

public final class ListItemBinding2
        implements ViewBinding {

    public final ConstraintLayout rootLayout;
    /**
     * Bound from R.id.actionButtonsLayout.
     */
    public final LinearLayout listLayout;

    /**
     * titleText and subtitleText are bound from the button IDs btn_leave and btn_stay_here but
     * typed as TextView; a Button there also fits, since Button extends TextView.
     */
    public final TextView titleText;

    public final TextView subtitleText;

    /**
     * leftImage comes from R.id.cross_btn and rightImage from R.id.customizeImage.
     */
    public final ImageView leftImage;

    public final ImageView rightImage;

    /**
     * Typed as plain View, so any widget at R.id.leaveStoreSeparator is accepted.
     */
    public final View dividerView;

    /**
     * firstValueText is bound from the subtitle ID and secondValueText from the title ID, so the
     * order here is subtitle, then title.
     */
    public final TextView firstValueText;

    public final TextView secondValueText;

    public ListItemBinding2(
            ConstraintLayout rootLayout,
            LinearLayout listLayout,
            TextView titleText,
            TextView subtitleText,
            ImageView leftImage,
            ImageView rightImage,
            View dividerView,
            TextView firstValueText,
            TextView secondValueText) {

        this.rootLayout = rootLayout;
        this.listLayout = listLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.dividerView = dividerView;
        this.firstValueText = firstValueText;
        this.secondValueText = secondValueText;
    }

    /**
     * Precondition: view is a ConstraintLayout with all eight IDs below it. For example, if both
     * R.id.cross_btn and R.id.leaveStoreTitle are missing, the message names cross_btn, because it
     * is checked earlier.
     */
    public static ListItemBinding2 bind(
            @NonNull View view) {

        LinearLayout listLayout =
                        ViewBindings.findChildViewById(
                                view, R.id.actionButtonsLayout);

        if (listLayout == null) {

            throw new NullPointerException(
                    "Missing required view with ID: "
                            + view.getResources().getResourceName(
                            R.id.actionButtonsLayout));
        }

        TextView titleText =
                        ViewBindings.findChildViewById(
                                view, R.id.btn_leave);

        if (titleText == null) {

            throw new NullPointerException(
                    "Missing required view with ID: "
                            + view.getResources().getResourceName(
                            R.id.btn_leave));
        }

        TextView subtitleText =
                        ViewBindings.findChildViewById(
                                view, R.id.btn_stay_here);

        if (subtitleText == null) {

            throw new NullPointerException(
                    "Missing required view with ID: "
                            + view.getResources().getResourceName(
                            R.id.btn_stay_here));
        }

        ImageView leftImage =
                        ViewBindings.findChildViewById(
                                view, R.id.cross_btn);

        if (leftImage == null) {

            throw new NullPointerException(
                    "Missing required view with ID: "
                            + view.getResources().getResourceName(
                            R.id.cross_btn));
        }

        ImageView rightImage =
                        ViewBindings.findChildViewById(
                                view, R.id.customizeImage);

        if (rightImage == null) {

            throw new NullPointerException(
                    "Missing required view with ID: "
                            + view.getResources().getResourceName(
                            R.id.customizeImage));
        }

        View dividerView =
                ViewBindings.findChildViewById(
                        view, R.id.leaveStoreSeparator);

        if (dividerView == null) {

            throw new NullPointerException(
                    "Missing required view with ID: "
                            + view.getResources().getResourceName(
                            R.id.leaveStoreSeparator));
        }

        TextView firstValueText =
                        ViewBindings.findChildViewById(
                                view, R.id.leaveStoreSubtitle);

        if (firstValueText == null) {

            throw new NullPointerException(
                    "Missing required view with ID: "
                            + view.getResources().getResourceName(
                            R.id.leaveStoreSubtitle));
        }

        TextView secondValueText =
                        ViewBindings.findChildViewById(
                                view, R.id.leaveStoreTitle);

        if (secondValueText == null) {

            throw new NullPointerException(
                    "Missing required view with ID: "
                            + view.getResources().getResourceName(
                            R.id.leaveStoreTitle));
        }

        // The cast comes after every lookup, so a wrong root type surfaces only once all children
        // are found.
        return new ListItemBinding2(
                (ConstraintLayout) view,
                listLayout,
                titleText,
                subtitleText,
                leftImage,
                rightImage,
                dividerView,
                firstValueText,
                secondValueText);
    }

    /**
     * Inflation never attaches, so that the new view, not the parent, is bound. Precondition:
     * parent must be non-null when attachToParent is true, or addView throws a
     * NullPointerException.
     */
    @NonNull
    public static ListItemBinding2 inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {

        View view =
                inflater.inflate(
                        R.layout.list_item_2,
                        parent,
                        false);

        // addView appends the root as the parent's last child, using the layout parameters that
        // inflate derived from that parent.
        if (attachToParent) {

            parent.addView(view);
        }

        return ListItemBinding2.bind(view);
    }

    /**
     * A null parent leaves the root's XML layout_* attributes without generated layout parameters,
     * as is standard for LayoutInflater.
     */
    @NonNull
    public static ListItemBinding2 inflate(
            @NonNull LayoutInflater inflater) {

        return ListItemBinding2.inflate(
                inflater,
                null,
                false);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
