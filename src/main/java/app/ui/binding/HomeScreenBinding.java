/*
 * Holds typed references to the nineteen views of the home_screen layout. The root is a
 * CoordinatorLayout holding an app bar, a LottieAnimationView, a RecyclerView, a ViewPager2 with a
 * TabLayout, a ShimmerFrameLayout, several frames and labels. Both inflate overloads end in bind,
 * which resolves eighteen children by ID in a fixed order and only then wraps the root. The first
 * absent child stops the lookup and its ID is reported in a NullPointerException, so removing or
 * renaming any of these IDs in the layout makes every inflation of this screen fail.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.calteria.user.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class HomeScreenBinding implements ViewBinding {
    public final LottieAnimationView animationView;
    public final AppBarLayout appBar;
    /**
     * contentFrame is looked up under fixed_section, bannerFrame under fixed_section_loader, and
     * overlayFrame under frame_for_map.
     */
    public final FrameLayout bannerFrame;
    public final FrameLayout contentFrame;
    /**
     * menuIcon receives the view with ID back_button and backIcon the one with
     * back_button_floating, so the names match neither ID.
     */
    public final AppCompatImageView backIcon;
    public final AppCompatImageView menuIcon;
    /**
     * dividerView is the bottom_sheet_backdrop view and spacerView is the divider view. Both are
     * typed plain View, so any view class in the layout is accepted for them.
     */
    public final View dividerView;
    public final CardView cardView;
    /**
     * leftLabel comes from tvHeaderText and rightLabel from tvViewDetails.
     */
    public final AppCompatTextView leftLabel;
    public final AppCompatTextView rightLabel;
    /**
     * titleText and subtitleText are the help_button and help_button_floating views, typed as text
     * views.
     */
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView titleText;
    public final View spacerView;
    /**
     * tabLayout is found under viewPagerIndicator.
     */
    public final TabLayout tabLayout;
    public final RecyclerView itemsList;
    public final FrameLayout overlayFrame;
    public final ViewPager2 viewPager;
    public final CoordinatorLayout rootLayout;
    public final ShimmerFrameLayout shimmerLayout;

    /**
     * Parameters follow bind's lookup order with the root first, which differs from field
     * declaration order. Several parameters share a type: three FrameLayouts, four
     * AppCompatTextViews, two AppCompatImageViews and two Views. Swapping two of the same type
     * compiles and binds the wrong views without complaint.
     */
    public HomeScreenBinding(
            CoordinatorLayout rootLayout,
            LottieAnimationView animationView,
            AppBarLayout appBar,
            AppCompatImageView menuIcon,
            AppCompatImageView backIcon,
            View dividerView,
            CardView cardView,
            View spacerView,
            FrameLayout contentFrame,
            FrameLayout bannerFrame,
            ShimmerFrameLayout shimmerLayout,
            FrameLayout overlayFrame,
            AppCompatTextView titleText,
            AppCompatTextView subtitleText,
            RecyclerView itemsList,
            AppCompatTextView leftLabel,
            AppCompatTextView rightLabel,
            ViewPager2 viewPager,
            TabLayout tabLayout
    ) {
        this.rootLayout = rootLayout;
        this.animationView = animationView;
        this.appBar = appBar;
        this.menuIcon = menuIcon;
        this.backIcon = backIcon;
        this.dividerView = dividerView;
        this.cardView = cardView;
        this.spacerView = spacerView;
        this.contentFrame = contentFrame;
        this.bannerFrame = bannerFrame;
        this.shimmerLayout = shimmerLayout;
        this.overlayFrame = overlayFrame;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.itemsList = itemsList;
        this.leftLabel = leftLabel;
        this.rightLabel = rightLabel;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
    }

    @Override
    public CoordinatorLayout getRoot() {
        // Returns the same CoordinatorLayout that bind received.
        return rootLayout;
    }

    /**
     * Eighteen lookups are nested, so each runs only after the previous one succeeded, and each
     * else branch records which ID was absent. For example, if animation and appbar are found but
     * back_button is not, id becomes R.id.back_button, the remaining fifteen lookups are skipped,
     * and the exception names back_button.
     */
    public static HomeScreenBinding bind(View view) {
        // id is assigned on every failure path before the throw and never on the success path,
        // which returns early.
        int id;
        // findChildViewById is generic and its result is cast to the variable's type, so a child
        // with the right ID but an incompatible class throws ClassCastException instead of the
        // missing-view error.
        LottieAnimationView animationView = ViewBindings.findChildViewById(view, R.id.animation);
        if (animationView != null) {
            AppBarLayout appBar = ViewBindings.findChildViewById(view, R.id.appbar);
            if (appBar != null) {
                AppCompatImageView menuIcon = ViewBindings.findChildViewById(view, R.id.back_button);
                if (menuIcon != null) {
                    AppCompatImageView backIcon = ViewBindings.findChildViewById(view, R.id.back_button_floating);
                    if (backIcon != null) {
                        View dividerView = ViewBindings.findChildViewById(view, R.id.bottom_sheet_backdrop);
                        if (dividerView != null) {
                            CardView cardView = ViewBindings.findChildViewById(view, R.id.cardView);
                            if (cardView != null) {
                                View spacerView = ViewBindings.findChildViewById(view, R.id.divider);
                                if (spacerView != null) {
                                    FrameLayout contentFrame = ViewBindings.findChildViewById(view, R.id.fixed_section);
                                    if (contentFrame != null) {
                                        FrameLayout bannerFrame = ViewBindings.findChildViewById(view, R.id.fixed_section_loader);
                                        if (bannerFrame != null) {
                                            // shimmerLayout, from fixed_section_shimmer, is
                                            // required like every other child, so a layout variant
                                            // without it cannot be bound.
                                            ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(view, R.id.fixed_section_shimmer);
                                            if (shimmerLayout != null) {
                                                FrameLayout overlayFrame = ViewBindings.findChildViewById(view, R.id.frame_for_map);
                                                if (overlayFrame != null) {
                                                    AppCompatTextView titleText = ViewBindings.findChildViewById(view, R.id.help_button);
                                                    if (titleText != null) {
                                                        AppCompatTextView subtitleText = ViewBindings.findChildViewById(view, R.id.help_button_floating);
                                                        if (subtitleText != null) {
                                                            // bind sets no adapter or layout manager on
                                                            // itemsList; it only stores the recycler_view
                                                            // reference.
                                                            RecyclerView itemsList = ViewBindings.findChildViewById(view, R.id.recycler_view);
                                                            if (itemsList != null) {
                                                                AppCompatTextView leftLabel = ViewBindings.findChildViewById(view, R.id.tvHeaderText);
                                                                if (leftLabel != null) {
                                                                    AppCompatTextView rightLabel = ViewBindings.findChildViewById(view, R.id.tvViewDetails);
                                                                    if (rightLabel != null) {
                                                                        ViewPager2 viewPager = ViewBindings.findChildViewById(view, R.id.viewPager);
                                                                        if (viewPager != null) {
                                                                            TabLayout tabLayout = ViewBindings.findChildViewById(view, R.id.viewPagerIndicator);
                                                                            if (tabLayout != null) {
                                                                                // The root cast to CoordinatorLayout runs only after
                                                                                // all eighteen children are found.
                                                                                return new HomeScreenBinding((CoordinatorLayout) view, animationView, appBar, menuIcon, backIcon, dividerView, cardView, spacerView, contentFrame, bannerFrame, shimmerLayout, overlayFrame, titleText, subtitleText, itemsList, leftLabel, rightLabel, viewPager, tabLayout);
                                                                            }
                                                                            id = R.id.viewPagerIndicator;
                                                                        } else {
                                                                            id = R.id.viewPager;
                                                                        }
                                                                    } else {
                                                                        id = R.id.tvViewDetails;
                                                                    }
                                                                } else {
                                                                    id = R.id.tvHeaderText;
                                                                }
                                                            } else {
                                                                id = R.id.recycler_view;
                                                            }
                                                        } else {
                                                            id = R.id.help_button_floating;
                                                        }
                                                    } else {
                                                        id = R.id.help_button;
                                                    }
                                                } else {
                                                    id = R.id.frame_for_map;
                                                }
                                            } else {
                                                id = R.id.fixed_section_shimmer;
                                            }
                                        } else {
                                            id = R.id.fixed_section_loader;
                                        }
                                    } else {
                                        id = R.id.fixed_section;
                                    }
                                } else {
                                    id = R.id.divider;
                                }
                            } else {
                                id = R.id.cardView;
                            }
                        } else {
                            id = R.id.bottom_sheet_backdrop;
                        }
                    } else {
                        id = R.id.back_button_floating;
                    }
                } else {
                    id = R.id.back_button;
                }
            } else {
                id = R.id.appbar;
            }
        } else {
            id = R.id.animation;
        }
        // getResourceName converts the integer ID to its full resource name for the message, and
        // the failure surfaces as a NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * attachToRoot false returns the inflated view itself, and the parent is used only for layout
     * params. Passing attachToParent as true requires a non-null viewGroup, since addView is called on it.
     */
    public static HomeScreenBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.home_screen, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // When attachToParent is true, the view is already inside viewGroup before bind runs, so a
        // missing-view exception leaves it added.
        return bind(root);
    }

    public static HomeScreenBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent, the root's XML layout attributes are not applied as LayoutParams,
        // and the view gets default ones from the container it is later added to.
        return inflate(layoutInflater, null, false);
    }
}
