/*
 * Binds the main store screen, whose root is a MotionLayout, to twenty-eight typed references
 * besides the root. Five of these are nested bindings for included layouts. bind walks the ids in
 * a fixed sequence. For an included layout, it first finds the include's root by id and then calls
 * that layout's own bind on it, storing the nested binding instead of the raw view. The root is
 * stored twice, as rootView and as rlMainContainer. If an id is absent, the block is left at that
 * point and the exception names it; lookups after it never run.
 */
package app.ui.binding;

import com.calteria.user.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;

import in.calteria.store.revampSnackbar.ui.RevampedSnackbarLayout;

public final class StoreMainLayoutBinding implements ViewBinding {
  @NonNull
  public final MotionLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  /**
   * Nested binding for the view found under base_description, built by passing that view to
   * BaseDescriptionBinding.bind.
   */
  @NonNull
  public final BaseDescriptionBinding baseDescription;

  @NonNull
  public final FrameLayout bottomFrame;

  @NonNull
  public final RecyclerView bottomRecyclerView;

  @NonNull
  public final LottieAnimationView clProgress;

  @NonNull
  public final TextView clPriceTxt;

  @NonNull
  public final View clTopLine;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FrameLayout contentFrameLayout;

  @NonNull
  public final RecyclerView contentList;

  @NonNull
  public final FooterContentBinding footerContent;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final FrameLayout headerImageContainer;

  @NonNull
  public final MilestoneBenefitBinding milestoneBenefit;

  @NonNull
  public final ImageView overlayImage;

  /**
   * Same object as rootView; bind casts the root once and passes it for both.
   */
  @NonNull
  public final MotionLayout rlMainContainer;

  @NonNull
  public final CardView scrollShopping;

  @NonNull
  public final RevampedSnackbarLayout snackbarContainer;

  @NonNull
  public final TextView storeDescription;

  @NonNull
  public final ImageView storeDummyImage;

  @NonNull
  public final ShimmerFrameLayout storeShimmer;

  @NonNull
  public final View storeShimmerTopLine;

  @NonNull
  public final TextView storeTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View topLine;

  /**
   * Holds the binding built from the view found under top_view_container, typed as
   * ButtonBarBinding rather than as a view.
   */
  @NonNull
  public final ButtonBarBinding topViewContainer;

  /**
   * Wraps the view found under v_main_progress in a LoadingWidgetBinding instead of keeping the
   * raw view.
   */
  @NonNull
  public final LoadingWidgetBinding vMainProgress;

  /**
   * The parameters are in lookup order, and many share a type (ImageView, View, FrameLayout,
   * RecyclerView, TextView, MotionLayout), so a misplaced argument compiles without complaint.
   * rootView and rlMainContainer are expected to be the same MotionLayout.
   */
  public StoreMainLayoutBinding(@NonNull MotionLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull LottieAnimationView clProgress,
      @NonNull View clTopLine, @NonNull ImageView closeImage, @NonNull LinearLayout container,
      @NonNull FrameLayout contentFrameLayout, @NonNull TextView clPriceTxt,
      @NonNull BaseDescriptionBinding baseDescription, @NonNull ImageView headerImage,
      @NonNull FrameLayout headerImageContainer, @NonNull View topLine,
      @NonNull MilestoneBenefitBinding milestoneBenefit, @NonNull Toolbar toolbar,
      @NonNull ButtonBarBinding topViewContainer, @NonNull ImageView overlayImage,
      @NonNull FooterContentBinding footerContent,
      @NonNull RevampedSnackbarLayout snackbarContainer, @NonNull MotionLayout rlMainContainer,
      @NonNull FrameLayout bottomFrame, @NonNull ImageView storeDummyImage,
      @NonNull View storeShimmerTopLine, @NonNull ShimmerFrameLayout storeShimmer,
      @NonNull TextView storeDescription, @NonNull CardView scrollShopping,
      @NonNull RecyclerView contentList, @NonNull LoadingWidgetBinding vMainProgress,
      @NonNull TextView storeTitle, @NonNull RecyclerView bottomRecyclerView) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.clProgress = clProgress;
    this.clTopLine = clTopLine;
    this.closeImage = closeImage;
    this.container = container;
    this.contentFrameLayout = contentFrameLayout;
    this.clPriceTxt = clPriceTxt;
    this.baseDescription = baseDescription;
    this.headerImage = headerImage;
    this.headerImageContainer = headerImageContainer;
    this.topLine = topLine;
    this.milestoneBenefit = milestoneBenefit;
    this.toolbar = toolbar;
    this.topViewContainer = topViewContainer;
    this.overlayImage = overlayImage;
    this.footerContent = footerContent;
    this.snackbarContainer = snackbarContainer;
    this.rlMainContainer = rlMainContainer;
    this.bottomFrame = bottomFrame;
    this.storeDummyImage = storeDummyImage;
    this.storeShimmerTopLine = storeShimmerTopLine;
    this.storeShimmer = storeShimmer;
    this.storeDescription = storeDescription;
    this.scrollShopping = scrollShopping;
    this.contentList = contentList;
    this.vMainProgress = vMainProgress;
    this.storeTitle = storeTitle;
    this.bottomRecyclerView = bottomRecyclerView;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  /**
   * Each id is assigned just before its search, so the exception names the first absent view in
   * sequence. Example: if store_shimmer and store_title are both missing, everything up to
   * store_shimmer_top_line resolves, the store_shimmer check breaks out, and store_title is never
   * searched.
   */
  @NonNull
  public static StoreMainLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.background_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.cl_progress;
      LottieAnimationView clProgress = ViewBindings.findChildViewById(rootView, id);
      if (clProgress == null) {
        break missingId;
      }

      id = R.id.cl_top_line;
      View clTopLine = ViewBindings.findChildViewById(rootView, id);
      if (clTopLine == null) {
        break missingId;
      }

      id = R.id.close_image;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      // This id comes from the payment SDK's resources.
      id = in.dortarix.hypersdk.R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.content_frame_layout;
      FrameLayout contentFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentFrameLayout == null) {
        break missingId;
      }

      id = R.id.cl_price_txt;
      TextView clPriceTxt = ViewBindings.findChildViewById(rootView, id);
      if (clPriceTxt == null) {
        break missingId;
      }

      id = R.id.base_description;
      View baseDescription = ViewBindings.findChildViewById(rootView, id);
      if (baseDescription == null) {
        break missingId;
      }
      // The found view is handed to BaseDescriptionBinding.bind. If that call throws, no later
      // lookup here runs, and its exception reaches the caller instead of this method's message.
      BaseDescriptionBinding binding_baseDescription = BaseDescriptionBinding.bind(baseDescription);

      id = R.id.header_image;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.header_image_container;
      FrameLayout headerImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerImageContainer == null) {
        break missingId;
      }

      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.milestone_benefit;
      View milestoneBenefit = ViewBindings.findChildViewById(rootView, id);
      if (milestoneBenefit == null) {
        break missingId;
      }
      // Same pattern as base_description: the found view is only a local, and the field stores the
      // binding built from it.
      MilestoneBenefitBinding binding_milestoneBenefit = MilestoneBenefitBinding.bind(milestoneBenefit);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_view_container;
      View topViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (topViewContainer == null) {
        break missingId;
      }
      // The view found under top_view_container is wrapped as a ButtonBarBinding, and the raw view
      // is kept only as a local.
      ButtonBarBinding binding_topViewContainer = ButtonBarBinding.bind(topViewContainer);

      id = R.id.overlay_image;
      ImageView overlayImage = ViewBindings.findChildViewById(rootView, id);
      if (overlayImage == null) {
        break missingId;
      }

      id = R.id.footer_content;
      View footerContent = ViewBindings.findChildViewById(rootView, id);
      if (footerContent == null) {
        break missingId;
      }
      // footer_content follows the same include pattern, so a throw from FooterContentBinding.bind
      // also stops the remaining lookups.
      FooterContentBinding binding_footerContent = FooterContentBinding.bind(footerContent);

      id = R.id.snackbar_container;
      RevampedSnackbarLayout snackbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (snackbarContainer == null) {
        break missingId;
      }

      // The root is cast once snackbar_container is found. A root of any other type throws
      // ClassCastException here, before bottom_frame and the later ids are checked.
      MotionLayout rlMainContainer = (MotionLayout) rootView;

      id = R.id.bottom_frame;
      FrameLayout bottomFrame = ViewBindings.findChildViewById(rootView, id);
      if (bottomFrame == null) {
        break missingId;
      }

      id = R.id.store_dummy_image;
      ImageView storeDummyImage = ViewBindings.findChildViewById(rootView, id);
      if (storeDummyImage == null) {
        break missingId;
      }

      id = R.id.store_shimmer_top_line;
      View storeShimmerTopLine = ViewBindings.findChildViewById(rootView, id);
      if (storeShimmerTopLine == null) {
        break missingId;
      }

      id = R.id.store_shimmer;
      ShimmerFrameLayout storeShimmer = ViewBindings.findChildViewById(rootView, id);
      if (storeShimmer == null) {
        break missingId;
      }

      id = R.id.store_description;
      TextView storeDescription = ViewBindings.findChildViewById(rootView, id);
      if (storeDescription == null) {
        break missingId;
      }

      id = R.id.scroll_shopping;
      CardView scrollShopping = ViewBindings.findChildViewById(rootView, id);
      if (scrollShopping == null) {
        break missingId;
      }

      id = R.id.content_list;
      RecyclerView contentList = ViewBindings.findChildViewById(rootView, id);
      if (contentList == null) {
        break missingId;
      }

      id = R.id.v_main_progress;
      View vMainProgress = ViewBindings.findChildViewById(rootView, id);
      if (vMainProgress == null) {
        break missingId;
      }
      // This is the last nested binding; only store_title and bottom_recycler_view are checked
      // after it.
      LoadingWidgetBinding binding_vMainProgress = LoadingWidgetBinding.bind(vMainProgress);

      id = R.id.store_title;
      TextView storeTitle = ViewBindings.findChildViewById(rootView, id);
      if (storeTitle == null) {
        break missingId;
      }

      id = R.id.bottom_recycler_view;
      RecyclerView bottomRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bottomRecyclerView == null) {
        break missingId;
      }

      // rlMainContainer is passed twice, first as rootView and later as the rlMainContainer
      // argument, so getRoot and that field return the same view.
      return new StoreMainLayoutBinding(rlMainContainer, backgroundImage, clProgress, clTopLine,
          closeImage, container, contentFrameLayout, clPriceTxt, binding_baseDescription,
          headerImage, headerImageContainer, topLine, binding_milestoneBenefit, toolbar,
          binding_topViewContainer, overlayImage, binding_footerContent, snackbarContainer,
          rlMainContainer, bottomFrame, storeDummyImage, storeShimmerTopLine, storeShimmer,
          storeDescription, scrollShopping, contentList, binding_vMainProgress, storeTitle,
          bottomRecyclerView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
