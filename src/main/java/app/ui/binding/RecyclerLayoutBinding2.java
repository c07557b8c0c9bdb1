/*
 * Binds the recycler_layout_2 layout: a ConstraintLayout root with a RecyclerView, two plain views
 * and a nested sub-layout wrapped in ImageTextBinding3. inflate creates the tree and passes its
 * root to bind. bind checks each ID in order and hands the sub-layout at R.id.header_container to
 * ImageTextBinding3.bind only after confirming it exists. Any missing view ends the call with a
 * NullPointerException naming its ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

public final class RecyclerLayoutBinding2
        implements ViewBinding {

    public final ConstraintLayout rootLayout;
    /**
     * Bound from R.id.addons_recyclerview_v1; adapters and layout managers are set by callers.
     */
    public final RecyclerView recyclerView;
    /**
     * headerView is the view at R.id.border and footerView the one at R.id.udf_bottom_margin, both
     * typed as plain View.
     */
    public final View headerView;
    /**
     * The nested binding for the sub-layout at R.id.header_container; its views are reached
     * through this object.
     */
    public final ImageTextBinding3 sectionBinding;
    public final View footerView;

    public RecyclerLayoutBinding2(
            ConstraintLayout rootLayout,
            RecyclerView recyclerView,
            View headerView,
            ImageTextBinding3 sectionBinding,
            View footerView) {

        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.headerView = headerView;
        this.sectionBinding = sectionBinding;
        this.footerView = footerView;
    }

    /**
     * Precondition: view is a ConstraintLayout containing all four IDs below it. The checks run in
     * field order, and the root cast comes last.
     */
    public static RecyclerLayoutBinding2 bind(
            @NonNull View view) {

        RecyclerView recyclerView =
                        ViewBindings.findChildViewById(
                                view, R.id.addons_recyclerview_v1);

        if (recyclerView == null) {

            throw new NullPointerException(
                    "Missing required view with ID: "
                            + view.getResources().getResourceName(
                            R.id.addons_recyclerview_v1));
        }

        View headerView =
                ViewBindings.findChildViewById(
                        view, R.id.border);

        if (headerView == null) {

            throw new NullPointerException(
                    "Missing required view with ID: "
                            + view.getResources().getResourceName(
                            R.id.border));
        }

        View sectionBindingRoot =
                ViewBindings.findChildViewById(
                        view, R.id.header_container);

        if (sectionBindingRoot == null) {

            throw new NullPointerException(
                    "Missing required view with ID: "
                            + view.getResources().getResourceName(
                            R.id.header_container));
        }

        // Runs only after the null check; anything the nested bind throws propagates out of this
        // method unchanged.
        ImageTextBinding3 sectionBinding =
                ImageTextBinding3.bind(sectionBindingRoot);

        View footerView =
                ViewBindings.findChildViewById(
                        view, R.id.udf_bottom_margin);

        if (footerView == null) {

            throw new NullPointerException(
                    "Missing required view with ID: "
                            + view.getResources().getResourceName(
                            R.id.udf_bottom_margin));
        }

        return new RecyclerLayoutBinding2(
                (ConstraintLayout) view,
                recyclerView,
                headerView,
                sectionBinding,
                footerView);
    }

    /**
     * Inflation never attaches, and the view is added by hand when asked. Precondition: parent
     * must be non-null when attachToParent is true, or addView throws a NullPointerException; pass
     * null and false for a detached view.
     */
    @NonNull
    public static RecyclerLayoutBinding2 inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {

        View view =
                inflater.inflate(
                        R.layout.recycler_layout_2,
                        parent,
                        false);

        if (attachToParent) {

            parent.addView(view);
        }

        return RecyclerLayoutBinding2.bind(view);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Returns the cast root typed as ConstraintLayout.
        return rootLayout;
    }
}
