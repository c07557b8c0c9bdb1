/*
 * Gives typed access to the main_screen layout: a ConstraintLayout root with a motion layout,
 * header media, toolbar, product lists, a pricing fragment container, snackbar and shimmer. Three
 * nested sub-layouts are wrapped in their own bindings. The inflate overloads build the tree and
 * call bind, which resolves each child by id in a fixed order, wraps the nested ones, and passes
 * everything by position to the private constructor. Any missing child aborts the whole bind with
 * a NullPointerException naming that id, so no partly filled binding is returned. Several fields
 * carry names that differ from their resource ids, which matters when editing the layout.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.LoadingWidgetBinding;
import com.calteria.user.R;
import com.calteria.user.designsystem.TextView;
import com.facebook.shimmer.ShimmerFrameLayout;
import in.calteria.store.revampSnackbar.ui.RevampedSnackbarLayout;

/**
 * Binding for the product list screen (layout main_screen): the collapsing media header with its
 * titles and back buttons, the product list, the offer progress strip, the bottom pricing
 * fragment, the snackbar, the UDF pop-up and the error container.
 */
public final class MainScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView; the constructor assigns both from one argument, so changes made
   * through either field affect the same view.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * The field name starts with a capital letter and matches the id R.id.IvBrandIconImage exactly.
   */
  @NonNull
  public final ImageView IvBrandIconImage;

  @NonNull
  public final AppCompatTextView atvOfferProgressLabel;

  @NonNull
  public final CardView backButtonCollapsed;

  @NonNull
  public final CardView backButtonExpanded;

  @NonNull
  public final ImageFilterView backButtonExpandedImage;

  @NonNull
  public final ImageView backButtonForErrors;

  /**
   * Looked up by R.id.bottom_pricing_fragment, and bottomPricingFragmentLayout by
   * R.id.bottom_pricing_fragment_layout; the camel-case field names do not match the snake-case
   * ids.
   */
  @NonNull
  public final FragmentContainerView bottomPricingFragment;

  @NonNull
  public final CardView bottomPricingFragmentLayout;

  /**
   * Holds the nested ErrorContextualBinding built from the errorContainer view, not the view
   * itself.
   */
  @NonNull
  public final ErrorContextualBinding errorContainer;

  /**
   * A HeaderMediaItemBinding wrapping the view found under R.id.ivHeaderMedia, not the view
   * itself.
   */
  @NonNull
  public final HeaderMediaItemBinding ivHeaderMedia;

  @NonNull
  public final AppCompatImageView ivHeaderMediaError;

  @NonNull
  public final AppCompatImageView ivProductListHeader;

  /**
   * Filled from R.id.motionBase, so a search of the layout for a motionLayout id finds nothing.
   */
  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final View offerProgressDivider;

  @NonNull
  public final RevampedSnackbarLayout revampSnackbarLayout;

  @NonNull
  public final RecyclerView rvAddedEligibleItems;

  @NonNull
  public final RecyclerView rvProductList;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Uses the TextView imported from com.calteria.user.designsystem, not android.widget.TextView;
   * the layout must use that class under this id, or the assignment in bind fails.
   */
  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final AppCompatTextView tvBrandName;

  @NonNull
  public final AppCompatTextView tvHeaderTitle;

  @NonNull
  public final AppCompatTextView tvNewHeaderSubtitle;

  @NonNull
  public final AppCompatTextView tvNewHeaderTitle;

  /**
   * A LoadingWidgetBinding from app.ui.binding that wraps the view found at
   * R.id.udfPopUpLayoutProductList.
   */
  @NonNull
  public final LoadingWidgetBinding udfPopUpLayoutProductList;

  /**
   * Filled from R.id.whiteWrapperBackground; the field name and the id differ.
   */
  @NonNull
  public final View footerDivider;

  /**
   * Arguments are positional, and several share a type, such as the five AppCompatTextView and
   * three CardView parameters, so a swapped pair still compiles; keep the order in step with the
   * call at the end of bind.
   */
  private MainScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView IvBrandIconImage,
      @NonNull AppCompatTextView atvOfferProgressLabel,
      @NonNull CardView backButtonCollapsed,
      @NonNull CardView backButtonExpanded,
      @NonNull ImageFilterView backButtonExpandedImage,
      @NonNull ImageView backButtonForErrors,
      @NonNull FragmentContainerView bottomPricingFragment,
      @NonNull CardView bottomPricingFragmentLayout,
      @NonNull ErrorContextualBinding errorContainer,
      @NonNull HeaderMediaItemBinding ivHeaderMedia,
      @NonNull AppCompatImageView ivHeaderMediaError,
      @NonNull AppCompatImageView ivProductListHeader,
      @NonNull MotionLayout motionLayout,
      @NonNull View offerProgressDivider,
      @NonNull RevampedSnackbarLayout revampSnackbarLayout,
      @NonNull RecyclerView rvAddedEligibleItems,
      @NonNull RecyclerView rvProductList,
      @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle,
      @NonNull AppCompatTextView tvBrandName,
      @NonNull AppCompatTextView tvHeaderTitle,
      @NonNull AppCompatTextView tvNewHeaderSubtitle,
      @NonNull AppCompatTextView tvNewHeaderTitle,
      @NonNull LoadingWidgetBinding udfPopUpLayoutProductList,
      @NonNull View footerDivider) {
    this.rootView = rootView;
    // rootLayout has no lookup of its own; it reuses the root, so it can never differ from what
    // getRoot returns.
    this.rootLayout = rootView;
    this.IvBrandIconImage = IvBrandIconImage;
    this.atvOfferProgressLabel = atvOfferProgressLabel;
    this.backButtonCollapsed = backButtonCollapsed;
    this.backButtonExpanded = backButtonExpanded;
    this.backButtonExpandedImage = backButtonExpandedImage;
    this.backButtonForErrors = backButtonForErrors;
    this.bottomPricingFragment = bottomPricingFragment;
    this.bottomPricingFragmentLayout = bottomPricingFragmentLayout;
    this.errorContainer = errorContainer;
    this.ivHeaderMedia = ivHeaderMedia;
    this.ivHeaderMediaError = ivHeaderMediaError;
    this.ivProductListHeader = ivProductListHeader;
    this.motionLayout = motionLayout;
    this.offerProgressDivider = offerProgressDivider;
    this.revampSnackbarLayout = revampSnackbarLayout;
    this.rvAddedEligibleItems = rvAddedEligibleItems;
    this.rvProductList = rvProductList;
    this.shimmerLayout = shimmerLayout;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvBrandName = tvBrandName;
    this.tvHeaderTitle = tvHeaderTitle;
    this.tvNewHeaderSubtitle = tvNewHeaderSubtitle;
    this.tvNewHeaderTitle = tvNewHeaderTitle;
    this.udfPopUpLayoutProductList = udfPopUpLayoutProductList;
    this.footerDivider = footerDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached and adds the root below only when attachToParent is true; a null parent in
    // that case fails at addView.
    View root = inflater.inflate(R.layout.main_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups follow the constructor's order, so the message names the earliest missing id in this
    // sequence; for example, with both toolbar and rvProductList missing, it reports
    // rvProductList.
    missingId: {
      id = R.id.IvBrandIconImage;
      ImageView IvBrandIconImage = ViewBindings.findChildViewById(rootView, id);
      if (IvBrandIconImage == null) {
        break missingId;
      }

      id = R.id.atvOfferProgressLabel;
      AppCompatTextView atvOfferProgressLabel = ViewBindings.findChildViewById(rootView, id);
      if (atvOfferProgressLabel == null) {
        break missingId;
      }

      id = R.id.backButtonCollapsed;
      CardView backButtonCollapsed = ViewBindings.findChildViewById(rootView, id);
      if (backButtonCollapsed == null) {
        break missingId;
      }

      id = R.id.backButtonExpanded;
      CardView backButtonExpanded = ViewBindings.findChildViewById(rootView, id);
      if (backButtonExpanded == null) {
        break missingId;
      }

      id = R.id.backButtonExpandedImage;
      ImageFilterView backButtonExpandedImage = ViewBindings.findChildViewById(rootView, id);
      if (backButtonExpandedImage == null) {
        break missingId;
      }

      id = R.id.backButtonForErrors;
      ImageView backButtonForErrors = ViewBindings.findChildViewById(rootView, id);
      if (backButtonForErrors == null) {
        break missingId;
      }

      id = R.id.bottom_pricing_fragment;
      FragmentContainerView bottomPricingFragment = ViewBindings.findChildViewById(rootView, id);
      if (bottomPricingFragment == null) {
        break missingId;
      }

      id = R.id.bottom_pricing_fragment_layout;
      CardView bottomPricingFragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomPricingFragmentLayout == null) {
        break missingId;
      }

      id = R.id.errorContainer;
      View errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }
      // The nested bind runs as soon as its view is found, before later children are checked, so a
      // nested binding can be built and then discarded if a later lookup fails.
      ErrorContextualBinding errorContainerBinding = ErrorContextualBinding.bind(errorContainer);

      id = R.id.ivHeaderMedia;
      View ivHeaderMedia = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderMedia == null) {
        break missingId;
      }
      HeaderMediaItemBinding ivHeaderMediaBinding = HeaderMediaItemBinding.bind(ivHeaderMedia);

      id = R.id.ivHeaderMediaError;
      AppCompatImageView ivHeaderMediaError = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderMediaError == null) {
        break missingId;
      }

      id = R.id.ivProductListHeader;
      AppCompatImageView ivProductListHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivProductListHeader == null) {
        break missingId;
      }

      // The id here is motionBase, while the field is named motionLayout.
      id = R.id.motionBase;
      MotionLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      id = R.id.offerProgressDivider;
      View offerProgressDivider = ViewBindings.findChildViewById(rootView, id);
      if (offerProgressDivider == null) {
        break missingId;
      }

      id = R.id.revampSnackbarLayout;
      RevampedSnackbarLayout revampSnackbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (revampSnackbarLayout == null) {
        break missingId;
      }

      id = R.id.rvAddedEligibleItems;
      RecyclerView rvAddedEligibleItems = ViewBindings.findChildViewById(rootView, id);
      if (rvAddedEligibleItems == null) {
        break missingId;
      }

      id = R.id.rvProductList;
      RecyclerView rvProductList = ViewBindings.findChildViewById(rootView, id);
      if (rvProductList == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tvBrandName;
      AppCompatTextView tvBrandName = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandName == null) {
        break missingId;
      }

      id = R.id.tvHeaderTitle;
      AppCompatTextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      id = R.id.tvNewHeaderSubtitle;
      AppCompatTextView tvNewHeaderSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewHeaderSubtitle == null) {
        break missingId;
      }

      id = R.id.tvNewHeaderTitle;
      AppCompatTextView tvNewHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewHeaderTitle == null) {
        break missingId;
      }

      id = R.id.udfPopUpLayoutProductList;
      View udfPopUpLayoutProductList = ViewBindings.findChildViewById(rootView, id);
      if (udfPopUpLayoutProductList == null) {
        break missingId;
      }
      // The third nested binding; like the other two, it is created before the remaining lookup
      // below runs.
      LoadingWidgetBinding udfPopUpLayoutProductListBinding = LoadingWidgetBinding.bind(udfPopUpLayoutProductList);

      id = R.id.whiteWrapperBackground;
      View footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded; the cast needs a ConstraintLayout root and
      // throws ClassCastException otherwise.
      return new MainScreenBinding((ConstraintLayout) rootView,
          IvBrandIconImage,
          atvOfferProgressLabel,
          backButtonCollapsed,
          backButtonExpanded,
          backButtonExpandedImage,
          backButtonForErrors,
          bottomPricingFragment,
          bottomPricingFragmentLayout,
          errorContainerBinding,
          ivHeaderMediaBinding,
          ivHeaderMediaError,
          ivProductListHeader,
          motionLayout,
          offerProgressDivider,
          revampSnackbarLayout,
          rvAddedEligibleItems,
          rvProductList,
          shimmerLayout,
          toolbar,
          toolbarTitle,
          tvBrandName,
          tvHeaderTitle,
          tvNewHeaderSubtitle,
          tvNewHeaderTitle,
          udfPopUpLayoutProductListBinding,
          footerDivider);
    }
    // getResourceName gives the full package:type/entry name of the first missing id for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
