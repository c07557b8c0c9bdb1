/*
 * Collects the views of the main screen layout into one object whose final fields are all set once
 * bind succeeds. inflate creates the layout, attaches it to a parent if asked, and hands the root
 * to bind. bind looks up each required child id in turn, wraps three included layouts with their
 * own binding classes and passes everything to the constructor. If an id is missing, bind stops at
 * the first one and throws a NullPointerException naming it. A layout change that drops or renames
 * one of these ids therefore fails at bind time, not later when the field is used.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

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

import com.calteria.user.R;
import com.calteria.user.designsystem.TextView;
import com.facebook.shimmer.ShimmerFrameLayout;

import in.calteria.store.revampSnackbar.ui.RevampedSnackbarLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A field is paired with its layout id only in bind, and the pairing cannot be read from the
 * names: titleText comes from atvOfferProgressLabel and subtitleText from toolbarTitle, for
 * example.
 */
public final class MainScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final CardView topCard;

  @NonNull
  public final ImageFilterView leftImage;

  @NonNull
  public final CardView bottomCard;

  @NonNull
  public final ImageFilterView rightImage;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final CardView headerCard;

  /**
   * Binding for the layout included at errorContainer, built by ButtonBarBinding.bind, not held as
   * a plain View.
   */
  @NonNull
  public final ButtonBarBinding includedBanner;

  @NonNull
  public final Space spacer;

  @NonNull
  public final MultiMediaItemBinding includedSummary;

  @NonNull
  public final AppCompatImageView startIcon;

  @NonNull
  public final AppCompatImageView endIcon;

  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final RevampedSnackbarLayout snackbarLayout;

  /**
   * Holds the same object as rootView; bind assigns the root itself here instead of looking up a
   * child.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final RecyclerView gridView;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final View overlayView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed as the design-system TextView imported above, not android.widget.TextView.
   */
  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final AppCompatTextView labelOne;

  @NonNull
  public final AppCompatTextView labelTwo;

  @NonNull
  public final AppCompatTextView labelThree;

  @NonNull
  public final AppCompatTextView labelFour;

  @NonNull
  public final LoadingWidgetBinding includedFooter;

  @NonNull
  public final View footerDivider;

  public MainScreenBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage,
      @NonNull AppCompatTextView titleText, @NonNull CardView topCard,
      @NonNull ImageFilterView leftImage, @NonNull CardView bottomCard,
      @NonNull ImageFilterView rightImage, @NonNull ImageView logoImage,
      @NonNull FragmentContainerView fragmentContainer, @NonNull CardView headerCard,
      @NonNull ButtonBarBinding includedBanner, @NonNull Space spacer,
      @NonNull MultiMediaItemBinding includedSummary, @NonNull AppCompatImageView startIcon,
      @NonNull AppCompatImageView endIcon, @NonNull MotionLayout motionLayout,
      @NonNull View dividerTop, @NonNull View dividerBottom,
      @NonNull RevampedSnackbarLayout snackbarLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull RecyclerView listView, @NonNull RecyclerView gridView,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull View overlayView,
      @NonNull Toolbar toolbar, @NonNull TextView subtitleText,
      @NonNull AppCompatTextView labelOne, @NonNull AppCompatTextView labelTwo,
      @NonNull AppCompatTextView labelThree, @NonNull AppCompatTextView labelFour,
      @NonNull LoadingWidgetBinding includedFooter, @NonNull View footerDivider) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.topCard = topCard;
    this.leftImage = leftImage;
    this.bottomCard = bottomCard;
    this.rightImage = rightImage;
    this.logoImage = logoImage;
    this.fragmentContainer = fragmentContainer;
    this.headerCard = headerCard;
    this.includedBanner = includedBanner;
    this.spacer = spacer;
    this.includedSummary = includedSummary;
    this.startIcon = startIcon;
    this.endIcon = endIcon;
    this.motionLayout = motionLayout;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
    this.snackbarLayout = snackbarLayout;
    this.contentLayout = contentLayout;
    this.listView = listView;
    this.gridView = gridView;
    this.shimmerLayout = shimmerLayout;
    this.overlayView = overlayView;
    this.toolbar = toolbar;
    this.subtitleText = subtitleText;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.includedFooter = includedFooter;
    this.footerDivider = footerDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent and no attach; with no parent, the root's own layout_ attributes do
   * not become layout params until it is added somewhere.
   */
  @NonNull
  public static MainScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with false lets the parent supply layout params yet returns the layout's own root
   * for bind; the view is then added by hand. attachToParent true needs a non-null parent, since
   * addView is called on it.
   */
  @NonNull
  public static MainScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainScreenBinding bind(@NonNull View rootView) {
    int id;
    // Every step writes its id before searching, so a break leaves id naming the first missing
    // view in this order, and that is the only id the exception reports.
    missingId: {
      id = R.id.IvBrandIconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.atvOfferProgressLabel;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.backButtonCollapsed;
      CardView topCard = ViewBindings.findChildViewById(rootView, id);
      if (topCard == null) {
        break missingId;
      }

      id = R.id.backButtonCollapsedImage;
      ImageFilterView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.backButtonExpanded;
      CardView bottomCard = ViewBindings.findChildViewById(rootView, id);
      if (bottomCard == null) {
        break missingId;
      }

      id = R.id.backButtonExpandedImage;
      ImageFilterView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.backButtonForErrors;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.bottom_pricing_fragment;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.bottom_pricing_fragment_layout;
      CardView headerCard = ViewBindings.findChildViewById(rootView, id);
      if (headerCard == null) {
        break missingId;
      }

      id = R.id.errorContainer;
      // The include is found as a plain View and then bound; ButtonBarBinding.bind can throw for
      // ids inside it before the remaining ids here are checked.
      View includedBanner = ViewBindings.findChildViewById(rootView, id);
      if (includedBanner == null) {
        break missingId;
      }
      ButtonBarBinding binding_includedBanner = ButtonBarBinding.bind(includedBanner);

      id = R.id.guideline;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.ivHeaderMedia;
      View includedSummary = ViewBindings.findChildViewById(rootView, id);
      if (includedSummary == null) {
        break missingId;
      }
      // Same pattern as the banner: MultiMediaItemBinding checks the ids inside this include.
      MultiMediaItemBinding binding_includedSummary = MultiMediaItemBinding.bind(includedSummary);

      id = R.id.ivHeaderMediaError;
      AppCompatImageView startIcon = ViewBindings.findChildViewById(rootView, id);
      if (startIcon == null) {
        break missingId;
      }

      id = R.id.ivProductListHeader;
      AppCompatImageView endIcon = ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      id = R.id.motionBase;
      MotionLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      id = R.id.offerProgressDivider;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.overlay;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.revampSnackbarLayout;
      RevampedSnackbarLayout snackbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (snackbarLayout == null) {
        break missingId;
      }

      // This step does no lookup and sets no id, so it can never be the step reported as missing;
      // the cast needs the root to be a ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.rvAddedEligibleItems;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.rvProductList;
      RecyclerView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.toolBarSeparatorView;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      // findChildViewById casts to the requested type, so the toolbarTitle view must be this
      // design-system TextView or a subclass, or the assignment throws ClassCastException.
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.tvBrandName;
      AppCompatTextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.tvHeaderTitle;
      AppCompatTextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.tvNewHeaderSubtitle;
      AppCompatTextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.tvNewHeaderTitle;
      AppCompatTextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = R.id.udfPopUpLayoutProductList;
      View includedFooter = ViewBindings.findChildViewById(rootView, id);
      if (includedFooter == null) {
        break missingId;
      }
      // The footer include is bound through LoadingWidgetBinding, which checks its own ids.
      LoadingWidgetBinding binding_includedFooter = LoadingWidgetBinding.bind(includedFooter);

      id = R.id.whiteWrapperBackground;
      View footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list. Several parameters share a
      // type, e.g. the four AppCompatTextView labels, so a swap would still compile and bind the
      // wrong view.
      return new MainScreenBinding((ConstraintLayout) rootView, iconImage, titleText, topCard,
          leftImage, bottomCard, rightImage, logoImage, fragmentContainer, headerCard,
          binding_includedBanner, spacer, binding_includedSummary, startIcon, endIcon, motionLayout,
          dividerTop, dividerBottom, snackbarLayout, contentLayout, listView, gridView,
          shimmerLayout, overlayView, toolbar, subtitleText, labelOne, labelTwo, labelThree,
          labelFour, binding_includedFooter, footerDivider);
    }
    // Reached only through a break. getResourceName turns the stored id into its full name, of the
    // form package:id/name, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
