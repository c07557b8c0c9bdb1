/*
 * Binds the collapsing_header layout: a RelativeLayout root holding an app bar, a collapsing
 * toolbar, a coordinator, a shimmer, a fragment container and several included sections. bind
 * finds fifteen children by ID. For five of them it passes the found view to another binding
 * class's bind and keeps the returned binding instead of the raw view. Both inflate methods create
 * the tree and route through bind, and a missing required child ends in a NullPointerException
 * that names the first absent ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteria.user.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class CollapsingHeaderBinding implements ViewBinding {
    public final RelativeLayout root;

    public final AppBarLayout appBar;

    public final FragmentContainerView fragmentContainer;

    public final CardView cardView;

    public final CollapsingToolbarLayout collapsingToolbar;

    public final CoordinatorLayout coordinatorLayout;

    /**
     * Child binding built from the view with R.id.errorContainer.
     */
    public final ButtonBarBinding headerSection;

    /**
     * Child binding from R.id.float_header_view; footerSection is a second HeaderViewBinding,
     * bound to the view at R.id.toolbar_contents.
     */
    public final HeaderViewBinding searchSection;

    public final FrameLayout contentFrame;

    /**
     * Typed as plain View, so any view class at R.id.shadowView is accepted; spacerView likewise
     * accepts any view at R.id.storeToolbarSeparator.
     */
    public final View dividerView;

    public final ShimmerFrameLayout shimmerLayout;

    public final SectionBinding section;

    public final View spacerView;

    public final Toolbar toolbar;

    public final HeaderViewBinding footerSection;

    public final BottomSectionBinding bottomSection;

    /**
     * Sixteen parameters in field order; the five nested bindings must already be bound when
     * passed in, since the constructor only stores the references.
     */
    public CollapsingHeaderBinding(RelativeLayout root, AppBarLayout appBar,
            FragmentContainerView fragmentContainer, CardView cardView,
            CollapsingToolbarLayout collapsingToolbar, CoordinatorLayout coordinatorLayout,
            ButtonBarBinding headerSection, HeaderViewBinding searchSection,
            FrameLayout contentFrame, View dividerView, ShimmerFrameLayout shimmerLayout,
            SectionBinding section, View spacerView, Toolbar toolbar,
            HeaderViewBinding footerSection, BottomSectionBinding bottomSection) {
        this.root = root;
        this.appBar = appBar;
        this.fragmentContainer = fragmentContainer;
        this.cardView = cardView;
        this.collapsingToolbar = collapsingToolbar;
        this.coordinatorLayout = coordinatorLayout;
        this.headerSection = headerSection;
        this.searchSection = searchSection;
        this.contentFrame = contentFrame;
        this.dividerView = dividerView;
        this.shimmerLayout = shimmerLayout;
        this.section = section;
        this.spacerView = spacerView;
        this.toolbar = toolbar;
        this.footerSection = footerSection;
        this.bottomSection = bottomSection;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    public static CollapsingHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false, so parent supplies layout params without attaching.
        // The optional addView then attaches once, and bind runs afterwards, so a binding failure
        // still leaves the view in parent.
        View root = inflater.inflate(R.layout.collapsing_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CollapsingHeaderBinding inflate(LayoutInflater inflater) {
        // The null parent is never dereferenced because attachToParent is false, so addView is
        // skipped.
        return inflate(inflater, null, false);
    }

    public static CollapsingHeaderBinding bind(View rootView) {
        int id;
        missingId: {
            // Each lookup below overwrites id before searching, so on failure id still holds the
            // ID of the child that was absent.
            id = R.id.appbar;
            AppBarLayout appBarAppBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarAppBarLayout == null) {
                break missingId;
            }
            id = R.id.bottom_pricing_fragment;
            FragmentContainerView containerFragmentContainerView =
                    ViewBindings.findChildViewById(rootView, id);
            if (containerFragmentContainerView == null) {
                break missingId;
            }
            id = R.id.bottom_pricing_fragment_layout;
            CardView cardViewCardView = ViewBindings.findChildViewById(rootView, id);
            if (cardViewCardView == null) {
                break missingId;
            }
            id = R.id.collapsingToolbar;
            CollapsingToolbarLayout collapsingToolbarCollapsingToolbarLayout =
                    ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbarCollapsingToolbarLayout == null) {
                break missingId;
            }
            id = R.id.contentView;
            CoordinatorLayout coordinatorCoordinatorLayout =
                    ViewBindings.findChildViewById(rootView, id);
            if (coordinatorCoordinatorLayout == null) {
                break missingId;
            }
            id = R.id.errorContainer;
            View headerSectionView = ViewBindings.findChildViewById(rootView, id);
            if (headerSectionView == null) {
                break missingId;
            }
            // The nested bind runs right after its own lookup succeeds and before the next ID is
            // searched, so anything it throws surfaces before the remaining children are checked.
            ButtonBarBinding headerSectionBinding = ButtonBarBinding.bind(headerSectionView);
            id = R.id.float_header_view;
            View searchSectionView = ViewBindings.findChildViewById(rootView, id);
            if (searchSectionView == null) {
                break missingId;
            }
            HeaderViewBinding searchSectionBinding = HeaderViewBinding.bind(searchSectionView);
            id = R.id.fragment_container;
            FrameLayout contentFrameFrameLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentFrameFrameLayout == null) {
                break missingId;
            }
            id = R.id.shadowView;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }
            id = R.id.shimmerLayout;
            ShimmerFrameLayout shimmerLayoutShimmerFrameLayout =
                    ViewBindings.findChildViewById(rootView, id);
            if (shimmerLayoutShimmerFrameLayout == null) {
                break missingId;
            }
            id = R.id.storeHeaderContainer;
            View sectionView = ViewBindings.findChildViewById(rootView, id);
            if (sectionView == null) {
                break missingId;
            }
            SectionBinding sectionBinding = SectionBinding.bind(sectionView);
            id = R.id.storeToolbarSeparator;
            View spaceView = ViewBindings.findChildViewById(rootView, id);
            if (spaceView == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbarToolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbarToolbar == null) {
                break missingId;
            }
            id = R.id.toolbar_contents;
            View footerSectionView = ViewBindings.findChildViewById(rootView, id);
            if (footerSectionView == null) {
                break missingId;
            }
            // Same binding class as searchSection, but bound to the view at R.id.toolbar_contents
            // rather than R.id.float_header_view.
            HeaderViewBinding footerSectionBinding = HeaderViewBinding.bind(footerSectionView);
            id = R.id.udfPopUpLayout;
            View bottomSectionView = ViewBindings.findChildViewById(rootView, id);
            if (bottomSectionView == null) {
                break missingId;
            }
            BottomSectionBinding bottomSectionBinding = BottomSectionBinding.bind(bottomSectionView);
            // The RelativeLayout cast happens only after all fifteen lookups and five nested
            // binds, so a root of another class with every child present fails here with
            // ClassCastException.
            return new CollapsingHeaderBinding((RelativeLayout) rootView,
                    appBarAppBarLayout, containerFragmentContainerView, cardViewCardView,
                    collapsingToolbarCollapsingToolbarLayout, coordinatorCoordinatorLayout,
                    headerSectionBinding, searchSectionBinding, contentFrameFrameLayout,
                    dividerView, shimmerLayoutShimmerFrameLayout, sectionBinding, spaceView,
                    toolbarToolbar, footerSectionBinding, bottomSectionBinding);
        }
        // Reached only through a break; getResourceName turns the numeric id into its resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
