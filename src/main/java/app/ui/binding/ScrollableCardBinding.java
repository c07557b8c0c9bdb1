/*
 * Binds the scrollable_card layout, a ConstraintLayout root holding fourteen required children:
 * four linear layouts, two text views, two plain divider views, two images, a progress bar, a
 * horizontal scroll view, an inner ConstraintLayout and a RelativeLayout. inflate builds the tree
 * from R.layout.scrollable_card, optionally adds it to a parent, and hands the root to bind. bind
 * looks up each child by ID in field order, throws a NullPointerException naming the first one it
 * cannot find, and casts the root last. The constructor only stores references, so a binding
 * returned by bind holds no null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

public final class ScrollableCardBinding
        implements ViewBinding {

    public final ConstraintLayout rootLayout;
    /**
     * The field names do not follow the IDs: leftLayout is R.id.disabledUpisContainer,
     * centerLayout R.id.disabledVpaContainer, rightLayout R.id.enabledUpisContainer and
     * bottomLayout R.id.enabledVpaContainer.
     */
    public final LinearLayout leftLayout;

    public final LinearLayout centerLayout;

    /**
     * dividerView is R.id.divider and separatorView is R.id.iconsDivider; both are plain View, so
     * any widget class fits.
     */
    public final View dividerView;

    public final LinearLayout rightLayout;

    public final LinearLayout bottomLayout;

    /**
     * Bound from R.id.iconErrorText, and labelText from R.id.vpa_grouped_warning_text.
     */
    public final AppCompatTextView titleText;

    public final View separatorView;

    /**
     * iconImage is bound from R.id.ivArrow and arrowImage from R.id.upiCollectionImageView; the
     * names run against the IDs, so check bind before using either.
     */
    public final ImageView iconImage;

    /**
     * Only its presence is checked here; visibility and progress are left to callers.
     */
    public final ProgressBar progressBar;

    /**
     * Found by ID like the others, so it may sit at any depth below the root, not only as a direct
     * child.
     */
    public final HorizontalScrollView scrollView;

    /**
     * Distinct from rootLayout: the search starts at the root's children, so this can never be the
     * root itself.
     */
    public final ConstraintLayout innerLayout;

    /**
     * Bound from R.id.upiCollectView.
     */
    public final RelativeLayout relativeLayout;

    public final ImageView arrowImage;

    public final AppCompatTextView labelText;

    public ScrollableCardBinding(
            ConstraintLayout rootLayout,
            LinearLayout leftLayout,
            LinearLayout centerLayout,
            View dividerView,
            LinearLayout rightLayout,
            LinearLayout bottomLayout,
            AppCompatTextView titleText,
            View separatorView,
            ImageView iconImage,
            ProgressBar progressBar,
            HorizontalScrollView scrollView,
            ConstraintLayout innerLayout,
            RelativeLayout relativeLayout,
            ImageView arrowImage,
            AppCompatTextView labelText) {

        this.rootLayout = rootLayout;
        this.leftLayout = leftLayout;
        this.centerLayout = centerLayout;
        this.dividerView = dividerView;
        this.rightLayout = rightLayout;
        this.bottomLayout = bottomLayout;
        this.titleText = titleText;
        this.separatorView = separatorView;
        this.iconImage = iconImage;
        this.progressBar = progressBar;
        this.scrollView = scrollView;
        this.innerLayout = innerLayout;
        this.relativeLayout = relativeLayout;
        this.arrowImage = arrowImage;
        this.labelText = labelText;
    }

    /**
     * Precondition: view is a ConstraintLayout with all fourteen IDs below it. For example, if
     * R.id.divider and R.id.scroll are both missing, the message names divider, the third lookup,
     * and scroll is never checked.
     */
    public static ScrollableCardBinding bind(
            @NonNull View view) {

        LinearLayout leftLayout =
                        ViewBindings.findChildViewById(
                                view, R.id.disabledUpisContainer);

        if (leftLayout == null) {

            throw new NullPointerException(
                    "Missing required view with ID: "
                            + view.getResources().getResourceName(
                            R.id.disabledUpisContainer));
        }

        LinearLayout centerLayout =
                        ViewBindings.findChildViewById(
                                view, R.id.disabledVpaContainer);

        if (centerLayout == null) {

            throw new NullPointerException(
                    "Missing required view with ID: "
                            + view.getResources().getResourceName(
                            R.id.disabledVpaContainer));
        }

        View dividerView =
                ViewBindings.findChildViewById(
                        view, R.id.divider);

        if (dividerView == null) {

            throw new NullPointerException(
                    "Missing required view with ID: "
                            + view.getResources().getResourceName(
                            R.id.divider));
        }

        LinearLayout rightLayout =
                        ViewBindings.findChildViewById(
                                view, R.id.enabledUpisContainer);

        if (rightLayout == null) {

            throw new NullPointerException(
                    "Missing required view with ID: "
                            + view.getResources().getResourceName(
                            R.id.enabledUpisContainer));
        }

        LinearLayout bottomLayout =
                        ViewBindings.findChildViewById(
                                view, R.id.enabledVpaContainer);

        if (bottomLayout == null) {

            throw new NullPointerException(
                    "Missing required view with ID: "
                            + view.getResources().getResourceName(
                            R.id.enabledVpaContainer));
        }

        AppCompatTextView titleText =
                        ViewBindings.findChildViewById(
                                view, R.id.iconErrorText);

        if (titleText == null) {

            throw new NullPointerException(
                    "Missing required view with ID: "
                            + view.getResources().getResourceName(
                            R.id.iconErrorText));
        }

        View separatorView =
                ViewBindings.findChildViewById(
                        view, R.id.iconsDivider);

        if (separatorView == null) {

            throw new NullPointerException(
                    "Missing required view with ID: "
                            + view.getResources().getResourceName(
                            R.id.iconsDivider));
        }

        ImageView iconImage =
                        ViewBindings.findChildViewById(
                                view, R.id.ivArrow);

        if (iconImage == null) {

            throw new NullPointerException(
                    "Missing required view with ID: "
                            + view.getResources().getResourceName(
                            R.id.ivArrow));
        }

        ProgressBar progressBar =
                        ViewBindings.findChildViewById(
                                view, R.id.pbLoadingUpiView);

        if (progressBar == null) {

            throw new NullPointerException(
                    "Missing required view with ID: "
                            + view.getResources().getResourceName(
                            R.id.pbLoadingUpiView));
        }

        HorizontalScrollView scrollView =
                        ViewBindings.findChildViewById(
                                view, R.id.scroll);

        if (scrollView == null) {

            throw new NullPointerException(
                    "Missing required view with ID: "
                            + view.getResources().getResourceName(
                            R.id.scroll));
        }

        ConstraintLayout innerLayout =
                        ViewBindings.findChildViewById(
                                view, R.id.upiAppsContainer);

        if (innerLayout == null) {

            throw new NullPointerException(
                    "Missing required view with ID: "
                            + view.getResources().getResourceName(
                            R.id.upiAppsContainer));
        }

        RelativeLayout relativeLayout =
                        ViewBindings.findChildViewById(
                                view, R.id.upiCollectView);

        if (relativeLayout == null) {

            throw new NullPointerException(
                    "Missing required view with ID: "
                            + view.getResources().getResourceName(
                            R.id.upiCollectView));
        }

        ImageView arrowImage =
                        ViewBindings.findChildViewById(
                                view, R.id.upiCollectionImageView);

        if (arrowImage == null) {

            throw new NullPointerException(
                    "Missing required view with ID: "
                            + view.getResources().getResourceName(
                            R.id.upiCollectionImageView));
        }

        AppCompatTextView labelText =
                        ViewBindings.findChildViewById(
                                view, R.id.vpa_grouped_warning_text);

        if (labelText == null) {

            throw new NullPointerException(
                    "Missing required view with ID: "
                            + view.getResources().getResourceName(
                            R.id.vpa_grouped_warning_text));
        }

        // The root cast comes after all fourteen lookups, so a root of the wrong type fails here
        // with a ClassCastException only when every child is present.
        return new ScrollableCardBinding(
                (ConstraintLayout) view,
                leftLayout,
                centerLayout,
                dividerView,
                rightLayout,
                bottomLayout,
                titleText,
                separatorView,
                iconImage,
                progressBar,
                scrollView,
                innerLayout,
                relativeLayout,
                arrowImage,
                labelText);
    }

    /**
     * Inflation never attaches, so that bind receives the new root rather than the parent.
     * Precondition: parent must be non-null when attachToParent is true, or addView throws a
     * NullPointerException.
     */
    @NonNull
    public static ScrollableCardBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {

        View view =
                inflater.inflate(
                        R.layout.scrollable_card,
                        parent,
                        false);

        // When true, addView appends the root as the parent's last child, using the layout
        // parameters that inflate derived from that parent.
        if (attachToParent) {

            parent.addView(view);
        }

        return ScrollableCardBinding.bind(view);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Returns the cast root typed as ConstraintLayout.
        return rootLayout;
    }
}
