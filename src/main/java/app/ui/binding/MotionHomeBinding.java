/*
 * Gives typed access to every required view of the motion_layout_home layout: a fragment
 * container, a card, a motion layout, tab header views and texts, dividers, a pager, a snackbar
 * layout, a shimmer layout, and two included layouts wrapped in their own bindings. inflate builds
 * the view tree from that layout and hands its root to bind. bind finds each child by id in a
 * fixed order and builds the holder only when all are present, throwing with the first absent id
 * otherwise. The root must be a ConstraintLayout, and it is cast last.
 */
package app.ui.binding;

import com.calteria.user.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import in.core.customviews.ScrollDetectTabLayout;
import in.core.viewpager.SwipeDetectionViewPager;
import in.calteria.store.revampSnackbar.ui.RevampedSnackbarLayout;

public final class MotionHomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView bottomSheetFragment;

  @NonNull
  public final CardView cardView;

  /**
   * Binding for the included view under R.id.bumperButtonBar, built by ButtonBarBinding.bind, so
   * that view must itself be a LinearLayout holding the bar's buttons, icon and texts.
   */
  @NonNull
  public final ButtonBarBinding bumperButtonBar;

  @NonNull
  public final FrameLayout footerBanner;

  @NonNull
  public final Space footerSpace;

  @NonNull
  public final AppCompatImageView icClose;

  @NonNull
  public final AppCompatImageView icDown;

  @NonNull
  public final AppCompatImageView icShare;

  /**
   * Found under R.id.motionLayout, not under an id that matches this field's name.
   */
  @NonNull
  public final MotionLayout mainMotionLayout;

  @NonNull
  public final RevampedSnackbarLayout rvSnackbar;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final View tabBottomDivider;

  @NonNull
  public final FrameLayout tabHeaderFl;

  @NonNull
  public final Toolbar tabHeaderParent;

  @NonNull
  public final ScrollDetectTabLayout tabLayout;

  @NonNull
  public final AppCompatTextView tabLeftText;

  @NonNull
  public final AppCompatTextView tabRightText;

  /**
   * Binding for the view under R.id.tabWidgetContainer, built by LoadingWidgetBinding.bind.
   */
  @NonNull
  public final LoadingWidgetBinding tabWidgetContainer;

  /**
   * This field, tmpDivider, tabBottomDivider and viewTabTopDivider are typed as plain View, so
   * bind accepts a view of any class under their ids.
   */
  @NonNull
  public final View tmpBottomDivider;

  @NonNull
  public final View tmpDivider;

  @NonNull
  public final SwipeDetectionViewPager viewPager;

  @NonNull
  public final View viewTabTopDivider;

  /**
   * Stores the references as given; the only checks on them are the lookups in bind, so callers of
   * this constructor must supply matching views themselves.
   */
  public MotionHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView bottomSheetFragment, @NonNull CardView cardView,
      @NonNull ButtonBarBinding bumperButtonBar, @NonNull FrameLayout footerBanner,
      @NonNull Space footerSpace, @NonNull AppCompatImageView icClose,
      @NonNull AppCompatImageView icDown, @NonNull AppCompatImageView icShare,
      @NonNull MotionLayout mainMotionLayout, @NonNull RevampedSnackbarLayout rvSnackbar,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull View tabBottomDivider,
      @NonNull FrameLayout tabHeaderFl, @NonNull Toolbar tabHeaderParent,
      @NonNull ScrollDetectTabLayout tabLayout, @NonNull AppCompatTextView tabLeftText,
      @NonNull AppCompatTextView tabRightText, @NonNull LoadingWidgetBinding tabWidgetContainer,
      @NonNull View tmpBottomDivider, @NonNull View tmpDivider,
      @NonNull SwipeDetectionViewPager viewPager, @NonNull View viewTabTopDivider) {
    this.rootView = rootView;
    this.bottomSheetFragment = bottomSheetFragment;
    this.cardView = cardView;
    this.bumperButtonBar = bumperButtonBar;
    this.footerBanner = footerBanner;
    this.footerSpace = footerSpace;
    this.icClose = icClose;
    this.icDown = icDown;
    this.icShare = icShare;
    this.mainMotionLayout = mainMotionLayout;
    this.rvSnackbar = rvSnackbar;
    this.shimmerLayout = shimmerLayout;
    this.tabBottomDivider = tabBottomDivider;
    this.tabHeaderFl = tabHeaderFl;
    this.tabHeaderParent = tabHeaderParent;
    this.tabLayout = tabLayout;
    this.tabLeftText = tabLeftText;
    this.tabRightText = tabRightText;
    this.tabWidgetContainer = tabWidgetContainer;
    this.tmpBottomDivider = tmpBottomDivider;
    this.tmpDivider = tmpDivider;
    this.viewPager = viewPager;
    this.viewTabTopDivider = viewTabTopDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MotionHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater creates no layout params for the root and attaches it
    // nowhere; to show it, the caller adds getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MotionHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use parent to build the root's layout params
    // without attaching, so attaching can be done separately below, only when asked.
    View root = inflater.inflate(R.layout.motion_layout_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if an id is absent the exception is thrown while the root is
    // already a child of parent.
    return bind(root);
  }

  @NonNull
  public static MotionHomeBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its search, so a null result breaks out with id naming that view.
    // For example, if icDown is absent, the code below reports R.id.icDown even when later ids are
    // absent too.
    missingId: {
      id = R.id.bottom_sheet_fragment;
      FragmentContainerView bottomSheetFragment = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetFragment == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.bumperButtonBar;
      View bumperButtonBar = ViewBindings.findChildViewById(rootView, id);
      if (bumperButtonBar == null) {
        break missingId;
      }
      // The nested bind runs here, before the later top-level lookups. A view absent inside the
      // button bar is therefore reported with its own id ahead of any absent top-level view after
      // this point, and a bar view that is not a LinearLayout fails with ClassCastException.
      ButtonBarBinding bindingBumperButtonBar = ButtonBarBinding.bind(bumperButtonBar);

      id = R.id.footer_banner;
      FrameLayout footerBanner = ViewBindings.findChildViewById(rootView, id);
      if (footerBanner == null) {
        break missingId;
      }

      id = R.id.footer_space;
      Space footerSpace = ViewBindings.findChildViewById(rootView, id);
      if (footerSpace == null) {
        break missingId;
      }

      id = R.id.icClose;
      AppCompatImageView icClose = ViewBindings.findChildViewById(rootView, id);
      if (icClose == null) {
        break missingId;
      }

      id = R.id.icDown;
      AppCompatImageView icDown = ViewBindings.findChildViewById(rootView, id);
      if (icDown == null) {
        break missingId;
      }

      id = R.id.icShare;
      AppCompatImageView icShare = ViewBindings.findChildViewById(rootView, id);
      if (icShare == null) {
        break missingId;
      }

      id = R.id.motionLayout;
      MotionLayout mainMotionLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainMotionLayout == null) {
        break missingId;
      }

      id = R.id.rvSnackbar;
      RevampedSnackbarLayout rvSnackbar = ViewBindings.findChildViewById(rootView, id);
      if (rvSnackbar == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.tabBottomDivider;
      View tabBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (tabBottomDivider == null) {
        break missingId;
      }

      id = R.id.tabHeaderFl;
      FrameLayout tabHeaderFl = ViewBindings.findChildViewById(rootView, id);
      if (tabHeaderFl == null) {
        break missingId;
      }

      id = R.id.tabHeaderParent;
      Toolbar tabHeaderParent = ViewBindings.findChildViewById(rootView, id);
      if (tabHeaderParent == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      ScrollDetectTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tabLeftText;
      AppCompatTextView tabLeftText = ViewBindings.findChildViewById(rootView, id);
      if (tabLeftText == null) {
        break missingId;
      }

      id = R.id.tabRightText;
      AppCompatTextView tabRightText = ViewBindings.findChildViewById(rootView, id);
      if (tabRightText == null) {
        break missingId;
      }

      id = R.id.tabWidgetContainer;
      View tabWidgetContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabWidgetContainer == null) {
        break missingId;
      }
      // As with the button bar, this nested bind runs in place, so whatever it throws surfaces
      // before the four remaining lookups are tried.
      LoadingWidgetBinding bindingTabWidgetContainer = LoadingWidgetBinding.bind(tabWidgetContainer);

      id = R.id.tmpBottomDivider;
      View tmpBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (tmpBottomDivider == null) {
        break missingId;
      }

      id = R.id.tmpDivider;
      View tmpDivider = ViewBindings.findChildViewById(rootView, id);
      if (tmpDivider == null) {
        break missingId;
      }

      id = R.id.viewPager;
      SwipeDetectionViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewTabTopDivider;
      View viewTabTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewTabTopDivider == null) {
        break missingId;
      }

      // The root cast comes only after all 22 lookups and both nested binds succeed, so a root of
      // another type is reported as ClassCastException only when every child is present.
      return new MotionHomeBinding((ConstraintLayout) rootView, bottomSheetFragment, cardView,
          bindingBumperButtonBar, footerBanner, footerSpace, icClose, icDown, icShare,
          mainMotionLayout, rvSnackbar, shimmerLayout, tabBottomDivider, tabHeaderFl, tabHeaderParent,
          tabLayout, tabLeftText, tabRightText, bindingTabWidgetContainer, tmpBottomDivider,
          tmpDivider, viewPager, viewTabTopDivider);
    }
    // getResourceName yields the id's package:type/name form, for example one ending in
    // id/icShare, which is appended after the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
