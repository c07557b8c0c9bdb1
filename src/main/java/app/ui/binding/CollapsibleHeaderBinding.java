/*
 * Binds the fragment_collapsible_header layout, collecting its thirteen required children under a
 * ConstraintLayout root. bind walks the IDs in a fixed order, and each lookup is nested inside the
 * previous success. Three of the found views are passed to the nested bindings
 * ThreeTextImageBinding, MultiSectionBinding and LoadingWidgetBinding. If any direct lookup
 * returns null, control falls out of the nesting to a single throw that names the last ID tried.
 * The inflate overloads only create the tree and delegate to bind.
 */
package app.ui.binding;

import com.calteria.user.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CollapsibleHeaderBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView backdropImage;

  /**
   * Only the container view is held here; the binding holds no reference to any fragment placed in
   * it.
   */
  public final FragmentContainerView bannerCarousel;

  public final CardView bannerCarouselCard;

  public final MotionLayout behindLayout;

  public final FrameLayout detailsLayout;

  /**
   * This is a nested binding whose root is the view found at header_shimmer_layout; its inner
   * views are reached through its own fields.
   */
  public final ThreeTextImageBinding headerShimmerLayout;

  public final MultiSectionBinding headerView;

  public final Toolbar materialToolBar;

  public final ImageView storeBadge;

  public final View vViewSeparatorBottom;

  public final View vViewSeparatorTop;

  public final TextView vWidgetTextViewHeader;

  public final LoadingWidgetBinding vWidgetShimmer;

  public CollapsibleHeaderBinding(ConstraintLayout rootView, ImageView backdropImage,
      FragmentContainerView bannerCarousel, CardView bannerCarouselCard, MotionLayout behindLayout,
      FrameLayout detailsLayout, ThreeTextImageBinding headerShimmerLayout,
      MultiSectionBinding headerView, Toolbar materialToolBar, ImageView storeBadge,
      View vViewSeparatorBottom, View vViewSeparatorTop, TextView vWidgetTextViewHeader,
      LoadingWidgetBinding vWidgetShimmer) {
    this.rootView = rootView;
    this.backdropImage = backdropImage;
    this.bannerCarousel = bannerCarousel;
    this.bannerCarouselCard = bannerCarouselCard;
    this.behindLayout = behindLayout;
    this.detailsLayout = detailsLayout;
    this.headerShimmerLayout = headerShimmerLayout;
    this.headerView = headerView;
    this.materialToolBar = materialToolBar;
    this.storeBadge = storeBadge;
    this.vViewSeparatorBottom = vViewSeparatorBottom;
    this.vViewSeparatorTop = vViewSeparatorTop;
    this.vWidgetTextViewHeader = vWidgetTextViewHeader;
    this.vWidgetShimmer = vWidgetShimmer;
  }

  public static CollapsibleHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent false, the inflater returns the layout's own root, which bind then casts
    // to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_collapsible_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CollapsibleHeaderBinding inflate(LayoutInflater inflater) {
    // A null parent means nothing is attached, and false keeps addView from being called on null.
    return inflate(inflater, null, false);
  }

  public static CollapsibleHeaderBinding bind(View view) {
    // id is reassigned before every lookup. For example, if material_tool_bar is absent, id still
    // equals R.id.material_tool_bar when the throw runs.
    int id;
    id = R.id.backdrop_image;
    ImageView backdropImage = ViewBindings.findChildViewById(view, id);
    if (backdropImage != null) {
      id = R.id.banner_carousel;
      FragmentContainerView bannerCarousel = ViewBindings.findChildViewById(view, id);
      if (bannerCarousel != null) {
        id = R.id.banner_carousel_card;
        CardView bannerCarouselCard = ViewBindings.findChildViewById(view, id);
        if (bannerCarouselCard != null) {
          id = R.id.behind_layout;
          MotionLayout behindLayout = ViewBindings.findChildViewById(view, id);
          if (behindLayout != null) {
            id = R.id.details_layout;
            FrameLayout detailsLayout = ViewBindings.findChildViewById(view, id);
            if (detailsLayout != null) {
              id = R.id.header_shimmer_layout;
              View headerShimmerLayout = ViewBindings.findChildViewById(view, id);
              if (headerShimmerLayout != null) {
                // The nested bind is called as soon as its child is found, before later siblings
                // are checked, so anything it raises comes before a missing later sibling is
                // detected.
                ThreeTextImageBinding bindheaderShimmerLayout = ThreeTextImageBinding.bind(headerShimmerLayout);
                id = R.id.header_view;
                View headerView = ViewBindings.findChildViewById(view, id);
                if (headerView != null) {
                  MultiSectionBinding bindheaderView = MultiSectionBinding.bind(headerView);
                  id = R.id.material_tool_bar;
                  Toolbar materialToolBar = ViewBindings.findChildViewById(view, id);
                  if (materialToolBar != null) {

                    // storeBadge is filled from the view with ID ivSearchIcon. The field name and
                    // the ID differ, so look for this ID when editing the layout.
                    id = R.id.ivSearchIcon;
                    ImageView storeBadge = ViewBindings.findChildViewById(view, id);
                    if (storeBadge != null) {

                      id = R.id.v_view_separator_bottom;
                      View vViewSeparatorBottom = ViewBindings.findChildViewById(view, id);
                      if (vViewSeparatorBottom != null) {

                        id = R.id.v_view_separator_top;
                        View vViewSeparatorTop = ViewBindings.findChildViewById(view, id);
                      if (vViewSeparatorTop != null) {

                          id = R.id.v_widget_text_view_header;
                          TextView vWidgetTextViewHeader = ViewBindings.findChildViewById(view, id);
                          if (vWidgetTextViewHeader != null) {

                            id = R.id.v_widget_shimmer;
                            View vWidgetShimmer = ViewBindings.findChildViewById(view, id);
                            if (vWidgetShimmer != null) {
                              LoadingWidgetBinding bindvWidgetShimmer = LoadingWidgetBinding.bind(vWidgetShimmer);
                              // The root cast requires the inflated layout's top element to be a
                              // ConstraintLayout.
                              return new CollapsibleHeaderBinding((ConstraintLayout) view, backdropImage, bannerCarousel, bannerCarouselCard, behindLayout, detailsLayout, bindheaderShimmerLayout, bindheaderView, materialToolBar, storeBadge, vViewSeparatorBottom, vViewSeparatorTop, vWidgetTextViewHeader, bindvWidgetShimmer);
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
    // Reached only when a lookup returned null. getResourceName turns the numeric id into its
    // resource name for the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
