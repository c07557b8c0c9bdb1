/*
 * Holds typed references to every view of the store category page that the code needs. Callers
 * reach the header, the subcategory tabs and pager, the fragment containers, the shimmer, the
 * error and loading sub-layouts and three snackbar layouts without doing their own lookups. Both
 * inflate methods build the tree from activity_store_category_revamp and hand it to bind. bind
 * finds each required child by id, wraps the three included sub-layouts in their own binding
 * objects and only then calls the private constructor. A missing child stops binding with an
 * exception naming its id, so an instance exists only when all 26 children were found.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.LoadingWidgetBinding;
import com.calteria.user.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import in.calteria.store.revampSnackbar.ui.RevampedSnackbarLayout;
import in.core.customviews.ScrollDetectTabLayout;
import in.core.viewpager.SwipeDetectionViewPager;

/**
 * Binding for layout activity_store_category_revamp: the revamped store category page, its header, subcategory tabs and pager, dropdown, bottom pricing bar and snackbars.
 */
public final class ActivityStoreCategoryRevampBinding implements ViewBinding {
  /**
   * bind casts the view it is given to FrameLayout, so the top element of the layout must be a
   * FrameLayout or binding fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * Looked up first in bind, so when it is absent the exception names this id whatever else is
   * missing.
   */
  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView ivCategory;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView tvStoreName;

  @NonNull
  public final TextView tvCategoryTitle;

  @NonNull
  public final ImageView ivSearchIcon;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final View viewSeparator;

  @NonNull
  public final ScrollDetectTabLayout tlSubCategory;

  @NonNull
  public final SwipeDetectionViewPager vpSubCategory;

  @NonNull
  public final View viewSeparatorV3;

  @NonNull
  public final FrameLayout subCategoryV3FragmentContainer;

  @NonNull
  public final FrameLayout footerContainer;

  @NonNull
  public final ShimmerFrameLayout sflCategory;

  /**
   * This is a binding object, not a View. Its root is found under the id errorContainerCategory
   * and passed to ErrorContextualBinding.bind, so the container itself is reached through getRoot
   * on this object.
   */
  @NonNull
  public final ErrorContextualBinding errorContainerCategory;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout bottomPricingFragmentLayout;

  /**
   * Both LoadingWidgetBinding fields come from separate bind calls on views found under different
   * ids, so each wraps its own subtree.
   */
  @NonNull
  public final LoadingWidgetBinding udfPopUpLayoutStoreCategoryRevamp;

  @NonNull
  public final LoadingWidgetBinding contentStub;

  /**
   * Three snackbar layouts of the same class are bound under three ids. Each is required, so
   * removing any one of them from the layout makes bind throw.
   */
  @NonNull
  public final RevampedSnackbarLayout revampSnackbarLayout;

  @NonNull
  public final RevampedSnackbarLayout revampedSnackbarLayout;

  @NonNull
  public final RevampedSnackbarLayout snackbar;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; the constructor
   * stores the references as given and checks nothing itself.
   */
  private ActivityStoreCategoryRevampBinding(@NonNull FrameLayout rootView, @NonNull MotionLayout motionLayout, @NonNull Toolbar toolbar, @NonNull ImageView ivCategory, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView tvStoreName, @NonNull TextView tvCategoryTitle, @NonNull ImageView ivSearchIcon, @NonNull ImageView shareIcon, @NonNull ImageView closeIcon, @NonNull TabLayout tabLayout, @NonNull View viewSeparator, @NonNull ScrollDetectTabLayout tlSubCategory, @NonNull SwipeDetectionViewPager vpSubCategory, @NonNull View viewSeparatorV3, @NonNull FrameLayout subCategoryV3FragmentContainer, @NonNull FrameLayout footerContainer, @NonNull ShimmerFrameLayout sflCategory, @NonNull ErrorContextualBinding errorContainerCategory, @NonNull FrameLayout flContainer, @NonNull FrameLayout bottomPricingFragmentLayout, @NonNull LoadingWidgetBinding udfPopUpLayoutStoreCategoryRevamp, @NonNull LoadingWidgetBinding contentStub, @NonNull RevampedSnackbarLayout revampSnackbarLayout, @NonNull RevampedSnackbarLayout revampedSnackbarLayout, @NonNull RevampedSnackbarLayout snackbar) {
    this.rootView = rootView;
    this.motionLayout = motionLayout;
    this.toolbar = toolbar;
    this.ivCategory = ivCategory;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.tvStoreName = tvStoreName;
    this.tvCategoryTitle = tvCategoryTitle;
    this.ivSearchIcon = ivSearchIcon;
    this.shareIcon = shareIcon;
    this.closeIcon = closeIcon;
    this.tabLayout = tabLayout;
    this.viewSeparator = viewSeparator;
    this.tlSubCategory = tlSubCategory;
    this.vpSubCategory = vpSubCategory;
    this.viewSeparatorV3 = viewSeparatorV3;
    this.subCategoryV3FragmentContainer = subCategoryV3FragmentContainer;
    this.footerContainer = footerContainer;
    this.sflCategory = sflCategory;
    this.errorContainerCategory = errorContainerCategory;
    this.flContainer = flContainer;
    this.bottomPricingFragmentLayout = bottomPricingFragmentLayout;
    this.udfPopUpLayoutStoreCategoryRevamp = udfPopUpLayoutStoreCategoryRevamp;
    this.contentStub = contentStub;
    this.revampSnackbarLayout = revampSnackbarLayout;
    this.revampedSnackbarLayout = revampedSnackbarLayout;
    this.snackbar = snackbar;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout, so callers can use the root as a container
   * without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach the result, so the root's layout_ attributes have
   * no parent to be resolved against and the caller decides where the view goes.
   */
  @NonNull
  public static ActivityStoreCategoryRevampBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to the inflater only so that layout parameters for the root are created
   * from it. Attaching is done afterwards by addView, so with attachToParent true the parent must
   * not be null.
   */
  @NonNull
  public static ActivityStoreCategoryRevampBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_store_category_revamp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // All checking lives in bind, so a view inflated elsewhere goes through the same lookups.
    return bind(root);
  }

  /**
   * Checks each required child in field order and keeps the id of the current lookup in id, so
   * breaking out of the labeled block leaves id on the first view not found. For example, if the
   * toolbar is absent, motionLayout passes and id becomes R.id.toolbar. The break then skips every
   * later lookup, and the message names toolbar even when other views are missing too.
   */
  @NonNull
  public static ActivityStoreCategoryRevampBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.motionLayout;
      // The result goes into a typed local, so a child found under this id but of another class
      // fails with ClassCastException instead of the missing-view message.
      MotionLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.ivCategory;
      ImageView ivCategory = ViewBindings.findChildViewById(rootView, id);
      if (ivCategory == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.tvStoreName;
      TextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreName == null) {
        break missingId;
      }

      id = R.id.tvCategoryTitle;
      TextView tvCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryTitle == null) {
        break missingId;
      }

      id = R.id.ivSearchIcon;
      ImageView ivSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchIcon == null) {
        break missingId;
      }

      id = R.id.shareIcon;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      id = R.id.tlSubCategory;
      // tlSubCategory and vpSubCategory are custom view classes, so the layout must declare
      // exactly these classes, or a subclass of them, under these ids.
      ScrollDetectTabLayout tlSubCategory = ViewBindings.findChildViewById(rootView, id);
      if (tlSubCategory == null) {
        break missingId;
      }

      id = R.id.vpSubCategory;
      SwipeDetectionViewPager vpSubCategory = ViewBindings.findChildViewById(rootView, id);
      if (vpSubCategory == null) {
        break missingId;
      }

      id = R.id.viewSeparatorV3;
      View viewSeparatorV3 = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparatorV3 == null) {
        break missingId;
      }

      id = R.id.subCategoryV3FragmentContainer;
      FrameLayout subCategoryV3FragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (subCategoryV3FragmentContainer == null) {
        break missingId;
      }

      id = R.id.footerContainer;
      FrameLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      id = R.id.sflCategory;
      ShimmerFrameLayout sflCategory = ViewBindings.findChildViewById(rootView, id);
      if (sflCategory == null) {
        break missingId;
      }

      id = R.id.errorContainerCategory;
      View errorContainerCategory = ViewBindings.findChildViewById(rootView, id);
      if (errorContainerCategory == null) {
        break missingId;
      }
      // The nested binding is created as soon as its root is found, before any later lookup. A
      // failure inside ErrorContextualBinding.bind therefore surfaces before the remaining
      // children of this layout are checked.
      ErrorContextualBinding binding_errorContainerCategory = ErrorContextualBinding.bind(errorContainerCategory);

      id = R.id.flContainer;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.bottomPricingFragmentLayout;
      FrameLayout bottomPricingFragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomPricingFragmentLayout == null) {
        break missingId;
      }

      id = R.id.udfPopUpLayoutStoreCategoryRevamp;
      View udfPopUpLayoutStoreCategoryRevamp = ViewBindings.findChildViewById(rootView, id);
      if (udfPopUpLayoutStoreCategoryRevamp == null) {
        break missingId;
      }
      // Each included loading widget gets its own LoadingWidgetBinding.bind call on its own root
      // view.
      LoadingWidgetBinding binding_udfPopUpLayoutStoreCategoryRevamp = LoadingWidgetBinding.bind(udfPopUpLayoutStoreCategoryRevamp);

      id = R.id.contentStub;
      View contentStub = ViewBindings.findChildViewById(rootView, id);
      if (contentStub == null) {
        break missingId;
      }
      LoadingWidgetBinding binding_contentStub = LoadingWidgetBinding.bind(contentStub);

      id = R.id.revampSnackbarLayout;
      RevampedSnackbarLayout revampSnackbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (revampSnackbarLayout == null) {
        break missingId;
      }

      id = R.id.revampedSnackbarLayout;
      RevampedSnackbarLayout revampedSnackbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (revampedSnackbarLayout == null) {
        break missingId;
      }

      id = R.id.snackbar;
      RevampedSnackbarLayout snackbar = ViewBindings.findChildViewById(rootView, id);
      if (snackbar == null) {
        break missingId;
      }

      // Reached only when no lookup broke out. The cast of rootView to FrameLayout happens only
      // here, so a root of another class throws ClassCastException after all lookups have
      // succeeded.
      return new ActivityStoreCategoryRevampBinding((FrameLayout) rootView, motionLayout, toolbar, ivCategory, titleText, subtitleText, tvStoreName, tvCategoryTitle, ivSearchIcon, shareIcon, closeIcon, tabLayout, viewSeparator, tlSubCategory, vpSubCategory, viewSeparatorV3, subCategoryV3FragmentContainer, footerContainer, sflCategory, binding_errorContainerCategory, flContainer, bottomPricingFragmentLayout, binding_udfPopUpLayoutStoreCategoryRevamp, binding_contentStub, revampSnackbarLayout, revampedSnackbarLayout, snackbar);
    }
    // getResourceName turns the numeric id into its full resource name of the form
    // package:id/name, so the message names the view rather than giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so code catching that type also catches a mismatch between
    // this class and its layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
