/*
 * Gives typed access to the required views of view_tabbed_pager: a toolbar with a tab layout and
 * title, a header container, a card, a fragment container, a shimmer layout, a pager, a divider,
 * and three included layouts held as nested bindings. inflate builds the tree and passes its root
 * to bind, which finds each child by id in order, stops at the first absent one and throws with
 * its name. The root must be a ConstraintLayout, and it is stored in two fields.
 */
package app.ui.binding;

import com.calteria.user.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;

public final class TabbedPagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView bottomSheetFragment;

  @NonNull
  public final CardView cardView;

  /**
   * Same object as rootView: bind passes the cast root for both arguments.
   */
  @NonNull
  public final ConstraintLayout coordinatorLayout;

  @NonNull
  public final LinearLayout headerTab;

  /**
   * Binding for the view under R.id.include_layout_btn, built by ButtonBarBinding.bind, so that
   * view must be a LinearLayout holding the button-bar children.
   */
  @NonNull
  public final ButtonBarBinding includeLayoutBtn;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  /**
   * Wraps the view under R.id.stubHeader through MultiSectionBinding.bind rather than holding the
   * view directly.
   */
  @NonNull
  public final MultiSectionBinding stubHeader;

  @NonNull
  public final View tabBottomDivider;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar tabToolbar;

  @NonNull
  public final TextView titleText;

  /**
   * Wraps the view under R.id.tmpContainerWidget through LoadingWidgetBinding.bind.
   */
  @NonNull
  public final LoadingWidgetBinding tmpContainerWidget;

  @NonNull
  public final ViewPager viewPager;

  public TabbedPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView bottomSheetFragment, @NonNull CardView cardView,
      @NonNull ConstraintLayout coordinatorLayout, @NonNull LinearLayout headerTab,
      @NonNull ButtonBarBinding includeLayoutBtn, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull MultiSectionBinding stubHeader, @NonNull View tabBottomDivider,
      @NonNull TabLayout tabLayout, @NonNull Toolbar tabToolbar, @NonNull TextView titleText,
      @NonNull LoadingWidgetBinding tmpContainerWidget, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.bottomSheetFragment = bottomSheetFragment;
    this.cardView = cardView;
    this.coordinatorLayout = coordinatorLayout;
    this.headerTab = headerTab;
    this.includeLayoutBtn = includeLayoutBtn;
    this.shimmerLayout = shimmerLayout;
    this.stubHeader = stubHeader;
    this.tabBottomDivider = tabBottomDivider;
    this.tabLayout = tabLayout;
    this.tabToolbar = tabToolbar;
    this.titleText = titleText;
    this.tmpContainerWidget = tmpContainerWidget;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabbedPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are generated for the root and nothing is attached; the
    // caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabbedPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies the root's layout params here; attaching is left to the next
    // step so it happens only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_tabbed_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabbedPagerBinding bind(@NonNull View rootView) {
    int id;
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

      // The root is cast after the first two lookups, so a root that is not a ConstraintLayout
      // fails with ClassCastException only when bottom_sheet_fragment and cardView are present. If
      // either is absent, the missing-view error comes first.
      ConstraintLayout coordinatorLayout = (ConstraintLayout) rootView;

      id = R.id.header_tab;
      LinearLayout headerTab = ViewBindings.findChildViewById(rootView, id);
      if (headerTab == null) {
        break missingId;
      }

      id = R.id.include_layout_btn;
      View includeLayoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (includeLayoutBtn == null) {
        break missingId;
      }
      // The nested bind runs in place, so a view absent inside the included bar is reported with
      // its own id before any later top-level lookup is tried.
      ButtonBarBinding bindingIncludeLayoutBtn = ButtonBarBinding.bind(includeLayoutBtn);

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.stubHeader;
      View stubHeader = ViewBindings.findChildViewById(rootView, id);
      if (stubHeader == null) {
        break missingId;
      }
      // Whatever MultiSectionBinding.bind throws passes straight out of this method rather than
      // through the message at the end.
      MultiSectionBinding bindingStubHeader = MultiSectionBinding.bind(stubHeader);

      id = R.id.tabBottomDivider;
      View tabBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (tabBottomDivider == null) {
        break missingId;
      }

      // The ids here mix snake case (tab_layout, tab_toolbar, title_text, header_tab) with camel
      // case (tabBottomDivider, viewPager), while the fields are all camel case. Renaming a layout
      // id means changing the matching R.id reference in this method.
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tab_toolbar;
      Toolbar tabToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tabToolbar == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tmpContainerWidget;
      View tmpContainerWidget = ViewBindings.findChildViewById(rootView, id);
      if (tmpContainerWidget == null) {
        break missingId;
      }
      LoadingWidgetBinding bindingTmpContainerWidget = LoadingWidgetBinding.bind(tmpContainerWidget);

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // coordinatorLayout fills both the rootView and the coordinatorLayout parameters.
      return new TabbedPagerBinding(coordinatorLayout, bottomSheetFragment, cardView,
          coordinatorLayout, headerTab, bindingIncludeLayoutBtn, shimmerLayout, bindingStubHeader,
          tabBottomDivider, tabLayout, tabToolbar, titleText, bindingTmpContainerWidget, viewPager);
    }
    // id still holds the last value assigned, so an absent viewPager gives a message ending in
    // id/viewPager, even though every earlier lookup succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
