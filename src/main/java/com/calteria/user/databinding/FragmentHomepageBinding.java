/*
 * Gives the home page typed, non-null references to all 26 of its child views, including the
 * header, both recycler views, the loading shimmer, the error container, the floating action
 * views, the snackbar and two included layouts. inflate creates the layout and hands the root to
 * bind. bind finds each child once, in a fixed order, and then calls the private constructor,
 * which only stores the references. If any required id is absent, bind stops at the first missing
 * one and throws instead of returning a partly filled object. After that, callers read the public
 * final fields directly, with no further lookups.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.FrameContainerBinding;
import app.ui.binding.LoadingWidgetBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.calteria.user.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import in.calteria.store.revampSnackbar.ui.RevampedSnackbarLayout;

/**
 * Binding for the home page: the header (deliver-to address, ETA, search, cart and profile icons),
 * the sticky and main widget lists with their loading shimmer and contextual error, the spy-scroll
 * card, the quick-category FAB, the revamped snackbar and the UDF popup.
 */
public final class FragmentHomepageBinding implements ViewBinding {
  /**
   * The top view of the inflated layout, which getRoot returns; bind casts the root to
   * FrameLayout, so the layout's outer element must be one.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout deliverToLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LottieAnimationView etaIcon;

  @NonNull
  public final TextView etaDescriptionText;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final FrameLayout globalCartLayout;

  @NonNull
  public final ImageView globalCartIcon;

  @NonNull
  public final FrameLayout countLayout;

  @NonNull
  public final ImageView profileIcon;

  @NonNull
  public final TextView unreadCountText;

  @NonNull
  public final LottieAnimationView headerLottie;

  @NonNull
  public final TextView homeSearchBar;

  @NonNull
  public final RecyclerView primaryRecyclerView;

  @NonNull
  public final RecyclerView secondaryRecyclerView;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  /**
   * Held as a plain FrameLayout rather than as a nested binding, so this class exposes no inner
   * views of it.
   */
  @NonNull
  public final FrameLayout errorContainer;

  @NonNull
  public final LinearLayout spyScrollView;

  @NonNull
  public final TextView headingText;

  /**
   * Built by FrameContainerBinding.bind from the view found under includedBanner; the banner's own
   * children are reached through this object.
   */
  @NonNull
  public final FrameContainerBinding includedBanner;

  @NonNull
  public final LottieAnimationView fabLottieView;

  @NonNull
  public final ImageView fabCrossView;

  @NonNull
  public final TextView fabTextView;

  /**
   * Typed as RevampedSnackbarLayout, so the view with this id must be that class or a subclass, or
   * the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RevampedSnackbarLayout snackbarContainer;

  /**
   * Wrapper produced by LoadingWidgetBinding.bind on the view with id udfPopupLayout, so its
   * children are reached through this object.
   */
  @NonNull
  public final LoadingWidgetBinding udfPopupLayout;

  /**
   * Private, so instances exist only when bind has found every one of the 26 views; the argument
   * order must match the field list.
   */
  private FragmentHomepageBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout contentLayout, @NonNull LinearLayout deliverToLayout, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull LottieAnimationView etaIcon, @NonNull TextView etaDescriptionText, @NonNull ImageView searchIcon, @NonNull FrameLayout globalCartLayout, @NonNull ImageView globalCartIcon, @NonNull FrameLayout countLayout, @NonNull ImageView profileIcon, @NonNull TextView unreadCountText, @NonNull LottieAnimationView headerLottie, @NonNull TextView homeSearchBar, @NonNull RecyclerView primaryRecyclerView, @NonNull RecyclerView secondaryRecyclerView, @NonNull ShimmerFrameLayout shimmerLayout, @NonNull FrameLayout errorContainer, @NonNull LinearLayout spyScrollView, @NonNull TextView headingText, @NonNull FrameContainerBinding includedBanner, @NonNull LottieAnimationView fabLottieView, @NonNull ImageView fabCrossView, @NonNull TextView fabTextView, @NonNull RevampedSnackbarLayout snackbarContainer, @NonNull LoadingWidgetBinding udfPopupLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.deliverToLayout = deliverToLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.etaIcon = etaIcon;
    this.etaDescriptionText = etaDescriptionText;
    this.searchIcon = searchIcon;
    this.globalCartLayout = globalCartLayout;
    this.globalCartIcon = globalCartIcon;
    this.countLayout = countLayout;
    this.profileIcon = profileIcon;
    this.unreadCountText = unreadCountText;
    this.headerLottie = headerLottie;
    this.homeSearchBar = homeSearchBar;
    this.primaryRecyclerView = primaryRecyclerView;
    this.secondaryRecyclerView = secondaryRecyclerView;
    this.shimmerLayout = shimmerLayout;
    this.errorContainer = errorContainer;
    this.spyScrollView = spyScrollView;
    this.headingText = headingText;
    this.includedBanner = includedBanner;
    this.fabLottieView = fabLottieView;
    this.fabCrossView = fabCrossView;
    this.fabTextView = fabTextView;
    this.snackbarContainer = snackbarContainer;
    this.udfPopupLayout = udfPopupLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is returned
   * detached.
   */
  @NonNull
  public static FragmentHomepageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it receives the addView call.
   */
  @NonNull
  public static FragmentHomepageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to that
    // parent without adding the view. The add, if one was requested, is done by the next step.
    View root = inflater.inflate(R.layout.fragment_homepage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view that has this layout's ids below it, including one inflated elsewhere. The
   * root must be a FrameLayout, or the cast at the end fails.
   */
  @NonNull
  public static FragmentHomepageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each check records its id before testing the result, so the break carries out the id of the
    // first view that is absent. For example, if only spyScrollView and fabTextView were missing,
    // the message would name spyScrollView.
    missingId: {
      // findChildViewById searches the subtrees of rootView's children, so a view can be nested at
      // any depth, but rootView itself is never matched.
      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.deliverToLayout;
      LinearLayout deliverToLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliverToLayout == null) {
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

      id = R.id.etaIcon;
      LottieAnimationView etaIcon = ViewBindings.findChildViewById(rootView, id);
      if (etaIcon == null) {
        break missingId;
      }

      id = R.id.etaDescriptionText;
      TextView etaDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (etaDescriptionText == null) {
        break missingId;
      }

      id = R.id.searchIcon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.globalCartLayout;
      FrameLayout globalCartLayout = ViewBindings.findChildViewById(rootView, id);
      if (globalCartLayout == null) {
        break missingId;
      }

      id = R.id.globalCartIcon;
      ImageView globalCartIcon = ViewBindings.findChildViewById(rootView, id);
      if (globalCartIcon == null) {
        break missingId;
      }

      id = R.id.countLayout;
      FrameLayout countLayout = ViewBindings.findChildViewById(rootView, id);
      if (countLayout == null) {
        break missingId;
      }

      id = R.id.profileIcon;
      ImageView profileIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileIcon == null) {
        break missingId;
      }

      id = R.id.unreadCountText;
      TextView unreadCountText = ViewBindings.findChildViewById(rootView, id);
      if (unreadCountText == null) {
        break missingId;
      }

      id = R.id.headerLottie;
      LottieAnimationView headerLottie = ViewBindings.findChildViewById(rootView, id);
      if (headerLottie == null) {
        break missingId;
      }

      id = R.id.homeSearchBar;
      TextView homeSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (homeSearchBar == null) {
        break missingId;
      }

      id = R.id.primaryRecyclerView;
      RecyclerView primaryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (primaryRecyclerView == null) {
        break missingId;
      }

      id = R.id.secondaryRecyclerView;
      RecyclerView secondaryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (secondaryRecyclerView == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.errorContainer;
      FrameLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.spyScrollView;
      LinearLayout spyScrollView = ViewBindings.findChildViewById(rootView, id);
      if (spyScrollView == null) {
        break missingId;
      }

      id = R.id.headingText;
      TextView headingText = ViewBindings.findChildViewById(rootView, id);
      if (headingText == null) {
        break missingId;
      }

      id = R.id.includedBanner;
      View includedBanner = ViewBindings.findChildViewById(rootView, id);
      if (includedBanner == null) {
        break missingId;
      }
      // The included banner is wrapped only after its null check passes; from here on its inner
      // views belong to FrameContainerBinding.
      FrameContainerBinding binding_includedBanner = FrameContainerBinding.bind(includedBanner);

      id = R.id.fabLottieView;
      LottieAnimationView fabLottieView = ViewBindings.findChildViewById(rootView, id);
      if (fabLottieView == null) {
        break missingId;
      }

      id = R.id.fabCrossView;
      ImageView fabCrossView = ViewBindings.findChildViewById(rootView, id);
      if (fabCrossView == null) {
        break missingId;
      }

      id = R.id.fabTextView;
      TextView fabTextView = ViewBindings.findChildViewById(rootView, id);
      if (fabTextView == null) {
        break missingId;
      }

      id = R.id.snackbarContainer;
      RevampedSnackbarLayout snackbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (snackbarContainer == null) {
        break missingId;
      }

      id = R.id.udfPopupLayout;
      View udfPopupLayout = ViewBindings.findChildViewById(rootView, id);
      if (udfPopupLayout == null) {
        break missingId;
      }
      // Same pattern as the banner: the view found under udfPopupLayout becomes a
      // LoadingWidgetBinding before the constructor call.
      LoadingWidgetBinding binding_udfPopupLayout = LoadingWidgetBinding.bind(udfPopupLayout);

      // Reached only when every lookup succeeded; the cast to FrameLayout is the last check that
      // can fail.
      return new FragmentHomepageBinding((FrameLayout) rootView, contentLayout, deliverToLayout, titleText, subtitleText, etaIcon, etaDescriptionText, searchIcon, globalCartLayout, globalCartIcon, countLayout, profileIcon, unreadCountText, headerLottie, homeSearchBar, primaryRecyclerView, secondaryRecyclerView, shimmerLayout, errorContainer, spyScrollView, headingText, binding_includedBanner, fabLottieView, fabCrossView, fabTextView, snackbarContainer, binding_udfPopupLayout);
    }
    // Turns the numeric id into its readable package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
