/*
 * Holds typed references to the views of one screen so callers can reach them without repeated
 * lookups. The static bind method takes an already inflated root and looks up eight required
 * children by resource ID in a fixed order. If a child cannot be found, it throws a
 * NullPointerException naming the first such ID; only when all are present does it call the
 * constructor, which just stores each reference. The root itself is cast to ConstraintLayout and
 * is what getRoot returns. Every field is final, so a binding never changes after it is built.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

/**
 * Every field is assigned once in the constructor, and bind passes only non-null children, so a
 * binding returned by bind never holds a null view.
 */
public final class ActivityBinding
        implements ViewBinding {

    /**
     * The same object as the view passed to bind, after the cast; getRoot returns it.
     */
    public final ConstraintLayout rootLayout;
    /**
     * Bound from R.id.btn_age_verification. The field names in this class do not match their IDs,
     * so check a field's ID in bind before editing the layout.
     */
    public final Button actionButton;

    public final ImageView primaryImage;

    public final ImageView secondaryImage;

    public final LinearLayout contentLayout;

    public final Toolbar toolbar;

    public final AppCompatTextView titleText;

    public final TextView subtitleText;

    public final TextView captionText;

    /**
     * Stores the references without checking them; a caller other than bind may pass null and
     * nothing here rejects it.
     */
    public ActivityBinding(
            ConstraintLayout rootLayout,
            Button actionButton,

            ImageView primaryImage,
            ImageView secondaryImage,

            LinearLayout contentLayout,

            Toolbar toolbar,
            AppCompatTextView titleText,
            TextView subtitleText,
            TextView captionText) {

        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.primaryImage = primaryImage;
        this.secondaryImage = secondaryImage;

        this.contentLayout = contentLayout;

        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
    }

    /**
     * Precondition: view is the inflated root of a layout that defines all eight IDs below it, and
     * that root is a ConstraintLayout. Lookups run in declaration order, so if both R.id.ivlogo
     * and R.id.toolbar are missing, the exception names only ivlogo, the earlier one.
     */
    public static ActivityBinding bind(
            @NonNull View view) {

        // ViewBindings.findChildViewById searches the children of view, not view itself, and
        // returns null rather than throwing when the ID is absent, hence the explicit check after
        // each lookup.
        Button actionButton =
                        ViewBindings.findChildViewById(
                                view, R.id.btn_age_verification);

        if (actionButton == null) {

            // getResourceName turns the integer ID into its package:type/entry string, so the
            // message says which layout entry is absent.
            throw new NullPointerException(
                    "Missing required view with ID: "
                            + view.getResources().getResourceName(
                            R.id.btn_age_verification));
        }

        ImageView primaryImage =
                        ViewBindings.findChildViewById(
                                view, R.id.ivInfoIcon);

        if (primaryImage == null) {

            throw new NullPointerException(
                    "Missing required view with ID: "
                            + view.getResources().getResourceName(
                            R.id.ivInfoIcon));
        }

        ImageView secondaryImage =
                        ViewBindings.findChildViewById(
                                view, R.id.ivlogo);

        if (secondaryImage == null) {

            throw new NullPointerException(
                    "Missing required view with ID: "
                            + view.getResources().getResourceName(
                            R.id.ivlogo));
        }

        LinearLayout contentLayout =
                        ViewBindings.findChildViewById(
                                view, R.id.llBulletPointContainer);

        if (contentLayout == null) {

            throw new NullPointerException(
                    "Missing required view with ID: "
                            + view.getResources().getResourceName(
                            R.id.llBulletPointContainer));
        }

        Toolbar toolbar =
                        ViewBindings.findChildViewById(
                                view, R.id.toolbar);

        if (toolbar == null) {

            throw new NullPointerException(
                    "Missing required view with ID: "
                            + view.getResources().getResourceName(
                            R.id.toolbar));
        }

        AppCompatTextView titleText =
                        ViewBindings.findChildViewById(
                                view, R.id.tvInfo);

        if (titleText == null) {

            throw new NullPointerException(
                    "Missing required view with ID: "
                            + view.getResources().getResourceName(
                            R.id.tvInfo));
        }

        TextView subtitleText =
                        ViewBindings.findChildViewById(
                                view, R.id.tvguildlines);

        if (subtitleText == null) {

            throw new NullPointerException(
                    "Missing required view with ID: "
                            + view.getResources().getResourceName(
                            R.id.tvguildlines));
        }

        TextView captionText =
                        ViewBindings.findChildViewById(
                                view, R.id.tvtitle);

        if (captionText == null) {

            throw new NullPointerException(
                    "Missing required view with ID: "
                            + view.getResources().getResourceName(
                            R.id.tvtitle));
        }

        // The cast comes last, after all children are found, so a root of another type fails here
        // with a ClassCastException rather than earlier with a NullPointerException.
        return new ActivityBinding(
                (ConstraintLayout) view,
                actionButton,
                primaryImage,
                secondaryImage,
                contentLayout,
                toolbar,
                titleText,
                subtitleText,
                captionText);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Returns the stored root, typed as ConstraintLayout rather than the plain View that
        // ViewBinding declares, so callers need no cast.
        return rootLayout;
    }
}
