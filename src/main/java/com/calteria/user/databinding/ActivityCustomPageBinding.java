/*
 * Inflates and binds the custom page screen, whose layout holds a motion layout with image cards,
 * a widget list, a shimmer placeholder, a snackbar and three included sections. inflate loads
 * activity_custom_page and passes the root to bind, which checks eighteen ids in a fixed order,
 * builds the included bindings as it meets them, and throws naming the first id it cannot find.
 * The binding is created only when every view is present and the root is a ConstraintLayout;
 * getRoot then hands back that root for display.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.LoadingWidgetBinding;
import app.ui.binding.MultiMediaItemBinding;
import com.calteria.user.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import in.calteria.store.revampSnackbar.ui.RevampedSnackbarLayout;

/**
 * Binding for layout activity_custom_page: the custom page screen, a collapsing media header over a list of widgets.
 */
public final class ActivityCustomPageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final CardView middleCard;

  @NonNull
  public final CardView topCard;

  @NonNull
  public final CardView bottomCard;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final ImageView filterImage;

  @NonNull
  public final ImageView overlayImage;

  @NonNull
  public final ImageView actionImage;

  /**
   * Despite its name this is a MultiMediaItemBinding built from the view with id footerBinding;
   * its children are reached through it.
   */
  @NonNull
  public final MultiMediaItemBinding footerBinding;

  /**
   * Likewise a CustomPageErrorBinding, taken from the view with id headerBinding.
   */
  @NonNull
  public final CustomPageErrorBinding headerBinding;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CardView cardOne;

  @NonNull
  public final RevampedSnackbarLayout snackbarLayout;

  /**
   * The shimmer placeholder is required like every other view here, so a layout without it cannot
   * be bound at all.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final LoadingWidgetBinding udfPopUpLayoutCustomPage;

  /**
   * The constructor is private, so instances come only from bind, which has null-checked every
   * view first.
   */
  private ActivityCustomPageBinding(@NonNull ConstraintLayout rootView, @NonNull MotionLayout motionLayout, @NonNull ConstraintLayout contentLayout, @NonNull TextView titleText, @NonNull CardView middleCard, @NonNull CardView topCard, @NonNull CardView bottomCard, @NonNull ImageView leftImage, @NonNull ImageView thirdImage, @NonNull ImageView filterImage, @NonNull ImageView overlayImage, @NonNull ImageView actionImage, @NonNull MultiMediaItemBinding footerBinding, @NonNull CustomPageErrorBinding headerBinding, @NonNull RecyclerView recyclerView, @NonNull CardView cardOne, @NonNull RevampedSnackbarLayout snackbarLayout, @NonNull ShimmerFrameLayout shimmerLayout, @NonNull LoadingWidgetBinding udfPopUpLayoutCustomPage) {
    this.rootView = rootView;
    this.motionLayout = motionLayout;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.middleCard = middleCard;
    this.topCard = topCard;
    this.bottomCard = bottomCard;
    this.leftImage = leftImage;
    this.thirdImage = thirdImage;
    this.filterImage = filterImage;
    this.overlayImage = overlayImage;
    this.actionImage = actionImage;
    this.footerBinding = footerBinding;
    this.headerBinding = headerBinding;
    this.recyclerView = recyclerView;
    this.cardOne = cardOne;
    this.snackbarLayout = snackbarLayout;
    this.shimmerLayout = shimmerLayout;
    this.udfPopUpLayoutCustomPage = udfPopUpLayoutCustomPage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not turned into layout params; it is
    // meant for setContentView or a later addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches; the manual addView below does, and it needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_custom_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The order runs motionLayout, contentLayout, titleText, the three cards, five images, the two
    // includes, recyclerView, cardOne, snackbarLayout, shimmerLayout, then the pop-up include;
    // with cardOne and shimmerLayout both absent, the message names cardOne.
    missingId: {
      id = R.id.motionLayout;
      MotionLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      // contentLayout is a ConstraintLayout distinct from rootView, though both share that type;
      // only the root is cast, not looked up.
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.middleCard;
      CardView middleCard = ViewBindings.findChildViewById(rootView, id);
      if (middleCard == null) {
        break missingId;
      }

      id = R.id.topCard;
      CardView topCard = ViewBindings.findChildViewById(rootView, id);
      if (topCard == null) {
        break missingId;
      }

      id = R.id.bottomCard;
      CardView bottomCard = ViewBindings.findChildViewById(rootView, id);
      if (bottomCard == null) {
        break missingId;
      }

      id = R.id.leftImage;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.thirdImage;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.filterImage;
      ImageView filterImage = ViewBindings.findChildViewById(rootView, id);
      if (filterImage == null) {
        break missingId;
      }

      id = R.id.overlayImage;
      ImageView overlayImage = ViewBindings.findChildViewById(rootView, id);
      if (overlayImage == null) {
        break missingId;
      }

      id = R.id.actionImage;
      ImageView actionImage = ViewBindings.findChildViewById(rootView, id);
      if (actionImage == null) {
        break missingId;
      }

      id = R.id.footerBinding;
      View footerBinding = ViewBindings.findChildViewById(rootView, id);
      if (footerBinding == null) {
        break missingId;
      }
      // MultiMediaItemBinding.bind runs here and can throw for its own children before
      // headerBinding or any later id is checked.
      MultiMediaItemBinding binding_footerBinding = MultiMediaItemBinding.bind(footerBinding);

      id = R.id.headerBinding;
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      // CustomPageErrorBinding.bind likewise throws naming an inner id if its include is
      // incomplete.
      CustomPageErrorBinding binding_headerBinding = CustomPageErrorBinding.bind(headerBinding);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.cardOne;
      CardView cardOne = ViewBindings.findChildViewById(rootView, id);
      if (cardOne == null) {
        break missingId;
      }

      id = R.id.snackbarLayout;
      RevampedSnackbarLayout snackbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (snackbarLayout == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      // ShimmerFrameLayout comes from the shimmer library; a view with this id of another class
      // fails the cast at this assignment with ClassCastException.
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.udfPopUpLayoutCustomPage;
      View udfPopUpLayoutCustomPage = ViewBindings.findChildViewById(rootView, id);
      if (udfPopUpLayoutCustomPage == null) {
        break missingId;
      }
      // The pop-up include is bound last, so it is only reached once all seventeen earlier ids
      // have been found.
      LoadingWidgetBinding binding_udfPopUpLayoutCustomPage = LoadingWidgetBinding.bind(udfPopUpLayoutCustomPage);

      // Nineteen positional arguments, with four CardViews and five ImageViews among them;
      // swapping two of the same type compiles and binds the wrong view to a field, so the order
      // must match the constructor exactly.
      return new ActivityCustomPageBinding((ConstraintLayout) rootView, motionLayout, contentLayout, titleText, middleCard, topCard, bottomCard, leftImage, thirdImage, filterImage, overlayImage, actionImage, binding_footerBinding, binding_headerBinding, recyclerView, cardOne, snackbarLayout, shimmerLayout, binding_udfPopUpLayoutCustomPage);
    }
    // id is the first missing id in lookup order, and getResourceName spells it as
    // package:id/entry for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
