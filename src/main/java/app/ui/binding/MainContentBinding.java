/*
 * Gives typed access to a layout rooted at a ConstraintLayout with a search field and EditText, a
 * ViewPager2, a tab strip with its container, a RecyclerView with a ShimmerFrameLayout, a snackbar
 * layout and a card-wrapped frame. bind looks up seventeen children by ID in a fixed order and
 * throws NullPointerException naming the first missing one. When all are found, it wraps the last
 * child with LoadingWidgetBinding.bind and builds the binding. The root view is stored twice, as
 * rootView and as contentLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.calteria.user.R;
import com.calteria.user.designsystem.EditText;
import com.calteria.user.designsystem.EditTextParentView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;

import in.calteria.store.revampSnackbar.ui.RevampedSnackbarLayout;

public final class MainContentBinding implements ViewBinding {
    /**
     * This is the same object as contentLayout, because bind passes the cast root for both
     * constructor parameters.
     */
    public final ConstraintLayout rootView;
    public final ImageView backgroundImage;
    public final FrameLayout framePanel;
    public final CardView cardView;
    public final ImageView badgeImage;
    public final EditTextParentView searchField;
    public final ViewPager2 bannerPager;
    public final Space spacer;
    public final RevampedSnackbarLayout snackbarLayout;
    public final ConstraintLayout contentLayout;
    /**
     * This is the EditText class from the imported design-system package, not
     * android.widget.EditText. A platform EditText under ID searchEditText would fail the cast.
     */
    public final EditText searchEditText;
    public final RecyclerView itemList;
    public final ShimmerFrameLayout shimmerLoader;
    public final TabLayout tabs;
    public final ConstraintLayout contentPanel;
    public final View divider;
    public final ImageView closeImage;
    public final View emptyView;
    /**
     * Built by LoadingWidgetBinding.bind from the view under udfPopUpLayoutGlobalSearch. Only the
     * resulting binding is kept, not the raw view.
     */
    public final LoadingWidgetBinding footerBinding;

    /**
     * Stores each argument unchanged with no checks. bind supplies the same root for rootView and
     * contentLayout, so changing one parameter's source means both fields can diverge.
     */
    public MainContentBinding(ConstraintLayout rootView, ImageView backgroundImage, FrameLayout framePanel,
                                 CardView cardView, ImageView badgeImage, EditTextParentView searchField,
                                 ViewPager2 bannerPager, Space spacer, RevampedSnackbarLayout snackbarLayout,
                                 ConstraintLayout contentLayout, EditText searchEditText, RecyclerView itemList,
                                 ShimmerFrameLayout shimmerLoader, TabLayout tabs, ConstraintLayout contentPanel,
                                 View divider, ImageView closeImage, View emptyView, LoadingWidgetBinding footerBinding) {
        this.rootView = rootView;
        this.backgroundImage = backgroundImage;
        this.framePanel = framePanel;
        this.cardView = cardView;
        this.badgeImage = badgeImage;
        this.searchField = searchField;
        this.bannerPager = bannerPager;
        this.spacer = spacer;
        this.snackbarLayout = snackbarLayout;
        this.contentLayout = contentLayout;
        this.searchEditText = searchEditText;
        this.itemList = itemList;
        this.shimmerLoader = shimmerLoader;
        this.tabs = tabs;
        this.contentPanel = contentPanel;
        this.divider = divider;
        this.closeImage = closeImage;
        this.emptyView = emptyView;
        this.footerBinding = footerBinding;
    }

    /**
     * The lookups short-circuit: the first null ends the search. If globalSearchBar is missing,
     * the search stops at the fifth lookup and the message names globalSearchBar, even when later
     * IDs are missing too.
     */
    public static MainContentBinding bind(View view) {
        int id = R.id.backButton;
        // backgroundImage comes from ID backButton. Like every lookup here, the result is cast to
        // the declared type at the assignment, so a wrong view class throws ClassCastException.
        ImageView backgroundImage = ViewBindings.findChildViewById(view, R.id.backButton);
        if (backgroundImage != null) {
            id = R.id.bottom_pricing_fragment;
            FrameLayout framePanel = ViewBindings.findChildViewById(view, R.id.bottom_pricing_fragment);
            if (framePanel != null) {
                id = R.id.bottom_pricing_fragment_layout;
                CardView cardView = ViewBindings.findChildViewById(view, R.id.bottom_pricing_fragment_layout);
                if (cardView != null) {
                    id = R.id.crossButton;
                    // badgeImage comes from ID crossButton, the fourth lookup.
                    ImageView badgeImage = ViewBindings.findChildViewById(view, R.id.crossButton);
                    if (badgeImage != null) {
                        id = R.id.globalSearchBar;
                        EditTextParentView searchField = ViewBindings.findChildViewById(view, R.id.globalSearchBar);
                        if (searchField != null) {
                            id = R.id.globalSearchViewPager;
                            ViewPager2 bannerPager = ViewBindings.findChildViewById(view, R.id.globalSearchViewPager);
                            if (bannerPager != null) {
                                id = R.id.guideline;
                                // spacer comes from ID guideline and must be an
                                // android.widget.Space.
                                Space spacer = ViewBindings.findChildViewById(view, R.id.guideline);
                                if (spacer != null) {
                                    id = R.id.revampSnackbarLayout;
                                    RevampedSnackbarLayout snackbarLayout = ViewBindings.findChildViewById(view, R.id.revampSnackbarLayout);
                                    if (snackbarLayout != null) {
                                        // The root is cast here, after the first eight lookups
                                        // succeed. A root that is not a ConstraintLayout but
                                        // contains those eight views therefore throws
                                        // ClassCastException at this point instead of reporting a
                                        // missing view.
                                        ConstraintLayout contentLayout = (ConstraintLayout) view;
                                        id = R.id.searchEditText;
                                        EditText searchEditText = ViewBindings.findChildViewById(view, R.id.searchEditText);
                                        if (searchEditText != null) {
                                            id = R.id.searchLandingRecyclerView;
                                            RecyclerView itemList = ViewBindings.findChildViewById(view, R.id.searchLandingRecyclerView);
                                            if (itemList != null) {
                                                id = R.id.searchLandingShimmer;
                                                // This class stores the shimmer layout but never
                                                // starts or stops it.
                                                ShimmerFrameLayout shimmerLoader = ViewBindings.findChildViewById(view, R.id.searchLandingShimmer);
                                                if (shimmerLoader != null) {
                                                    id = R.id.searchTabLayout;
                                                    TabLayout tabs = ViewBindings.findChildViewById(view, R.id.searchTabLayout);
                                                    if (tabs != null) {
                                                        id = R.id.searchTabLayoutContainer;
                                                        // contentPanel is a ConstraintLayout beneath the
                                                        // root, looked up under searchTabLayoutContainer. It
                                                        // is a different object from contentLayout, which is
                                                        // the root itself.
                                                        ConstraintLayout contentPanel = ViewBindings.findChildViewById(view, R.id.searchTabLayoutContainer);
                                                        if (contentPanel != null) {
                                                            id = R.id.searchToolbarSeparator;
                                                            View divider = ViewBindings.findChildViewById(view, R.id.searchToolbarSeparator);
                                                            if (divider != null) {
                                                                id = R.id.searchWidgetLayoutIcon;
                                                                // closeImage comes from ID searchWidgetLayoutIcon;
                                                                // emptyView follows from ID shadowView as a plain
                                                                // View.
                                                                ImageView closeImage = ViewBindings.findChildViewById(view, R.id.searchWidgetLayoutIcon);
                                                                if (closeImage != null) {
                                                                    id = R.id.shadowView;
                                                                    View emptyView = ViewBindings.findChildViewById(view, R.id.shadowView);
                                                                    if (emptyView != null) {
                                                                        id = R.id.udfPopUpLayoutGlobalSearch;
                                                                        // Only checked for presence here. It is then handed
                                                                        // to LoadingWidgetBinding.bind inside the
                                                                        // constructor call, and any exception from that call
                                                                        // propagates out of this bind.
                                                                        View footerView = ViewBindings.findChildViewById(view, R.id.udfPopUpLayoutGlobalSearch);
                                                                        if (footerView != null) {
                                                                            // contentLayout is passed both as the root and as
                                                                            // the tenth argument. Arguments must match the
                                                                            // constructor order, because several neighbouring
                                                                            // parameters share a type.
                                                                            return new MainContentBinding(contentLayout, backgroundImage, framePanel,
                                                                                    cardView, badgeImage, searchField, bannerPager, spacer,
                                                                                    snackbarLayout, contentLayout, searchEditText, itemList,
                                                                                    shimmerLoader, tabs, contentPanel, divider, closeImage,
                                                                                    emptyView, LoadingWidgetBinding.bind(footerView));
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the ID of the lookup that returned null, which getResourceName turns into
        // a readable resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
