/*
 * Gives typed access to a collapsing app bar layout: an AppBarLayout, a CollapsingToolbarLayout, a
 * Toolbar, a TextView, a divider view and two nested header bindings. inflate creates the view
 * tree and hands its root to bind. bind finds each child by id in a fixed order and wraps the two
 * header views in their own HeaderViewBinding. The result is either a binding with every field set
 * or a NullPointerException naming the first id that could not be found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.calteria.user.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CollapsingAppBarBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * content and secondaryContent are nested bindings, not views, built from the views with ids
   * float_header_view and toolbar_header_view.
   */
  @NonNull
  public final HeaderViewBinding content;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final HeaderViewBinding secondaryContent;

  public CollapsingAppBarBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull HeaderViewBinding content,
      @NonNull TextView subtitle, @NonNull View divider, @NonNull Toolbar toolbar,
      @NonNull HeaderViewBinding secondaryContent) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.content = content;
    this.subtitle = subtitle;
    this.divider = divider;
    this.toolbar = toolbar;
    this.secondaryContent = secondaryContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it.
   * When attachToParent is false, parent may be null.
   */
  @NonNull
  public static CollapsingAppBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view itself, so that attachToParent
    // alone decides whether addView runs. The parent, when present, is still given to the
    // inflater.
    View root = inflater.inflate(R.layout.collapsing_app_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollapsingAppBarBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be reported by name.
    int id;
    // Lookups run in declaration order, so when several views are missing, only the earliest one
    // is reported. For example, with both separator and toolbar absent, the message names
    // separator.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.float_header_view;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // The nested bind runs before the remaining ids are checked. Anything it throws propagates
      // immediately, ahead of any missing-view error for the later ids.
      HeaderViewBinding binding_content = HeaderViewBinding.bind(content);

      // subtitle is filled from the view with id othersInterstitialNextButton, which must be a
      // TextView or a subclass of one.
      id = R.id.othersInterstitialNextButton;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.separator;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_header_view;
      View secondaryContent = ViewBindings.findChildViewById(rootView, id);
      if (secondaryContent == null) {
        break missingId;
      }
      HeaderViewBinding binding_secondaryContent = HeaderViewBinding.bind(secondaryContent);

      // The root is cast to RelativeLayout only after every lookup has succeeded. A root of
      // another type therefore surfaces as ClassCastException only when all children exist.
      return new CollapsingAppBarBinding((RelativeLayout) rootView, appBar, collapsingToolbar,
          binding_content, subtitle, divider, toolbar, binding_secondaryContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
